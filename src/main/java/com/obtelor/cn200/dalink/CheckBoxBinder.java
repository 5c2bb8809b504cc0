/*
 * Called on every bind with the preference key and that row's checkbox.
 */
package com.obtelor.cn200.dalink;

import android.widget.CheckBox;

/**
 * Gives a CustomPreference row's checkbox its value and listener when the row is bound.
 */
public interface CheckBoxBinder {
    void bindCheckBox(String key, CheckBox checkBox);
}
