/*
 * Each click appends exactly one '-' through appendCharacter on the SearchFragment given to the
 * constructor; the clicked view is not examined.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Listener class for "dash" key
 * 
 */
class DashClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    DashClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.appendCharacter('-');
    }
}
