/*
 * Loads a drawable resource and gives it square bounds of fixed size in dp (17 for the radio
 * selector, 11 or 16 for any id), converted to pixels with SizeUtils. Bounds have to be set before
 * a drawable can be used with setCompoundDrawables.
 */
package com.raldavex.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.SizeUtils;
import com.raldavex.app.R;

public class DrawableUtils {

    private DrawableUtils() {

    }

    //图片 checkbox
    public static Drawable getDrawabCheckBox(Context context) {
        // 17 dp on each side, e.g. 34 px on a screen of density 2.
        Drawable drawable = context.getResources().getDrawable(R.drawable.radio_button_selector);
        drawable.setBounds(0, 0,
                SizeUtils.dp2px(17),//这里设置图片的大小
                SizeUtils.dp2px(17));
        return drawable;
    }

    //图片
    public static Drawable getDrawable(Context context, int drawableId) {
        // 11 dp on each side, for any drawable id.
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0,
                SizeUtils.dp2px(11),//这里设置图片的大小
                SizeUtils.dp2px(11));
        return drawable;
    }

    /**
     * Same as getDrawable but 16 dp on each side.
     */
    public static Drawable getDrawableSearch(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0,
                SizeUtils.dp2px(16),//这里设置图片的大小
                SizeUtils.dp2px(16));
        return drawable;
    }

}
