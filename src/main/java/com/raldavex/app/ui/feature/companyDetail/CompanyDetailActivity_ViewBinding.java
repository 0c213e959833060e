/*
 * Binds the detail screen's views. The constructor finds, by id under a root view, every view the
 * activity declares with @BindView and assigns it to the matching field; unbind sets all those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it needs the activity's layout to be set already. Every lookup is required, so a missing id or a
 * view of the wrong class fails during binding, with the quoted field name in the message, instead
 * of surfacing later as a null field. The target reference is the only state, and it lets unbind
 * run just once.
 */
package com.raldavex.app.ui.feature.companyDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

/**
 * Implementing Unbinder lets the holder of this object release every bound view through one unbind
 * call.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private CompanyDetailActivity target;

    /**
     * Convenience form that searches the activity's whole window for each id.
     */
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must contain every id listed below. Each lookup is independent, so their order only
     * follows the field order.
     */
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the id is absent or its
        // view is not a TitleBar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.mTvLeftCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_left_company_name, "field 'mTvLeftCompanyName'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvLeftCorporateLogo = Utils.findRequiredViewAsType(source, R.id.tv_left_corporate_logo, "field 'mTvLeftCorporateLogo'", TextView.class);
        target.mIvCorporateLogo = Utils.findRequiredViewAsType(source, R.id.iv_corporate_logo, "field 'mIvCorporateLogo'", ImageView.class);
        target.mTvLeftEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_left_enterprise_account, "field 'mTvLeftEnterpriseAccount'", TextView.class);
        target.mTvEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_account, "field 'mTvEnterpriseAccount'", TextView.class);
        target.mTvLeftCorporate = Utils.findRequiredViewAsType(source, R.id.tv_left_corporate, "field 'mTvLeftCorporate'", TextView.class);
        target.mTvCorporate = Utils.findRequiredViewAsType(source, R.id.tv_corporate, "field 'mTvCorporate'", TextView.class);
        target.mTvLeftCeo = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo, "field 'mTvLeftCeo'", TextView.class);
        target.mTvCeo = Utils.findRequiredViewAsType(source, R.id.tv_ceo, "field 'mTvCeo'", TextView.class);
        target.mTvLeftCeoIdCard = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo_id_card, "field 'mTvLeftCeoIdCard'", TextView.class);
        target.mTvCeoIdCard = Utils.findRequiredViewAsType(source, R.id.tv_ceo_id_card, "field 'mTvCeoIdCard'", TextView.class);
        target.mTvLeftCeoPhone = Utils.findRequiredViewAsType(source, R.id.tv_left_ceo_phone, "field 'mTvLeftCeoPhone'", TextView.class);
        target.mTvCeoPhone = Utils.findRequiredViewAsType(source, R.id.tv_ceo_phone, "field 'mTvCeoPhone'", TextView.class);
        target.mTvLeftCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_left_credit_code, "field 'mTvLeftCreditCode'", TextView.class);
        target.mTvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'mTvCreditCode'", TextView.class);
        target.mTvLeftBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_left_business_license, "field 'mTvLeftBusinessLicense'", TextView.class);
        target.mIvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
        target.mTvLeftBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_left_business_phone, "field 'mTvLeftBusinessPhone'", TextView.class);
        target.mTvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'mTvBusinessPhone'", TextView.class);
        target.mTvLeftCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_left_company_address, "field 'mTvLeftCompanyAddress'", TextView.class);
        target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
        target.mTvLeftServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_left_service_city, "field 'mTvLeftServiceCity'", TextView.class);
        // Only the view is assigned here; the activity's init methods give the list its layout
        // manager and adapter afterwards.
        target.mRvServiceCity = Utils.findRequiredViewAsType(source, R.id.rv_service_city, "field 'mRvServiceCity'", RecyclerView.class);
        target.mTvLeftServiceItems = Utils.findRequiredViewAsType(source, R.id.tv_left_service_items, "field 'mTvLeftServiceItems'", TextView.class);
        target.mRvServiceItems = Utils.findRequiredViewAsType(source, R.id.rv_service_items, "field 'mRvServiceItems'", RecyclerView.class);
        target.mTvLeftEnterpriseStyle = Utils.findRequiredViewAsType(source, R.id.tv_left_enterprise_style, "field 'mTvLeftEnterpriseStyle'", TextView.class);
        target.mRvEnterpriseStyle = Utils.findRequiredViewAsType(source, R.id.rv_enterprise_style, "field 'mRvEnterpriseStyle'", RecyclerView.class);
        target.mTvLeftReceivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_left_receiving_account, "field 'mTvLeftReceivingAccount'", TextView.class);
        target.mTvReceivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_receiving_account, "field 'mTvReceivingAccount'", TextView.class);
        target.mTvLeftCollectionEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_left_collection_enterprise, "field 'mTvLeftCollectionEnterprise'", TextView.class);
        target.mTvCollectionEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_collection_enterprise, "field 'mTvCollectionEnterprise'", TextView.class);
        target.mTvLeftBank = Utils.findRequiredViewAsType(source, R.id.tv_left_bank, "field 'mTvLeftBank'", TextView.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvLeftAuditResults = Utils.findRequiredViewAsType(source, R.id.tv_left_audit_results, "field 'mTvLeftAuditResults'", TextView.class);
        target.mTvAuditResults = Utils.findRequiredViewAsType(source, R.id.tv_audit_results, "field 'mTvAuditResults'", TextView.class);
        target.mTvLeftIdCardPhoto = Utils.findRequiredViewAsType(source, R.id.tv_left_id_card_photo, "field 'mTvLeftIdCardPhoto'", TextView.class);
        target.mIvIdCardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_id_card_photo, "field 'mIvIdCardPhoto'", ImageView.class);
    }

    /**
     * Drops the activity's references to every bound view, so the views are no longer held through
     * these fields once they are gone.
     */
    @Override
    public void unbind() {
        CompanyDetailActivity target = this.target;
        // A second call fails at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on every later call.
        this.target = null;

        // These are the same fields the constructor assigns, in the same order. A field added
        // there must also be nulled here, or it will keep its view referenced.
        target.mToolbar = null;
        target.mTvLeftCompanyName = null;
        target.mTvCompanyName = null;
        target.mTvLeftCorporateLogo = null;
        target.mIvCorporateLogo = null;
        target.mTvLeftEnterpriseAccount = null;
        target.mTvEnterpriseAccount = null;
        target.mTvLeftCorporate = null;
        target.mTvCorporate = null;
        target.mTvLeftCeo = null;
        target.mTvCeo = null;
        target.mTvLeftCeoIdCard = null;
        target.mTvCeoIdCard = null;
        target.mTvLeftCeoPhone = null;
        target.mTvCeoPhone = null;
        target.mTvLeftCreditCode = null;
        target.mTvCreditCode = null;
        target.mTvLeftBusinessLicense = null;
        target.mIvBusinessLicense = null;
        target.mTvLeftBusinessPhone = null;
        target.mTvBusinessPhone = null;
        target.mTvLeftCompanyAddress = null;
        target.mTvCompanyAddress = null;
        target.mTvLeftServiceCity = null;
        target.mRvServiceCity = null;
        target.mTvLeftServiceItems = null;
        target.mRvServiceItems = null;
        target.mTvLeftEnterpriseStyle = null;
        target.mRvEnterpriseStyle = null;
        target.mTvLeftReceivingAccount = null;
        target.mTvReceivingAccount = null;
        target.mTvLeftCollectionEnterprise = null;
        target.mTvCollectionEnterprise = null;
        target.mTvLeftBank = null;
        target.mTvBank = null;
        target.mTvLeftAuditResults = null;
        target.mTvAuditResults = null;
        target.mTvLeftIdCardPhoto = null;
        target.mIvIdCardPhoto = null;
    }
}
