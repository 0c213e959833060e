/*
 * Connects an IssueTicketActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and gives four clickable views debounced listeners that all
 * call the activity's single onClick. The binding keeps its own references to those four views so
 * unbind can detach their listeners after it clears the activity's fields. unbind may run only
 * once; a second call throws.
 */
package com.raldavex.app.ui.feature;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

public class IssueTicketActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private IssueTicketActivity target;

    /**
     * These clickable views are held here as well as in the activity. unbind nulls the activity's
     * fields first and still needs these references to remove the listeners.
     */
    private View mServiceNameSelectView;
    private View mStartTimeView;
    private View mCancelView;
    private View mConfirmView;

    public IssueTicketActivity_ViewBinding(IssueTicketActivity target) {
        // Searches the window's decor view, so the content view must already be set or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public IssueTicketActivity_ViewBinding(final IssueTicketActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // class. The quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mTvLeftServiceName = Utils.findRequiredViewAsType(source, R.id.tv_left_service_name, "field 'mTvLeftServiceName'", TextView.class);
        // The view is looked up once and then cast, so the same object serves as the activity
        // field and as the listener holder kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_service_name_select, "field 'mTvServiceNameSelect' and method 'onClick'");
        target.mTvServiceNameSelect = Utils.castView(view, R.id.tv_service_name_select, "field 'mTvServiceNameSelect'", TextView.class);
        mServiceNameSelectView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its
        // next posted task, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four clickable views share this target method, and the activity tells them
                // apart by view id.
                target.onClick(view);
            }
        });
        target.mTvLeftStartTime = Utils.findRequiredViewAsType(source, R.id.tv_left_start_time, "field 'mTvLeftStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        mStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Labels and input fields get no listener, so the binding keeps no reference of its own
        // for them.
        target.mTvLeftServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_left_service_address, "field 'mTvLeftServiceAddress'", TextView.class);
        target.mEtServiceAddress = Utils.findRequiredViewAsType(source, R.id.et_service_address, "field 'mEtServiceAddress'", EditText.class);
        target.mTvLeftServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_left_service_content, "field 'mTvLeftServiceContent'", TextView.class);
        target.mEtServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'mEtServiceContent'", EditText.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        mCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        mConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        IssueTicketActivity target = this.target;
        // A second unbind throws here, before any field is touched, because target was cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.et_money = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        // Each anonymous listener captures target, and each view holds its listener. Removing the
        // listeners drops that path from the views to the activity.
        mServiceNameSelectView.setOnClickListener(null);
        mServiceNameSelectView = null;
        mStartTimeView.setOnClickListener(null);
        mStartTimeView = null;
        mCancelView.setOnClickListener(null);
        mCancelView = null;
        mConfirmView.setOnClickListener(null);
        mConfirmView = null;
    }
}
