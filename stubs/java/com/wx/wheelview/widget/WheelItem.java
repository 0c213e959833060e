// Stand-in for the WheelView library by venshine (com.wx.wheelview, not served): one row of the
// wheel, a centred line of text. WheelView sets its height and its selected/unselected style.
package com.wx.wheelview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
