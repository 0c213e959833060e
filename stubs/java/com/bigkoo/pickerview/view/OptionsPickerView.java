// Stand-in for the Android-PickerView 4.x library (not served): the options picker, with one, two or
// three linked columns. The positions reach OnOptionsSelectListener on returnData() (the confirm
// button).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] mPickers = new NumberPicker[3];
    private List<T> mItems1;
    private List<? extends List<T>> mItems2;
    private List<? extends List<? extends List<T>>> mItems3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * options2Items.get(i) are the items under options1Items.get(i); options3Items.get(i).get(j)
     * those under options2Items.get(i).get(j). A null list leaves its column out.
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options2Items == null ? null : options3Items;

        removeColumns();
        int count = mItems3 != null ? 3 : mItems2 != null ? 2 : 1;
        for (int i = 0; i < mPickers.length; i++) {
            final int next = i + 1;
            mPickers[i] = i < count ? addColumn((picker, oldVal, newVal) -> refill(next)) : null;
        }
        setValues(mPickers[0], texts(mItems1), 0);
        refill(1);
    }

    /**
     * Hands the positions now in the middle of the columns to the listener (0 for a missing column).
     */
    @Override
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), mRootView);
        }
    }

    /**
     * Refills the columns from the given one on, after a change in the column before it. A
     * position that no longer exists falls back to the last item.
     */
    private void refill(int fromColumn) {
        if (fromColumn <= 1 && mPickers[1] != null) {
            setValues(mPickers[1], texts(childList(mItems2, value(0))), value(1));
        }
        if (fromColumn <= 2 && mPickers[2] != null) {
            setValues(mPickers[2], texts(childList(childList(mItems3, value(0)), value(1))), value(2));
        }
    }

    private int value(int column) {
        NumberPicker picker = mPickers[column];
        return picker == null ? 0 : picker.getValue();
    }

    private static List<?> childList(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        Object child = lists.get(index);
        return child instanceof List ? (List<?>) child : null;
    }

    /**
     * getPickerViewText() of IPickerViewData items, String.valueOf() of the others.
     */
    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        return texts;
    }
}
