// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): a
// container for one content view that refreshes when the content is pulled down at its top and
// loads more when the content reaches its end, with a text header and footer as indicators.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is moved (translationY) by the pull: down to uncover the header above it, up to
 * uncover the footer below it. Released past the indicator's height, the pull starts a refresh or
 * a load-more and the indicator stays open until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    /** Current pull: > 0 uncovers the header, < 0 uncovers the footer. */
    private float mOffset;
    private ValueAnimator mAnimator;

    /** 1 while the user drags down to refresh, -1 while dragging up to load more, 0 otherwise. */
    private int mDragDirection;
    private float mDownY;
    private float mDragStartY;

    private boolean mWasAtEnd;
    private RecyclerView mWatchedRecyclerView;

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = findScrollTarget();
            if (target == null || target instanceof RecyclerView) {
                return; // a RecyclerView reports through mRecyclerScrollListener
            }
            boolean atEnd = target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (atEnd && !mWasAtEnd) {
                checkAutoLoadMore();
            }
            mWasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(56);
        mFooterHeight = dp(48);
        mHeader = newIndicator(context, mHeaderHeight, Gravity.TOP, "下拉刷新");
        mFooter = newIndicator(context, mFooterHeight, Gravity.BOTTOM, "上拉加载更多");
        addView(mHeader);
        addView(mFooter);
        applyOffset(0);
    }

    private static TextView newIndicator(Context context, int height, int gravity, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    // ---------------------------------------------------------------- state

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("上拉加载更多");
            animateOffsetTo(0);
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        animateOffsetTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setText("正在加载...");
        animateOffsetTo(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mRefreshing && !mLoading;
    }

    private void checkAutoLoadMore() {
        View target = findScrollTarget();
        if (mEnableAutoLoadMore && canLoadMore() && target != null && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- content and scrolling

    /** The content: the child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View findScrollTarget() {
        return findScrollable(getContent());
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View target = findScrollTarget();
        if (target != null) {
            return target.canScrollVertically(direction);
        }
        View content = getContent();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        watchRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer were added first: the content is drawn over them.
        watchRecyclerView();
    }

    private void watchRecyclerView() {
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedRecyclerView) {
            if (mWatchedRecyclerView != null) {
                mWatchedRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            }
            mWatchedRecyclerView = (RecyclerView) target;
            mWatchedRecyclerView.addOnScrollListener(mRecyclerScrollListener);
        }
    }

    // ---------------------------------------------------------------- offset

    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setTranslationY(offset + mFooterHeight);
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeader && child != mFooter) {
            child.setTranslationY(mOffset);
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * Starts a drag when the finger has moved past the touch slop towards an end the content
     * cannot scroll to any further.
     */
    private boolean startDragIfNeeded(float y) {
        if (!isEnabled() || mRefreshing || mLoading || getContent() == null) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !contentCanScroll(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !contentCanScroll(1)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mDragStartY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            default:
                break;
        }
        // Once this returns true the rest of the gesture comes to onTouchEvent.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing under the finger took the touch: follow it to see whether it pulls.
                mDownY = ev.getY();
                mDragDirection = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                // This stub moves the content by half the finger's travel, with no damping and no
                // upper limit, unlike SmartRefreshLayout, which damps the pull once it passes the
                // indicator's height and stops it at a multiple of that height.
                float pulled = (ev.getY() - mDragStartY) * DRAG_RATE;
                if (mDragDirection > 0) {
                    applyOffset(Math.max(0, pulled));
                    mHeader.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    applyOffset(Math.min(0, pulled));
                    mFooter.setText(-mOffset >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0 && released && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (direction < 0 && released && -mOffset >= mFooterHeight) {
                    startLoadMore();
                } else if (direction != 0) {
                    mHeader.setText("下拉刷新");
                    mFooter.setText("上拉加载更多");
                    animateOffsetTo(0);
                }
                return true;
            default:
                return mDragDirection != 0;
        }
    }
}
