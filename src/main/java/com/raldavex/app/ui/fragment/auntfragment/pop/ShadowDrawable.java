/*
 * Paints one anti-aliased rounded rectangle twice: first with a transparent paint that carries
 * only a shadow layer, then with the solid background paint on the same rectangle. Builder
 * collects the corner radius, shadow colour, blur radius and offsets, and passes them to the
 * private constructor. onBoundsChange turns the bounds into the rectangle that draw uses, so
 * nothing appears until bounds have been set.
 */
package com.raldavex.app.ui.fragment.auntfragment.pop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A white rounded rectangle with a soft shadow around it, drawn inside the view's bounds: the
 * shadow takes shadowRadius on each side, shifted by offsetX / offsetY. The view needs a software
 * layer (BubblePopupHelper sets one), since the shadow is a paint shadow layer.
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint;
    private final Paint mBackgroundPaint;
    private final int mShapeRadius;
    private final int mShadowRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    /**
     * Null until the first bounds change; draw returns early while it is null.
     */
    private RectF mRect;

    private ShadowDrawable(int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY, int backgroundColor) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.TRANSPARENT);
        // The paint colour is transparent, so this pass leaves only the blurred shadow visible,
        // shifted by offsetX and offsetY.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(backgroundColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets the shape by the shadow radius and pulls it back against the offset, so the
        // shifted, blurred shadow still fits in the bounds. For example, bounds (0,0,200,100) with
        // radius 12 and offsetY 4 give (12,8,188,84). Its shadow sits at 12..88, and the 12 of
        // blur on each side spans 0..100.
        mRect = new RectF(bounds.left + mShadowRadius - mOffsetX, bounds.top + mShadowRadius - mOffsetY,
                bounds.right - mShadowRadius - mOffsetX, bounds.bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRect == null) {
            return;
        }
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        // Drawn second so the opaque fill covers the shadow under the shape, and only the rim
        // outside it shows.
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBackgroundPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        // Both paints take the alpha, so the fill and its shadow fade together.
        mBackgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBackgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners and the shadow leave pixels partly or wholly uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int mShapeRadius;
        private int mShadowColor;
        private int mShadowRadius;
        private int mOffsetX;
        private int mOffsetY;
        /**
         * Has no setter, so every drawable built here gets the white fill set in the constructor.
         */
        private final int mBackgroundColor;

        /**
         * Defaults: square corners, a 12px translucent black shadow with no offset, white
         * background.
         */
        public Builder() {
            mShapeRadius = 0;
            mShadowColor = Color.parseColor("#4D000000");
            mShadowRadius = 12;
            mOffsetX = 0;
            mOffsetY = 0;
            // The offsets start at zero, so the shadow is centred unless a setter moves it.
            mBackgroundColor = Color.WHITE;
        }

        public Builder setShapeRadius(int shapeRadius) {
            mShapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            mShadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            mShadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            mOffsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        public Drawable builder() {
            // Each call returns a new drawable from the current settings, so one builder can make
            // several.
            return new ShadowDrawable(mShapeRadius, mShadowColor, mShadowRadius, mOffsetX, mOffsetY, mBackgroundColor);
        }
    }
}
