/*
 * Each click appends exactly one '_' through appendCharacter on the SearchFragment given to the
 * constructor; the clicked view is not examined.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Listener class for "underscore" key
 * 
 */
class UnderscoreClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    UnderscoreClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.appendCharacter('_');
    }
}
