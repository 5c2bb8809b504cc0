/*
 * One pickable entry with a label, an icon fitted to the system app icon size, and an optional
 * explicit component. createIntent turns it into either a launch intent or a shortcut-creation
 * request. All items share one lazily created DrawableResizer.
 */
package com.obtelor.cn200.dalink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class PickItem {
    /**
     * Shared by every instance and built from the first context passed in, so later items use that
     * context's icon size and display metrics.
     */
    protected static DrawableResizer resizer;

    CharSequence label;
    Drawable icon;
    String packageName;
    String className;
    Bundle extras;

    PickItem(Context context, PackageManager pm, ResolveInfo info) {
        this.label = info.loadLabel(pm);
        if (this.label == null && info.activityInfo != null) {
            // Falls back to the activity class name when no label loads.
            this.label = info.activityInfo.name;
        }

        this.icon = this.getResizer(context).resizeDrawable(info.loadIcon(pm));
        this.packageName = info.activityInfo.applicationInfo.packageName;
        this.className = info.activityInfo.name;
    }

    PickItem(Context context, CharSequence label, Drawable icon) {
        this.label = label;
        this.icon = this.getResizer(context).resizeDrawable(icon);
    }

    Intent createIntent() {
        Intent intent = new Intent();
        // When both names are set, as the ResolveInfo constructor does, the result is an explicit
        // intent. Items from the label-and-icon constructor have neither, so they get a
        // create-shortcut request named by their label.
        if ((this.packageName != null) && (this.className != null)) {
            intent.setClassName(this.packageName, this.className);
            if (this.extras != null) {
                intent.putExtras(this.extras);
            }
        } else {
            intent.setAction("android.intent.action.CREATE_SHORTCUT");
            intent.putExtra("android.intent.extra.shortcut.NAME", this.label);
        }
        return intent;
    }

    protected DrawableResizer getResizer(Context context) {
        if (resizer == null) {
            final Resources resources = context.getResources();
            final int size = (int) resources.getDimension(android.R.dimen.app_icon_size);
            resizer = new DrawableResizer(size, size, resources.getDisplayMetrics());
        }
        return resizer;
    }
}
