/*
 * Binds a LoginActivity's fields to views found by id in the given root. Clicks on the login
 * button and on the forget and register texts are routed to the activity's onClick through
 * debounced listeners. The binding keeps references to those three clickable views so unbind can
 * remove their listeners after it nulls the activity's seven bound fields. A second unbind throws.
 */
package com.raldavex.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public final class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View mLoginView;
    private View mForgetView;
    private View mRegisterView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the layout must be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etLoginPhone'", EditText.class);
        // The clickable view is stored in both the activity and the binding. For a missing id, the
        // error text names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.bt_login, "field 'btnLoginCommit' and method 'onClick'");
        target.btnLoginCommit = Utils.castView(view, R.id.bt_login, "field 'btnLoginCommit'", Button.class);
        mLoginView = view;
        // The listener captures the final target, so it keeps the activity reachable from the view
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onClick'");
        target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
        mForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        mRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The checkbox and agreement text get no click handling here; LoginActivity sets its own
        // checked-change listener on the checkbox.
        target.cb_show_pass = Utils.findRequiredViewAsType(source, R.id.cb_show_pass, "field 'cb_show_pass'", CheckBox.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.btnLoginCommit = null;
        target.et_password = null;
        target.tv_forget = null;
        target.tv_register = null;
        target.cb_show_pass = null;
        target.tv_agreement = null;

        // Listeners are detached through the binding's own references, since the activity's fields
        // were just nulled.
        mLoginView.setOnClickListener(null);
        mLoginView = null;
        mForgetView.setOnClickListener(null);
        mForgetView = null;
        mRegisterView.setOnClickListener(null);
        mRegisterView = null;
    }
}
