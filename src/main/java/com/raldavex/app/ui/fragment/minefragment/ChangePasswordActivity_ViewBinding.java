/*
 * Connects ChangePasswordActivity's view fields to the views in its layout, and later clears them.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root and casts it to the field's type, passing a
 * field description for the lookup's error message. unbind drops the references only once.
 */
package com.raldavex.app.ui.fragment.minefragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.raldavex.widget.view.ClearEditText;
import com.hjq.bar.TitleBar;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mEtPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'mEtPasswordOld'", ClearEditText.class);
        target.mEtPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mEtPasswordNew'", ClearEditText.class);
        target.mEtPasswordNew2 = Utils.findRequiredViewAsType(source, R.id.et_password_new_2, "field 'mEtPasswordNew2'", ClearEditText.class);
        target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEtPasswordOld = null;
        target.mEtPasswordNew = null;
        target.mEtPasswordNew2 = null;
        target.mBtSubmit = null;
    }
}
