/*
 * Calls erase() on the SearchFragment fixed at construction once per click, ignoring the clicked
 * view; EraseClickListener behaves identically.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Triggers the search fragment's erase action
 * 
 */
class ClearClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    ClearClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.erase();
    }
}
