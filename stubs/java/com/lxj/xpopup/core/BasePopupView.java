// Stand-in for the XPopup library (com.lxj.xpopup, not served): a popup shown as an overlay on top
// of its activity, with a dimmed backdrop that dismisses it when tapped (as does the back key).
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Life cycle: show() builds the content once (then onCreate), attaches the overlay and animates it
 * in (then onShow); dismiss() animates it out, detaches it (then onDismiss). The content is built
 * once per instance, so a popup shown again keeps its views.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;
    private static final int SHADOW_ALPHA = 0x7F;

    private static final int DISMISSED = 0;
    private static final int SHOWING = 1;
    private static final int SHOWN = 2;
    private static final int DISMISSING = 3;

    private PopupPosition mPopupPosition = PopupPosition.Left;
    private boolean mHasStatusBarShadow;
    private boolean mCreated;
    private int mState = DISMISSED;
    /** 0 = fully hidden, 1 = fully shown. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // A tap that reaches the backdrop (outside the content) dismisses the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPopupPosition(PopupPosition popupPosition) {
        mPopupPosition = popupPosition;
    }

    protected PopupPosition getPopupPosition() {
        return mPopupPosition;
    }

    public void setHasStatusBarShadow(boolean hasStatusBarShadow) {
        mHasStatusBarShadow = hasStatusBarShadow;
    }

    /** Builds the popup's content views (called once, before onCreate). */
    protected abstract void initPopupContent();

    /** Places the content for this show fraction (0 hidden .. 1 shown). */
    protected abstract void applyFraction(float fraction);

    /** The content views exist: find views, set listeners. */
    protected void onCreate() {
    }

    /** The popup has finished appearing. */
    protected void onShow() {
    }

    /** The popup has been dismissed and removed. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (mState == SHOWING || mState == SHOWN) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("a popup needs an Activity context");
        }
        if (!mCreated) {
            mCreated = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup host = mHasStatusBarShadow
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setFraction(0);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        mState = SHOWING;
        animateTo(1, new Runnable() {
            @Override
            public void run() {
                mState = SHOWN;
                onShow();
            }
        });
        return this;
    }

    public void dismiss() {
        if (mState != SHOWING && mState != SHOWN) {
            return;
        }
        mState = DISMISSING;
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                mState = DISMISSED;
                onDismiss();
            }
        });
    }

    /** True from show() until dismiss() starts. */
    private boolean isShow() {
        return mState == SHOWING || mState == SHOWN;
    }

    private void animateTo(float target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFraction((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
        mAnimator.start();
    }

    private void setFraction(float fraction) {
        mFraction = fraction;
        setBackgroundColor(Color.argb(Math.round(SHADOW_ALPHA * fraction), 0, 0, 0));
        applyFraction(fraction);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The content's size is known only now: place it for the current fraction before drawing.
        applyFraction(mFraction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
