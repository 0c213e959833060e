// Stand-in for the TitleBar library (com.hjq.bar, not served): the click callbacks of the bar's
// three parts, which the screens' base classes implement.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    /** The left part (back arrow and/or left text) was clicked. */
    void onLeftClick(View v);

    /** The title was clicked; nothing happens unless overridden. */
    default void onTitleClick(View v) {
    }

    /** The right part (right text and/or icon) was clicked. */
    void onRightClick(View v);
}
