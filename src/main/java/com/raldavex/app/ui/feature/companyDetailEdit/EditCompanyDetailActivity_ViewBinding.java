/*
 * Connects an EditCompanyDetailActivity to the views of its layout, and later releases them. The
 * constructor looks up each view by id in the source view, casts it to the type of the matching
 * target field and stores it there. Seven views, the six image views and bt_send, also get a
 * debounced click listener that passes the clicked view to target.onClick. unbind undoes all of
 * this: it clears the target reference, each bound field and each listener. The binding must be
 * created after the activity's content view is set, and unbound at most once.
 */
package com.raldavex.app.ui.feature.companyDetailEdit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

public class EditCompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it; unbind treats a null value as the sign that
     * the bindings were already cleared.
     */
    private EditCompanyDetailActivity target;

    /**
     * The seven clickable views are also kept here, apart from the target's own fields, so unbind
     * can still remove their listeners after those fields are nulled. bt_send is held only in one
     * of these fields.
     */
    private View view7f0801b1;
    private View view7f0801b6;
    private View view7f0801bc;
    private View view7f0801b4;
    private View view7f0801a9;
    private View view7f0801b7;
    private View view7f08007e;

    /**
     * Uses the activity's decor view as the search root, so every id below must already be in the
     * window's view hierarchy. If this runs before the layout is set, the first required lookup
     * fails.
     */
    public EditCompanyDetailActivity_ViewBinding(EditCompanyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any other root view may be passed, as long as it contains every id looked up below.
     */
    public EditCompanyDetailActivity_ViewBinding(final EditCompanyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted text names the field in that error. A layout change that drops or
        // retypes a view therefore fails here, when the binding is built, rather than at first
        // use.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mTvLeftCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_left_company_name, "field 'mTvLeftCompanyName'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", EditText.class);
        target.mTvLeftCorporateLogo = Utils.findRequiredViewAsType(source, R.id.tv_left_corporate_logo, "field 'mTvLeftCorporateLogo'", TextView.class);
        // Views that also need a click handler are fetched untyped first and then cast into the
        // field. That way the same View object can be kept for removing the listener later. The
        // text names both the field and the onClick method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_corporate_logo, "field 'mIvCorporateLogo' and method 'onClick'");
        target.mIvCorporateLogo = Utils.castView(view, R.id.iv_corporate_logo, "field 'mIvCorporateLogo'", ImageView.class);
        view7f0801b1 = view;
        // Every listener forwards to the same target.onClick with the clicked view, so onClick has
        // to tell the seven sources apart by the view's id. The debouncing base class drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete control for the logo photo is wired the same way as the logo itself and
        // shares the same onClick.
        view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'mIvDeletePhoto' and method 'onClick'");
        target.mIvDeletePhoto = Utils.castView(view, R.id.iv_delete_photo, "field 'mIvDeletePhoto'", ImageView.class);
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain labels and text fields get no listener, so they are neither kept in a view field
        // nor touched by the listener cleanup in unbind.
        target.mTvLeftEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_left_enterprise_account, "field 'mTvLeftEnterpriseAccount'", TextView.class);
        target.mTvEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_account, "field 'mTvEnterpriseAccount'", TextView.class);
        target.mTvLeftCorporate = Utils.findRequiredViewAsType(source, R.id.tv_left_corporate, "field 'mTvLeftCorporate'", TextView.class);
        target.mTvCorporate = Utils.findRequiredViewAsType(source, R.id.tv_corporate, "field 'mTvCorporate'", EditText.class);
        target.mTvLeftCeo = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo, "field 'mTvLeftCeo'", TextView.class);
        target.mTvCeo = Utils.findRequiredViewAsType(source, R.id.tv_ceo, "field 'mTvCeo'", EditText.class);
        target.mTvLeftCeoIdCard = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo_id_card, "field 'mTvLeftCeoIdCard'", TextView.class);
        target.mTvCeoIdCard = Utils.findRequiredViewAsType(source, R.id.tv_ceo_id_card, "field 'mTvCeoIdCard'", EditText.class);
        target.mTvLeftIdCardPhoto = Utils.findRequiredViewAsType(source, R.id.tv_left_id_card_photo, "field 'mTvLeftIdCardPhoto'", TextView.class);
        // The ID card photo and its delete control below follow the same lookup, cast, store and
        // listen pattern as the logo pair.
        view = Utils.findRequiredView(source, R.id.iv_id_card_photo, "field 'mIvIdCardPhoto' and method 'onClick'");
        target.mIvIdCardPhoto = Utils.castView(view, R.id.iv_id_card_photo, "field 'mIvIdCardPhoto'", ImageView.class);
        view7f0801bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_id_card_photo, "field 'mIvDeleteIdCardPhoto' and method 'onClick'");
        target.mIvDeleteIdCardPhoto = Utils.castView(view, R.id.iv_delete_id_card_photo, "field 'mIvDeleteIdCardPhoto'", ImageView.class);
        view7f0801b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftCeoPhone = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo_phone, "field 'mTvLeftCeoPhone'", TextView.class);
        target.mTvCeoPhone = Utils.findRequiredViewAsType(source, R.id.tv_ceo_phone, "field 'mTvCeoPhone'", EditText.class);
        target.mTvLeftCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_left_credit_code, "field 'mTvLeftCreditCode'", TextView.class);
        target.mTvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'mTvCreditCode'", EditText.class);
        target.mTvLeftBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_left_business_license, "field 'mTvLeftBusinessLicense'", TextView.class);
        // The business license image and its delete control form the third image and delete pair
        // sent to onClick.
        view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onClick'");
        target.mIvBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
        view7f0801a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike its neighbours, this field is named iv_delete_photo_business without the m
        // prefix, and the description string uses that exact name, so both must change together.
        view = Utils.findRequiredView(source, R.id.iv_delete_photo_business, "field 'iv_delete_photo_business' and method 'onClick'");
        target.iv_delete_photo_business = Utils.castView(view, R.id.iv_delete_photo_business, "field 'iv_delete_photo_business'", ImageView.class);
        view7f0801b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeftBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_left_business_phone, "field 'mTvLeftBusinessPhone'", TextView.class);
        target.mTvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'mTvBusinessPhone'", EditText.class);
        target.mTvLeftCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_left_company_address, "field 'mTvLeftCompanyAddress'", TextView.class);
        target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", EditText.class);
        target.mTvLeftServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_left_service_city, "field 'mTvLeftServiceCity'", TextView.class);
        // The three lists are only looked up here. No adapter or layout manager is set on them in
        // this class, so the activity has to attach those itself.
        target.mRvServiceCity = Utils.findRequiredViewAsType(source, R.id.rv_service_city, "field 'mRvServiceCity'", RecyclerView.class);
        target.mTvLeftServiceItems = Utils.findRequiredViewAsType(source, R.id.tv_left_service_items, "field 'mTvLeftServiceItems'", TextView.class);
        target.mRvServiceItems = Utils.findRequiredViewAsType(source, R.id.rv_service_items, "field 'mRvServiceItems'", RecyclerView.class);
        // mTvLeftEnterpriseStyle is bound to the id tv_left_fengcai, so renaming either the field
        // or the id means updating this line.
        target.mTvLeftEnterpriseStyle = Utils.findRequiredViewAsType(source, R.id.tv_left_fengcai, "field 'mTvLeftEnterpriseStyle'", TextView.class);
        target.mRecyclerViewFengcai = Utils.findRequiredViewAsType(source, R.id.recycler_view_fengcai, "field 'mRecyclerViewFengcai'", RecyclerView.class);
        target.mTvLeftReceivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_left_receiving_account, "field 'mTvLeftReceivingAccount'", TextView.class);
        target.mTvReceivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_receiving_account, "field 'mTvReceivingAccount'", EditText.class);
        target.mTvLeftCollectionEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_left_collection_enterprise, "field 'mTvLeftCollectionEnterprise'", TextView.class);
        target.mTvCollectionEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_collection_enterprise, "field 'mTvCollectionEnterprise'", EditText.class);
        target.mTvLeftBank = Utils.findRequiredViewAsType(source, R.id.tv_left_bank, "field 'mTvLeftBank'", TextView.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", EditText.class);
        // bt_send has no target field. The binding only attaches its listener, and view7f08007e is
        // the only reference to it that is kept.
        view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
        view7f08007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Leaves every bound field of the target null, so the activity must not touch those views
     * after this call.
     */
    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared, so the remaining steps can still
        // reach the activity.
        EditCompanyDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvLeftCompanyName = null;
        target.mTvCompanyName = null;
        target.mTvLeftCorporateLogo = null;
        target.mIvCorporateLogo = null;
        target.mIvDeletePhoto = null;
        target.mTvLeftEnterpriseAccount = null;
        target.mTvEnterpriseAccount = null;
        target.mTvLeftCorporate = null;
        target.mTvCorporate = null;
        target.mTvLeftCeo = null;
        target.mTvCeo = null;
        target.mTvLeftCeoIdCard = null;
        target.mTvCeoIdCard = null;
        target.mTvLeftIdCardPhoto = null;
        target.mIvIdCardPhoto = null;
        target.mIvDeleteIdCardPhoto = null;
        target.mTvLeftCeoPhone = null;
        target.mTvCeoPhone = null;
        target.mTvLeftCreditCode = null;
        target.mTvCreditCode = null;
        target.mTvLeftBusinessLicense = null;
        target.mIvBusinessLicense = null;
        target.iv_delete_photo_business = null;
        target.mTvLeftBusinessPhone = null;
        target.mTvBusinessPhone = null;
        target.mTvLeftCompanyAddress = null;
        target.mTvCompanyAddress = null;
        target.mTvLeftServiceCity = null;
        target.mRvServiceCity = null;
        target.mTvLeftServiceItems = null;
        target.mRvServiceItems = null;
        target.mTvLeftEnterpriseStyle = null;
        target.mRecyclerViewFengcai = null;
        target.mTvLeftReceivingAccount = null;
        target.mTvReceivingAccount = null;
        target.mTvLeftCollectionEnterprise = null;
        target.mTvCollectionEnterprise = null;
        target.mTvLeftBank = null;
        target.mTvBank = null;

        // Each anonymous listener holds the final target, so removing the listeners stops the
        // views from still pointing at the activity. Nulling each stored field afterwards means
        // this binding no longer holds the views either.
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f0801bc.setOnClickListener(null);
        view7f0801bc = null;
        view7f0801b4.setOnClickListener(null);
        view7f0801b4 = null;
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f0801b7.setOnClickListener(null);
        view7f0801b7 = null;
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
    }
}
