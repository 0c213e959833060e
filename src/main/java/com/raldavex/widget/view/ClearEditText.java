/*
 * An EditText that adds a clear icon as its right compound drawable while it is focused and not
 * empty. Text and focus changes both run updateClearIcon, which adds or removes the icon, and
 * onTouchEvent treats a tap on the icon's area as a request to empty the field.
 */
package com.raldavex.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * <p>描述：带清除按钮的输入框</p>
 * While it has focus and holds text, a clear button shows at the right end; tapping it empties
 * the field.
 */
public final class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable icon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (icon != null) {
            // Wrapped and mutated so that the tint applies to this copy only, not to other users
            // of the same system drawable.
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, getCurrentHintTextColor());
            // A square icon at 1.2 times the text size: 42 px text gives Math.round(50.4) = 50 px
            // a side.
            int size = Math.round(getTextSize() * 1.2f);
            icon.setBounds(0, 0, size, size);
        }
        mClearDrawable = icon;
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from where the right drawable and its drawable padding begin to the
        // inner edge of the plain right padding, and it counts only while the icon is shown.
        if (isClearIconShown() && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Every event in that area is consumed so the field does not move its cursor, but the
            // text clears only when the finger lifts.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // Compares identity with the right compound drawable, so a different right drawable set
        // from outside counts as not shown.
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        // Also called from the super constructor (setText), before the icon exists.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isFocused() && length() > 0;
        // Nothing to change; skipping avoids resetting the compound drawables on every keystroke.
        if (show == isClearIconShown()) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
