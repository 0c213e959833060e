/*
 * Builds a ShadowDrawable from the given corner radius, shadow color, shadow radius and x/y
 * offsets and sets it as the view's background, switching the view to a software layer first.
 */
package com.raldavex.app.ui.fragment.auntfragment.pop;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public class BubblePopupHelper {
    public static void setShadowDrawable(View view, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable.Builder builder = new ShadowDrawable.Builder();
        builder.setShapeRadius(shapeRadius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setOffsetX(offsetX);
        builder.setOffsetY(offsetY);
        Drawable shadowDrawable = builder.builder();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }
}
