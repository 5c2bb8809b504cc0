/*
 * Each click reads the fragment's inputText at that moment, converts it with toString() and passes
 * the result to dial(); the view is ignored.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Passes the entered text to the search fragment
 * 
 */
class DialClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    DialClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.dial(searchFragment.inputText.toString());
    }
}
