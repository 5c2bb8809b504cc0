/*
 * Lists call records from a cursor that UiHandler passes in through changeCursor once LoadRunnable
 * has queried the call log. SimpleCursorAdapter binds name and number as text. This class, as the
 * ViewBinder, formats the date and picks the type icon. A tapped record's number is stored in the
 * static ActivityContacts.selectedNumber.
 */
package com.obtelor.cn200.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The call records: the list that LoadRunnable loads. A tapped record's number is the one that
 * the dial tab calls.
 */
public class DialerFragment extends Fragment implements AdapterView.OnItemClickListener,
    SimpleCursorAdapter.ViewBinder {
    private SimpleCursorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_call_record, container, false);
        ListView listView = (ListView) root.findViewById(ViewIds.callrecords_list);
        // Columns of LoadRunnable's cursor: name, date, number and type.
        adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.fragment_call_record_list_item, null,
            new String[] { CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.TYPE },
            new int[] { ViewIds.call_name, ViewIds.call_date, ViewIds.call_number, ViewIds.type_icon }, 0);
        // The binder routes the date and type views through setViewValue; every other column falls
        // back to the adapter's own binding.
        adapter.setViewBinder(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(root.findViewById(ViewIds.norecord_text));
        listView.setOnItemClickListener(this);
        return root;
    }

    void changeCursor(Cursor cursor) {
        // changeCursor closes the previous cursor, so from here on each delivered cursor belongs
        // to the adapter.
        adapter.changeCursor(cursor);
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // DATE holds epoch milliseconds, shown as year, month, day, hour and minute.
        if (view.getId() == ViewIds.call_date) {
            ((TextView) view).setText(DateFormat.format("yyyy-MM-dd kk:mm", cursor.getLong(columnIndex)));
            return true;
        }
        if (view.getId() == ViewIds.type_icon) {
            int type = cursor.getInt(columnIndex);
            // Incoming is the default, so any type other than outgoing or missed also gets the
            // incoming icon.
            int icon = DrawableIds.ic_tab_record_in;
            if (type == CallLog.Calls.OUTGOING_TYPE) {
                icon = DrawableIds.ic_tab_record_out;
            } else if (type == CallLog.Calls.MISSED_TYPE) {
                icon = DrawableIds.ic_tab_record_miss;
            }
            ((ImageView) view).setImageResource(icon);
            return true;
        }
        // Returning false leaves name and number to SimpleCursorAdapter's own text binding.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = adapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            // The column is looked up by name, so this does not depend on column order. A failed
            // move leaves the previous number in place.
            ActivityContacts.selectedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        }
    }
}
