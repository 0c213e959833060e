// Stand-in for the WheelView library by venshine (com.wx.wheelview, not served): a scrollable wheel
// built on ListView. It shows WHEEL_SIZE rows, the middle one is the selection; after a scroll the
// wheel settles on a whole row.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    /** Rows on show; the middle one is selected. */
    private static final int WHEEL_SIZE = 3;
    /** Empty rows above the first and below the last item, so that both can reach the middle. */
    private static final int PADDING_ROWS = WHEEL_SIZE / 2;
    private static final int ITEM_HEIGHT_DP = 40;

    public enum Skin {
        /** Two lines around the selected row. */
        Holo
    }

    /**
     * Text style of the rows; sizes are in sp, -1 keeps the default.
     */
    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
        public float textSize = -1;
        public float selectedTextSize = -1;
        public boolean selectedTextBold;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin;
    private int mSelection;
    private OnWheelItemSelectedListener<T> mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mLinePaint.setColor(0xFFD8D8D8);
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setCacheColorHint(Color.TRANSPARENT);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0
                        && getChildAt(0).getTop() != 0) {
                    // Settle on the row that is nearest the middle.
                    WheelView.super.setSelection(mSelection);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getChildCount() == 0 || mWheelAdapter == null) {
                    return;
                }
                // The row in the middle is PADDING_ROWS below the first one, and data index =
                // list position - PADDING_ROWS, so the middle item's index is the first row's
                // position (plus one once that row is more than half scrolled out).
                int top = getChildAt(0).getTop();
                int middle = firstVisibleItem + (-top > mItemHeight / 2 ? 1 : 0);
                middle = Math.max(0, Math.min(middle, mWheelAdapter.getCount() - 1));
                if (middle != mSelection) {
                    changeSelection(middle);
                }
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            int index = position - PADDING_ROWS;
            if (mWheelAdapter != null && index >= 0 && index < mWheelAdapter.getCount()) {
                setSelection(index);
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(new PaddedAdapter());
    }

    /**
     * Replaces the items. The selected position stays where it was, or moves to the last item
     * when the new list is shorter.
     */
    public void setWheelData(List<T> list) {
        if (mWheelAdapter == null) {
            throw new IllegalStateException("setWheelAdapter must be called before setWheelData");
        }
        mWheelAdapter.setData(list);
        mSelection = Math.max(0, Math.min(mSelection, mWheelAdapter.getCount() - 1));
        super.setSelection(mSelection);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        refreshRows();
    }

    /**
     * Moves the item at this position to the middle.
     */
    @Override
    public void setSelection(int selection) {
        int count = mWheelAdapter == null ? 0 : mWheelAdapter.getCount();
        int index = Math.max(0, Math.min(selection, count - 1));
        super.setSelection(index);
        if (index != mSelection) {
            changeSelection(index);
        }
    }

    public int getCurrentPosition() {
        return mSelection;
    }

    /**
     * The item in the middle, or null when the wheel is empty.
     */
    public T getSelectionItem() {
        if (mWheelAdapter == null || mSelection < 0 || mSelection >= mWheelAdapter.getCount()) {
            return null;
        }
        return mWheelAdapter.getItem(mSelection);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    private void changeSelection(int index) {
        mSelection = index;
        refreshRows();
        if (mListener != null) {
            mListener.onItemSelected(index, getSelectionItem());
        }
    }

    private void refreshRows() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle(getChildAt(i), first + i - PADDING_ROWS);
        }
    }

    private void applyStyle(View row, int index) {
        if (!(row instanceof TextView)) {
            return;
        }
        TextView text = (TextView) row;
        boolean selected = index == mSelection;
        int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
        float size = selected ? mStyle.selectedTextSize : mStyle.textSize;
        text.setTextColor(color != -1 ? color : (selected ? Color.BLACK : Color.GRAY));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : 16);
        text.setTypeface(selected && mStyle.selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            float top = mItemHeight * PADDING_ROWS;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }

    /**
     * The caller's adapter with PADDING_ROWS empty rows before and after it.
     */
    private class PaddedAdapter extends BaseAdapter {

        PaddedAdapter() {
            mWheelAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mWheelAdapter.getCount() + PADDING_ROWS * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - PADDING_ROWS;
            return index >= 0 && index < mWheelAdapter.getCount() ? mWheelAdapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - PADDING_ROWS;
            View row;
            if (index >= 0 && index < mWheelAdapter.getCount()) {
                row = mWheelAdapter.getView(index, convertView, parent);
            } else {
                if (convertView instanceof TextView) {
                    row = convertView;
                } else {
                    row = new WheelItem(parent.getContext());
                }
                ((TextView) row).setText("");
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            applyStyle(row, index);
            return row;
        }
    }
}
