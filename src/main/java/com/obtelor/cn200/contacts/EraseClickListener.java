/*
 * Calls erase() on its constructor's SearchFragment once per click, ignoring the view; it behaves
 * the same as ClearClickListener, so either can serve a key.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Triggers the search fragment's erase action
 * 
 */
class EraseClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    EraseClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.erase();
    }
}
