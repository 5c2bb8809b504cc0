/*
 * A TextView whose isFocused() always returns true, whatever the real focus state, so any logic
 * checking isFocused() treats it as focused.
 */
package com.obtelor.cn200.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusedTextView extends TextView {   
    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {   
        return true;   
    }  
}
