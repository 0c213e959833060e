/*
 * Connects each view field of a PoolOrderDetailActivity to the view with its id in a source
 * hierarchy, and sends clicks on the confirm view to the activity's onClick through a debouncing
 * listener. The constructor fills every field at once. unbind sets them back to null and detaches
 * the click listener. A second unbind throws IllegalStateException, because the first one clears
 * target.
 */
package com.raldavex.app.ui.feature.poolactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoolOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can null the activity's fields. A null value marks the bindings as
     * already cleared.
     */
    private PoolOrderDetailActivity target;

    /**
     * The confirm view is held here so that unbind can remove the listener that was set on it.
     */
    private View view7f080395;

    /**
     * Looks views up in the activity window's decor view, so any id in the whole window can be
     * found.
     */
    public PoolOrderDetailActivity_ViewBinding(PoolOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PoolOrderDetailActivity_ViewBinding(final PoolOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
        target.mTvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'mTvOrderNote'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'mTvDownOrderTime'", TextView.class);
        target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
        target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
        target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
        target.mCvMid = Utils.findRequiredViewAsType(source, R.id.cv_mid, "field 'mCvMid'", CardView.class);
        // One lookup serves both the field and the click handler, so the error text names both of
        // them.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view7f080395 = view;
        // When clicks arrive in quick succession, the debouncing listener forwards only the first
        // one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlButtonBar = Utils.findRequiredViewAsType(source, R.id.rl_button_bar, "field 'mRlButtonBar'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PoolOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvServiceName = null;
        target.mTvServiceTime = null;
        target.mTvOrderNote = null;
        target.mTvOrderNumber = null;
        target.mTvDownOrderTime = null;
        target.mTvContact = null;
        target.tv_contact_phone = null;
        target.mTvServiceAddress = null;
        target.mCvMid = null;
        target.mTvConfirm = null;
        target.mRlButtonBar = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity it
        // captured.
        view7f080395.setOnClickListener(null);
        view7f080395 = null;
    }
}
