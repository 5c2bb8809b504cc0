/*
 * A phone keypad. Twelve keys append their character to a number view, one key drops the last
 * character, and another starts a call to the typed number. All clicks go to one onClick, which
 * tells the keys apart by view id.
 */
package com.obtelor.cn200.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The keypad of the landing view: the keys build the number, erase drops its last character and
 * dial calls it.
 */
public class CallRecordsFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept in the same order as KEY_CHARS: index i of this array types character i of that string.
     * For example, index 10 (keys) types '*' and index 11 (keyp) types '#'.
     */
    private static final int[] KEY_IDS = { ViewIds.key0, ViewIds.key1, ViewIds.key2, ViewIds.key3,
        ViewIds.key4, ViewIds.key5, ViewIds.key6, ViewIds.key7, ViewIds.key8, ViewIds.key9, ViewIds.keys,
        ViewIds.keyp };
    private static final String KEY_CHARS = "0123456789*#";

    private TextView numberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_dialer, container, false);
        numberView = (TextView) root.findViewById(ViewIds.text);
        for (int id : KEY_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(ViewIds.keye).setOnClickListener(this);
        root.findViewById(ViewIds.keyd).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // The number exists only as the view's text, and it is read afresh on each click.
        String number = numberView.getText().toString();
        if (v.getId() == ViewIds.keye) {
            if (number.length() > 0) {
                numberView.setText(number.substring(0, number.length() - 1));
            }
        } else if (v.getId() == ViewIds.keyd) {
            if (number.length() > 0) {
                // Uri.encode percent-encodes characters such as '#', which would otherwise start
                // the URI's fragment.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number))));
            }
        } else {
            for (int i = 0; i < KEY_IDS.length; i++) {
                if (v.getId() == KEY_IDS[i]) {
                    numberView.append(KEY_CHARS.substring(i, i + 1));
                }
            }
        }
    }
}
