// Stand-in for the XPopup library (com.lxj.xpopup, not served): the builder that configures a
// custom popup and hands it back ready to show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private PopupPosition popupPosition;
        private Boolean hasStatusBarShadow;

        /**
         * The popup attaches to the activity of its own context, so the builder's context is not
         * kept.
         */
        public Builder(Context context) {
        }

        /** The side a drawer slides in from (default Left). */
        public Builder popupPosition(PopupPosition position) {
            this.popupPosition = position;
            return this;
        }

        /**
         * With true the dimmed backdrop also covers the status bar; with false (the default) the
         * popup stays inside the activity's content area.
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            this.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        /**
         * Applies the settings made on this builder to the popup and returns it; call show() on it.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupPosition != null) {
                popupView.setPopupPosition(popupPosition);
            }
            if (hasStatusBarShadow != null) {
                popupView.setHasStatusBarShadow(hasStatusBarShadow);
            }
            return popupView;
        }
    }
}
