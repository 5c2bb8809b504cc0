/*
 * Lists contacts from a cursor laid out as QueryRunnable.COLUMNS, one row per phone number with
 * name and number. One chosen row is marked as activated: choose sets the mark and redraws, and
 * reset clears it.
 */
package com.obtelor.cn200.contacts;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Rows of the contacts list (QueryRunnable's columns: id, name, number), the chosen one marked.
 */
public class CallLogAdapter extends CursorAdapter {
    /**
     * -1 matches no row, because cursor positions start at 0.
     */
    private int chosenPosition = -1;

    public CallLogAdapter(Context context) {
        // Starts with no cursor. Flags 0 mean the adapter neither watches nor requeries the data
        // on its own.
        super(context, null, 0);
    }

    /**
     * Forgets the row chosen in the old cursor.
     */
    public void reset() {
        // Nothing is redrawn here, so rows lose the mark only when they are next bound.
        chosenPosition = -1;
    }

    void choose(int position) {
        chosenPosition = position;
        // Redraws every row, so the previously chosen row loses its activated state.
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutIds.fragment_contact_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(ViewIds.item_people_name)).setText(cursor.getString(1));
        ((TextView) view.findViewById(ViewIds.item_phone_number)).setText(cursor.getString(2));
        // Activation is set on every bind, because a reused row view may still carry the mark of
        // the row it showed before.
        view.setActivated(cursor.getPosition() == chosenPosition);
    }
}
