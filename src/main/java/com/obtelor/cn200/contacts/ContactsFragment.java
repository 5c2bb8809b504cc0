/*
 * Shows contacts through a CallLogAdapter, with a title naming either the whole book or the search
 * text. On attach it registers with ActivityContacts as its StateListener, which later hands it
 * the UI handler. A tapped row is marked in the adapter, and its number is sent to that handler as
 * MSG_NUMBER_PICKED. listView is package-visible so RefreshRunnable can scroll it.
 */
package com.obtelor.cn200.contacts;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelor.cn200.dalink.R;

/**
 * The contacts list: the whole book, or the result of a search. A tapped contact's number goes to
 * the activity through the handler that it was given.
 */
public class ContactsFragment extends Fragment implements StateListener, AdapterView.OnItemClickListener {
    ListView listView;
    private TextView titleView;
    private CallLogAdapter adapter;
    private Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((ActivityContacts) activity).setStateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_contact, container, false);
        titleView = (TextView) root.findViewById(ViewIds.title_view);
        listView = (ListView) root.findViewById(ViewIds.list_view);
        adapter = new CallLogAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(root.findViewById(ViewIds.list_empty_view));
        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void attachHandler(Handler handler) {
        this.handler = handler;
    }

    public CallLogAdapter getCallLogAdapter() {
        return adapter;
    }

    /**
     * True shows the whole book under the plain title, false a search result under its text.
     */
    public void setClearFilter(boolean clearFilter) {
        if (clearFilter) {
            titleView.setText(R.string.contacts_title);
        } else {
            // Reads pendingNumber, which SearchStateListener sets before the search is queued.
            titleView.setText(((ActivityContacts) getActivity()).pendingNumber);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = adapter.getCursor();
        // moveToPosition fails when the cursor is shorter than the list, and then nothing is
        // chosen or sent.
        if (cursor != null && cursor.moveToPosition(position)) {
            // Column 2 is Phone.NUMBER in QueryRunnable.COLUMNS.
            String number = cursor.getString(2);
            adapter.choose(position);
            if (handler != null) {
                handler.obtainMessage(UiHandler.MSG_NUMBER_PICKED, number).sendToTarget();
            }
        }
    }
}
