/*
 * Callback with a single method, onNumberSelected, which receives the selected number as a String.
 */
package com.obtelor.cn200.contacts;

public interface NumberSelectionListener {
    void onNumberSelected(String number);
}
