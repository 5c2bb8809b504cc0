/*
 * Copies the X and Y fuzz values of the touching input device into the guide activity's
 * DalinkConfig helper on every touch event. It returns false so the pager still receives the touch
 * and can handle the swipe.
 */
package com.obtelor.cn200.dalink;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity guide;

    GuideTouchListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputDevice device = event.getDevice();
        // Events with no known device are skipped.
        if (device != null) {
            InputDevice.MotionRange xRange = device.getMotionRange(MotionEvent.AXIS_X);
            InputDevice.MotionRange yRange = device.getMotionRange(MotionEvent.AXIS_Y);
            this.guide.helper.setFuzzX(xRange.getFuzz());
            this.guide.helper.setFuzzY(yRange.getFuzz());
        }
        return false;
    }
}
