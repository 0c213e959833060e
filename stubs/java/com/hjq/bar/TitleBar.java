// Stand-in for the TitleBar library (com.hjq.bar, not served): a bar with a left view (back arrow
// and optional text), a centred title and a right view, whose clicks go to an OnTitleBarListener.
// Its XML attributes are declared in stubs/res/values/stubs_attrs.xml (styleable TitleBar).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.raldavex.app.R;

/**
 * Attributes (app namespace): title, leftTitle, rightTitle, leftIcon, rightIcon, backButton
 * (default true: the left view shows a back arrow when no leftIcon is given), titleColor,
 * leftColor, rightColor. The left and right views are hidden while they have neither text nor
 * icon, so an empty side cannot be clicked.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLeftView = newTextView(context, Gravity.START | Gravity.CENTER_VERTICAL, 15, "#666666");
        mTitleView = newTextView(context, Gravity.CENTER, 17, "#333333");
        mRightView = newTextView(context, Gravity.END | Gravity.CENTER_VERTICAL, 15, "#666666");
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(a.getText(R.styleable.TitleBar_title));
        mLeftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        mRightView.setText(a.getText(R.styleable.TitleBar_rightTitle));

        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_leftIcon);
        if (leftIcon == null && a.getBoolean(R.styleable.TitleBar_backButton, true)) {
            leftIcon = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                a.getDrawable(R.styleable.TitleBar_rightIcon), null);

        if (a.hasValue(R.styleable.TitleBar_titleColor)) {
            mTitleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, Color.BLACK));
        }
        if (a.hasValue(R.styleable.TitleBar_leftColor)) {
            mLeftView.setTextColor(a.getColor(R.styleable.TitleBar_leftColor, Color.BLACK));
        }
        if (a.hasValue(R.styleable.TitleBar_rightColor)) {
            mRightView.setTextColor(a.getColor(R.styleable.TitleBar_rightColor, Color.BLACK));
        }
        a.recycle();

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));

        addView(mTitleView);
        addView(mLeftView);
        addView(mRightView);
        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        updateSideVisibility();
    }

    private TextView newTextView(Context context, int gravity, int textSizeSp, String color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(Color.parseColor(color));
        if (gravity != Gravity.CENTER) {
            view.setPadding(dp(15), 0, dp(15), 0);
            view.setCompoundDrawablePadding(dp(5));
        }
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private static boolean hasContent(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            return true;
        }
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                return true;
            }
        }
        return false;
    }

    private void updateSideVisibility() {
        mLeftView.setVisibility(hasContent(mLeftView) ? VISIBLE : INVISIBLE);
        mRightView.setVisibility(hasContent(mRightView) ? VISIBLE : INVISIBLE);
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        mRightView.setText(title);
        updateSideVisibility();
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
