/*
 * Fits icons into a fixed box of width by height pixels. Drawables larger than the box are scaled
 * down with their aspect ratio kept and centred in a new bitmap of the box size. Drawables smaller
 * on both axes are centred unscaled in such a bitmap, and anything else is returned as it is. A
 * null drawable or any error while drawing yields an empty FixedSizeDrawable. Every call reuses
 * the one Canvas and Rect held here, retargeting them each time.
 */
package com.obtelor.cn200.dalink;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.DisplayMetrics;

class DrawableResizer {

    /**
     * Canvas used for resizing icons.
     */
    private final Canvas canvas = new Canvas();

    /**
     * Target box in pixels; each bitmap made here has exactly this size.
     */
    private final int width, height;

    /**
     * Used as the target density, so new bitmaps and source bitmaps with no density of their own
     * are scaled for this screen.
     */
    private final DisplayMetrics metrics;

    /**
     * Scratch copy of a drawable's own bounds, restored after the drawable is drawn into the
     * bitmap.
     */
    private final Rect bounds = new Rect();

    public DrawableResizer(int w, int h, DisplayMetrics metrics) {
        // Clears dithering and sets bitmap filtering on every draw through this canvas, so scaled
        // icons are smoothed.
        this.canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
        this.metrics = metrics;
        this.width = w;
        this.height = h;
    }

    public Drawable resizeDrawable(Drawable drawable) {
        // Local copies, because the shrink branch narrows one of them to keep the aspect ratio
        // while width and height stay the bitmap size.
        int w = width;
        int h = height;

        if (drawable == null) {
            drawable = new FixedSizeDrawable(w, h);
        } else {
            try {
                // the intrinsic size of a drawable is undefined -- for
                // PaintDrawable, we set
                // it to the requested size here. If it's not a PaintDrawable,
                // we
                // resize the bitmap as best as we can.
                if (drawable instanceof PaintDrawable) {
                    PaintDrawable painter = (PaintDrawable) drawable;
                    painter.setIntrinsicWidth(w);
                    painter.setIntrinsicHeight(h);
                } else if (drawable instanceof BitmapDrawable) {
                    // make this density aware
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    // Only a bitmap with no density of its own gets the screen density, and that
                    // changes the intrinsic size read below.
                    if (bitmapDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
                        bitmapDrawable.setTargetDensity(metrics);
                    }
                }

                int sourceWidth = drawable.getIntrinsicWidth();
                int sourceHeight = drawable.getIntrinsicHeight();

                // A non-positive size, as for drawables with no intrinsic size, skips both
                // branches and the drawable comes back unchanged.
                if ((sourceWidth > 0) && (sourceHeight > 0)) {
                    // Shrinks when either side is too big. For example, a 96x64 source in a 48x48
                    // box gives a ratio of 1.5, so h becomes 32 and the image is drawn from (0, 8)
                    // to (48, 40).
                    if ((w < sourceWidth) || (h < sourceHeight)) {
                        float ratio = (float) sourceWidth / sourceHeight;

                        // A square source keeps the full box on both axes.
                        if (sourceWidth > sourceHeight) {
                            h = (int) (w / ratio);
                        } else if (sourceHeight > sourceWidth) {
                            w = (int) (h * ratio);
                        }
                        // Opaque sources go into the smaller RGB_565 format, and all others keep
                        // an alpha channel.
                        final Bitmap.Config c = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565;
                        final Bitmap thumb = Bitmap.createBitmap(width, height, c);
                        final Canvas canvas = this.canvas;
                        canvas.setBitmap(thumb);
                        // Copy the old bounds to restore them later
                        // If we were to do oldBounds = thumb.getBounds(),
                        // the call to setBounds() that follows would
                        // change the same instance and we would lose the
                        // old bounds
                        bounds.set(drawable.getBounds());
                        // Centres the scaled image in the full box; with integer division, an odd
                        // leftover pixel goes to the far side.
                        final int x = (width - w) / 2;
                        final int y = (height - h) / 2;
                        drawable.setBounds(x, y, x + w, y + h);
                        drawable.draw(this.canvas);
                        // Puts the caller's bounds back, because the source drawable may still be
                        // drawn elsewhere.
                        drawable.setBounds(bounds);
                        drawable = new BitmapDrawable(thumb);
                        ((BitmapDrawable) drawable).setTargetDensity(metrics);
                    } else if ((sourceWidth < w) && (sourceHeight < h)) {
                        // Center the smaller drawable in a bitmap of the requested size
                        final Bitmap.Config c = Bitmap.Config.ARGB_8888;
                        // Reached only when both sides are smaller than the box. For example, a
                        // 32x24 source in a 48x48 box is drawn at its own size starting at (8,
                        // 12).
                        final Bitmap thumb = Bitmap.createBitmap(width, height, c);
                        final Canvas canvas = this.canvas;
                        canvas.setBitmap(thumb);
                        bounds.set(drawable.getBounds());
                        final int x = (w - sourceWidth) / 2;
                        final int y = (h - sourceHeight) / 2;
                        drawable.setBounds(x, y, x + sourceWidth, y + sourceHeight);
                        drawable.draw(canvas);
                        drawable.setBounds(bounds);
                        drawable = new BitmapDrawable(thumb);
                        ((BitmapDrawable) drawable).setTargetDensity(metrics);
                    }
                }
            } catch (Throwable t) {
                // Any throwable, including a failed bitmap allocation, falls back to an empty
                // drawable of the current w and h, which the shrink branch may already have
                // narrowed.
                drawable = new FixedSizeDrawable(w, h);
            }
        }
        return drawable;
    }
}
