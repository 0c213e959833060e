// Stand-in for the SuspensionIndexBar library by mcxtzhang (com.mcxtzhang.indexlib, not served): the
// section titles of a list. A title bar (getSuspensionTag()) is drawn above the first item of each
// section, and the title of the section at the top stays pinned there until the next one pushes
// it up.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextPaddingLeft;
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF666666;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    /**
     * Title text size in pixels.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Rows of the adapter before the first item of the list.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tagAt(int index) {
        if (mDatas == null || index < 0 || index >= mDatas.size() || mDatas.get(index) == null
                || !mDatas.get(index).isShowSuspension()) {
            return null;
        }
        return mDatas.get(index).getSuspensionTag();
    }

    /**
     * An item starts a section when it has a tag that differs from the item before it.
     */
    private boolean startsSection(int index) {
        String tag = tagAt(index);
        return tag != null && (index == 0 || !tag.equals(tagAt(index - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, startsSection(index) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = params.getViewLayoutPosition() - mHeaderViewCount;
            if (startsSection(index)) {
                drawTitle(c, left, right, child.getTop() - params.topMargin - mTitleHeight, tagAt(index));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int index = position - mHeaderViewCount;
        String tag = tagAt(index);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (tag == null || holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        // The last item of a section pushes its title up as the next section's title arrives.
        String next = tagAt(index + 1);
        boolean pushed = next != null && !tag.equals(next) && child.getBottom() < top + mTitleHeight;
        if (pushed) {
            c.save();
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag, left + mTextPaddingLeft, baseline, mPaint);
    }
}
