/*
 * A preference row whose widget is a checkbox. On every bind it clears the box's listener, then
 * passes the key and the box to the CheckBoxBinder, which sets the value and the listener.
 */
package com.obtelor.cn200.dalink;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

/**
 * A settings row with a checkbox. The value it shows and where it is saved are left to the binder.
 */
public class CustomPreference extends Preference {
    private CheckBoxBinder binder = null;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The widget layout must hold a CheckBox with id checkbox, which onBindView looks up.
        setWidgetLayoutResource(R.layout.preference_checkbox);
    }

    public void setCheckBoxBinder(CheckBoxBinder binder) {
        this.binder = binder;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // A recycled row still holds the listener of the row it showed before.
        checkBox.setOnCheckedChangeListener(null);
        // With no binder set, the box keeps whatever state the reused view already had.
        if (this.binder != null) {
            this.binder.bindCheckBox(getKey(), checkBox);
        }
    }
}
