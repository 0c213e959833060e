package com.raldavex.app.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.base.BaseDialogFragment;

/**
 * <p>描述：项目中的对话框基类</p>
 * The app's dialog builders extend {@link Builder}: the content view is ButterKnife-bound to the
 * builder, so its @BindView fields can be used right after setContentView.
 */
public final class MyDialogFragment {

    private MyDialogFragment() {
    }

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public B setContentView(View view) {
            B builder = super.setContentView(view);
            ButterKnife.bind(this, view);
            return builder;
        }

        public void toast(CharSequence text) {
            ToastUtils.showShort(text);
        }
    }
}
