/*
 * Lets a fragment receive the activity's UI handler, which it uses to send picked numbers back.
 */
package com.obtelor.cn200.contacts;

import android.os.Handler;

/**
 * Takes the activity's UI handler, through which a picked number goes back to the activity.
 */
public interface StateListener {
    void attachHandler(Handler handler);
}
