// Stand-in for the XPopup library (com.lxj.xpopup, not served): a drawer that slides in from the
// left or right edge over a dimmed backdrop, built from the subclass's layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * The layout from getImplLayoutId keeps its own width and fills the height, on the side given by
 * XPopup.Builder.popupPosition (default Left). Views of the layout are found with findViewById on
 * the popup, from onCreate on.
 */
public abstract class DrawerPopupView extends BasePopupView {

    private View mDrawer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getImplLayoutId();

    @Override
    protected void initPopupContent() {
        mDrawer = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams lp = (LayoutParams) mDrawer.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = (isRight() ? Gravity.END : Gravity.START) | Gravity.TOP;
        // Touches on the drawer stay in the drawer instead of reaching the backdrop.
        mDrawer.setClickable(true);
        addView(mDrawer, lp);
    }

    private boolean isRight() {
        return getPopupPosition() == PopupPosition.Right;
    }

    @Override
    protected void applyFraction(float fraction) {
        if (mDrawer == null) {
            return;
        }
        float hidden = isRight() ? mDrawer.getWidth() : -mDrawer.getWidth();
        mDrawer.setTranslationX(hidden * (1 - fraction));
    }
}
