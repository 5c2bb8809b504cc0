/*
 * Invisible placeholder drawable that paints nothing and reports a fixed width and height as both
 * its intrinsic and its minimum size. Layouts therefore reserve its space without showing
 * anything. DrawableResizer returns it for a null icon or when resizing throws.
 */
package com.obtelor.cn200.dalink;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class FixedSizeDrawable extends Drawable {
    private final int width;

    private final int height;

    FixedSizeDrawable(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * @see android.graphics.drawable.Drawable#draw
     */
    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * @see android.graphics.drawable.Drawable#getIntrinsicHeight
     */
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * @see android.graphics.drawable.Drawable#getIntrinsicWidth
     */
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * @see android.graphics.drawable.Drawable#getMinimumHeight
     */
    @Override
    public int getMinimumHeight() {
        return height;
    }

    /**
     * @see android.graphics.drawable.Drawable#getMinimumWidth
     */
    @Override
    public int getMinimumWidth() {
        return width;
    }

    /**
     * @see android.graphics.drawable.Drawable#getOpacity
     */
    @Override
    public int getOpacity() {
        // Reported as translucent rather than opaque, so whatever lies behind it is still drawn.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and colour filters have no effect, since nothing is ever drawn.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
