/*
 * Each instance is bound at construction to one index; a click appends the character at that index
 * from whichever of the fragment's three key-set arrays is active.
 */
package com.obtelor.cn200.contacts;

import android.view.View;

/**
 * Listener for a key that enters the character at its index in the active key set
 * 
 */
class DigitClickListener implements View.OnClickListener
{
    final SearchFragment  searchFragment;

    DigitClickListener(SearchFragment searchFragment, int pos)
    {
        this.searchFragment = searchFragment;
        this.digitIndex = pos;
    }

    public void onClick(View v)
    {
        // thirdKeySet wins whenever its flag is set, regardless of useFirstKeySet, and
        // secondKeySet is used only when both flags are false. digitIndex must fit the chosen
        // array, or the lookup throws ArrayIndexOutOfBoundsException.
        if (searchFragment.useThirdKeySet)
        {
            searchFragment.appendCharacter(searchFragment.thirdKeySet[digitIndex]);
        }
        else if (searchFragment.useFirstKeySet)
        {
            searchFragment.appendCharacter(searchFragment.firstKeySet[digitIndex]);
        }
        else
        {
            searchFragment.appendCharacter(searchFragment.secondKeySet[digitIndex]);
        }
    }

    private final int digitIndex;
}
