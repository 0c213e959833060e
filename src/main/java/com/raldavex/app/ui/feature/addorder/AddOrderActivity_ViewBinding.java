/*
 * Connects AddOrderActivity's fields to the views of its layout and sends clicks on the five
 * clickable views to the activity's onClick. The constructor looks up every view in source and
 * assigns it to the matching activity field. It also keeps the clickable views in its own fields,
 * so unbind can detach their listeners later. unbind clears the activity fields and its own view
 * references, and it can run only once per binding.
 */
package com.raldavex.app.ui.feature.addorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses this as the marker that the binding was already cleared.
     */
    private AddOrderActivity target;

    /**
     * These five fields hold the views that have click listeners. They are kept only so unbind can
     * remove those listeners.
     */
    private View view7f08044f;
    private View view7f080376;
    private View view7f08045e;
    private View view7f080380;
    private View view7f080395;

    public AddOrderActivity_ViewBinding(AddOrderActivity target) {
        // With no source given, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.mTvLeftServiceName = Utils.findRequiredViewAsType(source, R.id.tv_left_service_name, "field 'mTvLeftServiceName'", TextView.class);
        // Each clickable view is found once, cast into the activity field, and stored here, so the
        // same instance receives the listener and later loses it.
        view = Utils.findRequiredView(source, R.id.tv_service_name_select, "field 'mTvServiceNameSelect' and method 'onClick'");
        target.mTvServiceNameSelect = Utils.castView(view, R.id.tv_service_name_select, "field 'mTvServiceNameSelect'", TextView.class);
        view7f08044f = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards the view to the activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftAunt = Utils.findRequiredViewAsType(source, R.id.tv_left_aunt, "field 'mTvLeftAunt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_aunt_select, "field 'mTvAuntSelect' and method 'onClick'");
        target.mTvAuntSelect = Utils.castView(view, R.id.tv_aunt_select, "field 'mTvAuntSelect'", TextView.class);
        view7f080376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftStartTime = Utils.findRequiredViewAsType(source, R.id.tv_left_start_time, "field 'mTvLeftStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view7f08045e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_left_user_phone, "field 'mTvLeftUserPhone'", TextView.class);
        // The labels and the input fields need no listener, so they are only assigned.
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mTvLeftServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_left_service_address, "field 'mTvLeftServiceAddress'", TextView.class);
        target.mEtServiceAddress = Utils.findRequiredViewAsType(source, R.id.et_service_address, "field 'mEtServiceAddress'", EditText.class);
        target.mTvLeftServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_service_money, "field 'mTvLeftServiceMoney'", TextView.class);
        target.mEtServiceMoney = Utils.findRequiredViewAsType(source, R.id.et_service_money, "field 'mEtServiceMoney'", EditText.class);
        target.mTvLeftServiceMoneyDingjin = Utils.findRequiredViewAsType(source, R.id.tv_left_service_money_dingjin, "field 'mTvLeftServiceMoneyDingjin'", TextView.class);
        target.mEtServiceMoneyDingjin = Utils.findRequiredViewAsType(source, R.id.et_service_money_dingjin, "field 'mEtServiceMoneyDingjin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f080380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view7f080395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOrderActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeftServiceName = null;
        target.mTvServiceNameSelect = null;
        target.mTvLeftAunt = null;
        target.mTvAuntSelect = null;
        target.mTvLeftStartTime = null;
        target.mTvStartTime = null;
        target.mTvLeftUserPhone = null;
        target.mEtUserPhone = null;
        target.mTvLeftServiceAddress = null;
        target.mEtServiceAddress = null;
        target.mTvLeftServiceMoney = null;
        target.mEtServiceMoney = null;
        target.mTvLeftServiceMoneyDingjin = null;
        target.mEtServiceMoneyDingjin = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        // Removing the listeners drops the anonymous callbacks that capture target, so the views
        // no longer reach the activity through them.
        view7f08044f.setOnClickListener(null);
        view7f08044f = null;
        view7f080376.setOnClickListener(null);
        view7f080376 = null;
        view7f08045e.setOnClickListener(null);
        view7f08045e = null;
        view7f080380.setOnClickListener(null);
        view7f080380 = null;
        view7f080395.setOnClickListener(null);
        view7f080395 = null;
    }
}
