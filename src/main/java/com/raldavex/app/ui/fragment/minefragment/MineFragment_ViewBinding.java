/*
 * Looks up each view MineFragment needs in the source view and assigns it to the fragment's
 * fields. It also routes clicks on eight views to target.onClick through
 * DebouncingOnClickListener, which drops quick repeat taps. The constructor does all the binding
 * at once and throws if a required view is missing from the layout. unbind then clears every field
 * and detaches every listener, and it may run only once.
 */
package com.raldavex.app.ui.fragment.minefragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects MineFragment's annotated fields and click handler to the views of fragment_mine.
 */
public final class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private MineFragment target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners.
     */
    private View view7f0a01c0;
    private View view7f0a02ca;
    private View view7f0a02d0;
    private View view7f0a02d2;
    private View view7f0a02d5;
    private View view7f0a02cc;
    private View view7f0a02cd;
    private View view7f0a02cf;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the found view is cast into the fragment's field and
        // also stored in its own reference for unbind.
        View view;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
        // The message names both the field and the method, so an exception for a missing view says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name' and method 'onClick'");
        target.tv_company_name = Utils.castView(view, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        view7f0a01c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target.onClick and pass the clicked view.
                target.onClick(p0);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rl_clear' and method 'onClick'");
        target.rl_clear = Utils.castView(view, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
        view7f0a02d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
        target.tv_company_account = Utils.findRequiredViewAsType(source, R.id.tv_company_account, "field 'tv_company_account'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_bt, "field 'tvLoginBt' and method 'onClick'");
        target.tvLoginBt = Utils.castView(view, R.id.tv_login_bt, "field 'tvLoginBt'", TextView.class);
        view7f0a02ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_dangqianbanben, "field 'rl_dangqianbanben' and method 'onClick'");
        target.rl_dangqianbanben = Utils.castView(view, R.id.rl_dangqianbanben, "field 'rl_dangqianbanben'", RelativeLayout.class);
        view7f0a02d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
        target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        view7f0a02d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cv_exit = Utils.findRequiredViewAsType(source, R.id.cv_exit, "field 'cv_exit'", CardView.class);
        // These three views only get a click listener; the fragment keeps no field for them, so
        // the stored references are the only handles unbind has.
        view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClick'");
        view7f0a02cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weichat_binding, "method 'onClick'");
        view7f0a02cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onClick'");
        view7f0a02cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the fragment's fields can still be
        // nulled below.
        MineFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's hold on the old views while the fragment object
        // itself lives on.
        target.ivPhoto = null;
        target.tv_company_name = null;
        target.tv_money = null;
        target.rl_clear = null;
        target.tv_memory = null;
        target.tv_company_account = null;
        target.tvLoginBt = null;
        target.tv_bind = null;
        target.tv_version = null;
        target.rl_dangqianbanben = null;
        target.tv_exit = null;
        target.cv_exit = null;

        // Each listener is removed before its reference is dropped. The anonymous listener
        // captures target, so leaving it attached would keep the fragment reachable from the view.
        view7f0a01c0.setOnClickListener(null);
        view7f0a01c0 = null;
        view7f0a02d0.setOnClickListener(null);
        view7f0a02d0 = null;
        view7f0a02ca.setOnClickListener(null);
        view7f0a02ca = null;
        view7f0a02d2.setOnClickListener(null);
        view7f0a02d2 = null;
        view7f0a02d5.setOnClickListener(null);
        view7f0a02d5 = null;
        view7f0a02cc.setOnClickListener(null);
        view7f0a02cc = null;
        view7f0a02cd.setOnClickListener(null);
        view7f0a02cd = null;
        view7f0a02cf.setOnClickListener(null);
        view7f0a02cf = null;
    }
}
