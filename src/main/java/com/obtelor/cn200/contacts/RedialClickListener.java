/*
 * Calls redial() with no arguments on the SearchFragment given at construction, so what gets
 * redialed is left wholly to that fragment.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Triggers the search fragment's redial action
 * 
 */
class RedialClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    RedialClickListener(SearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v)
    {
        searchFragment.redial();
    }
}
