// Stand-in for the Android-PickerView 4.x library (not served): builder of the options picker
// (one, two or three linked columns), with the options this project sets.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    /**
     * The picker shows this layout instead of its own top bar and calls the listener with it
     * during build(). The columns go into the layout's ViewGroup with id "optionspicker" if it has
     * one, else below the layout.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mOptions.layoutRes = res;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * Shown in the picker's own top bar (not with a custom layout).
     */
    public OptionsPickerBuilder setTitleText(String text) {
        mOptions.textContentTitle = text;
        return this;
    }

    /**
     * Title size in sp (own top bar only).
     */
    public OptionsPickerBuilder setTitleSize(int size) {
        mOptions.textSizeTitle = size;
        return this;
    }

    /**
     * Item size in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mOptions.textSizeContent = size;
        return this;
    }

    /**
     * Row height as a multiple of the item text size.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    /**
     * Only concerns column labels, which this picker does not draw.
     */
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        mOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * true: a centred dialog; false: a sheet along the bottom of the screen.
     */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    /**
     * Whether a touch outside the picker closes it.
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.cancelable = cancelable;
        return this;
    }

    /**
     * Colour of the rows around the centre. Kept for the callers only: the columns are
     * NumberPickers, which paint every row in one colour (the centre colour).
     */
    public OptionsPickerBuilder setTextColorOut(int color) {
        mOptions.textColorOut = color;
        return this;
    }

    /**
     * Colour of the item text (Android 10 and later; earlier NumberPickers keep their own).
     */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    /**
     * Colour of the two lines around the centre row (Android 10 and later).
     */
    public OptionsPickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
