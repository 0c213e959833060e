/*
 * Binds CreateCooperationOrderActivity's view fields from a root view and routes clicks on four of
 * those views to target.onClick. The one-argument constructor uses the window's decor view as
 * root, so it needs the content view to be set first. A required view that is missing makes Utils
 * throw with the field's description. unbind clears every field and listener, and a second call
 * throws.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

/**
 * Connects CreateCooperationOrderActivity's annotated fields and click handler to the views of
 * activity_issue_ticket.
 */
public final class CreateCooperationOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind is detected.
     */
    private CreateCooperationOrderActivity target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners.
     */
    private View view7f0a01a1;
    private View view7f0a01a5;
    private View view7f0a01ae;
    private View view7f0a01af;

    /**
     * The views are searched under the decor view, so setContentView must already have run.
     */
    public CreateCooperationOrderActivity_ViewBinding(CreateCooperationOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateCooperationOrderActivity_ViewBinding(final CreateCooperationOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mTvLeftServiceName = Utils.findRequiredViewAsType(source, R.id.tv_left_service_name, "field 'mTvLeftServiceName'", TextView.class);
        // findRequiredView and castView are split so that the plain View can be kept for unbind
        // while the field gets the typed TextView.
        view = Utils.findRequiredView(source, R.id.tv_service_name_select, "field 'mTvServiceNameSelect' and method 'onClick'");
        target.mTvServiceNameSelect = Utils.castView(view, R.id.tv_service_name_select, "field 'mTvServiceNameSelect'", TextView.class);
        view7f0a01a1 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share target.onClick, which tells them apart by the view it
                // receives.
                target.onClick(p0);
            }
        });
        target.mTvLeftStartTime = Utils.findRequiredViewAsType(source, R.id.tv_left_start_time, "field 'mTvLeftStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view7f0a01a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_left_service_address, "field 'mTvLeftServiceAddress'", TextView.class);
        target.mEtServiceAddress = Utils.findRequiredViewAsType(source, R.id.et_service_address, "field 'mEtServiceAddress'", EditText.class);
        target.mTvLeftServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_left_service_content, "field 'mTvLeftServiceContent'", TextView.class);
        target.mEtServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'mEtServiceContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f0a01ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view7f0a01af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateCooperationOrderActivity target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call sees the bindings as gone.
        this.target = null;

        target.mToolbar = null;
        target.mTvLeftServiceName = null;
        target.mTvServiceNameSelect = null;
        target.mTvLeftStartTime = null;
        target.mTvStartTime = null;
        target.mTvLeftServiceAddress = null;
        target.mEtServiceAddress = null;
        target.mTvLeftServiceContent = null;
        target.mEtServiceContent = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        // The listeners hold target, so they are detached before the view references are dropped.
        view7f0a01a1.setOnClickListener(null);
        view7f0a01a1 = null;
        view7f0a01a5.setOnClickListener(null);
        view7f0a01a5 = null;
        view7f0a01ae.setOnClickListener(null);
        view7f0a01ae = null;
        view7f0a01af.setOnClickListener(null);
        view7f0a01af = null;
    }
}
