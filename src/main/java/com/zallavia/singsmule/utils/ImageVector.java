package com.zallavia.singsmule.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;

public class ImageVector {

    /**
     * Below Lollipop, vector resources are inflated through VectorDrawableCompat; from Lollipop
     * on, the framework loads them directly with the context's theme.
     */
    public Drawable getDrawable(Context context, Resources res, int resId) {
        Drawable img;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            img = VectorDrawableCompat.create(res, resId, context.getTheme());
        } else {
            img = res.getDrawable(resId, context.getTheme());
        }

        return img;
    }

}
