/*
 * Shows the logged-in user's company profile. On start it styles the row labels and sets up three
 * grid lists, then posts one request and fills every text view, image and list from the parsed
 * response. The same fetch runs again whenever an EditDetailSuccessEvent reaches this screen, so
 * changes saved on the edit page appear without reopening it. The three adapters are shared state
 * that the init methods create and setUIData later fills, so they must exist before any response
 * is handled. Images load by relative path under a fixed host, and tapping one opens a photo
 * viewer.
 */
package com.raldavex.app.ui.feature.companyDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.JsonDeserializer.CompanyDetailDTOJsonDeserializer;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.helper.EventHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.SpannableStringUtils;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.image.ImageLoader;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Read-only profile screen; onRightClick is its only route to the edit screen.
 */
public class CompanyDetailActivity extends MyActivity {
    /**
     * Fed the city list from each successful fetch; setNewData replaces the whole list each time.
     */
    private CompanyDetailCityAdapter companyDetailCityAdapter;
    /**
     * Fed the serve_type list.
     */
    private CompanyDetailItemAdapter companyDetailItemAdapter;
    /**
     * Fed the company_photo list, which its item click also hands to the photo viewer.
     */
    private CompanyDetailStyleAdapter companyDetailStyleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.tv_left_company_name)
    TextView mTvLeftCompanyName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_left_corporate_logo)
    TextView mTvLeftCorporateLogo;
    @BindView(R.id.iv_corporate_logo)
    ImageView mIvCorporateLogo;
    @BindView(R.id.tv_left_enterprise_account)
    TextView mTvLeftEnterpriseAccount;
    @BindView(R.id.tv_enterprise_account)
    TextView mTvEnterpriseAccount;
    @BindView(R.id.tv_left_corporate)
    TextView mTvLeftCorporate;
    @BindView(R.id.tv_corporate)
    TextView mTvCorporate;
    @BindView(R.id.tv_left_ceo)
    TextView mTvLeftCeo;
    @BindView(R.id.tv_ceo)
    TextView mTvCeo;
    @BindView(R.id.tv_left_ceo_id_card)
    TextView mTvLeftCeoIdCard;
    @BindView(R.id.tv_ceo_id_card)
    TextView mTvCeoIdCard;
    @BindView(R.id.tv_left_ceo_phone)
    TextView mTvLeftCeoPhone;
    @BindView(R.id.tv_ceo_phone)
    TextView mTvCeoPhone;
    @BindView(R.id.tv_left_credit_code)
    TextView mTvLeftCreditCode;
    @BindView(R.id.tv_credit_code)
    TextView mTvCreditCode;
    @BindView(R.id.tv_left_business_license)
    TextView mTvLeftBusinessLicense;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.tv_left_business_phone)
    TextView mTvLeftBusinessPhone;
    @BindView(R.id.tv_business_phone)
    TextView mTvBusinessPhone;
    @BindView(R.id.tv_left_company_address)
    TextView mTvLeftCompanyAddress;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_left_service_city)
    TextView mTvLeftServiceCity;
    @BindView(R.id.rv_service_city)
    RecyclerView mRvServiceCity;
    @BindView(R.id.tv_left_service_items)
    TextView mTvLeftServiceItems;
    @BindView(R.id.rv_service_items)
    RecyclerView mRvServiceItems;
    @BindView(R.id.tv_left_enterprise_style)
    TextView mTvLeftEnterpriseStyle;
    @BindView(R.id.rv_enterprise_style)
    RecyclerView mRvEnterpriseStyle;
    @BindView(R.id.tv_left_receiving_account)
    TextView mTvLeftReceivingAccount;
    @BindView(R.id.tv_receiving_account)
    TextView mTvReceivingAccount;
    @BindView(R.id.tv_left_collection_enterprise)
    TextView mTvLeftCollectionEnterprise;
    @BindView(R.id.tv_collection_enterprise)
    TextView mTvCollectionEnterprise;
    @BindView(R.id.tv_left_bank)
    TextView mTvLeftBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_left_audit_results)
    TextView mTvLeftAuditResults;
    @BindView(R.id.tv_audit_results)
    TextView mTvAuditResults;
    @BindView(R.id.tv_left_id_card_photo)
    TextView mTvLeftIdCardPhoto;
    @BindView(R.id.iv_id_card_photo)
    ImageView mIvIdCardPhoto;

    @Override
    protected void initView() {
        setTitle("企业详情");
        // The corporate-logo, enterprise-account, enterprise-style and audit-result labels are not
        // passed to setTextHeadRed, so they keep their plain layout text.
        SpannableStringUtils.setTextHeadRed(mTvLeftCompanyName);
        SpannableStringUtils.setTextHeadRed(mTvLeftCorporate);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeo);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeoIdCard);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeoPhone);
        SpannableStringUtils.setTextHeadRed(mTvLeftCreditCode);
        SpannableStringUtils.setTextHeadRed(mTvLeftBusinessLicense);
        SpannableStringUtils.setTextHeadRed(mTvLeftBusinessPhone);
        SpannableStringUtils.setTextHeadRed(mTvLeftCompanyAddress);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceItems);
        SpannableStringUtils.setTextHeadRed(mTvLeftReceivingAccount);
        SpannableStringUtils.setTextHeadRed(mTvLeftCollectionEnterprise);
        SpannableStringUtils.setTextHeadRed(mTvLeftBank);
        SpannableStringUtils.setTextHeadRed(mTvLeftIdCardPhoto);
        // These calls create the adapters that setUIData writes into. If a response were handled
        // before them, the setNewData calls would hit null fields.
        initRecyclerCity();
        initRecyclerItems();
        initRecyclerEnterpriseStyle();
    }

    @Override
    public void onRightClick(View v) {
        // Records an EditCompanyClick event, tagged with the company id and the current time,
        // before leaving for the edit screen.
        Map<String, String> map = EventHelper.getInstance().getStringObjectMap();
        map.put("companyId", LoginHelper.getCompanyId());
        map.put("time", TimeUtils.getNowString());
        EventHelper.getInstance().addEventMap("EditCompanyClick", map);
        // Saving on the edit screen leads back here through the EditDetailSuccessEvent handler
        // below, which reloads the page.
        EditCompanyDetailActivity.start(getActivity(), EditCompanyDetailActivity.PAGE_EDIT);
    }

    /**
     * Each delivered event triggers a full refetch rather than a local update, so two saves mean
     * two requests.
     */
    @Subscribe
    public void onEditDetailSuccessEvent(EditDetailSuccessEvent editDetailSuccessEvent) {
        getServerData();
    }

    private void initRecyclerEnterpriseStyle() {
        // Three photos per row; the city and item grids use two.
        mRvEnterpriseStyle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        companyDetailStyleAdapter = new CompanyDetailStyleAdapter(new ArrayList<>());
        companyDetailStyleAdapter.bindToRecyclerView(mRvEnterpriseStyle);
        companyDetailStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's entire list and the tapped index, so the viewer receives
                // every photo along with the position that was tapped.
                BigPhotoActivity.start(getActivity(), companyDetailStyleAdapter.getData(), position);
            }
        });
    }

    private void initRecyclerItems() {
        mRvServiceItems.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        companyDetailItemAdapter = new CompanyDetailItemAdapter(new ArrayList<>());
        companyDetailItemAdapter.bindToRecyclerView(mRvServiceItems);
    }

    private void initRecyclerCity() {
        mRvServiceCity.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        companyDetailCityAdapter = new CompanyDetailCityAdapter(new ArrayList<>());
        companyDetailCityAdapter.bindToRecyclerView(mRvServiceCity);
    }

    @Override
    protected void initData() {
        // The first load and every post-edit reload both go through getServerData.
        getServerData();
    }

    private void getServerData() {
        // company_id and id both carry LoginHelper.getCompanyId(); the token and company_info_id
        // also come from the stored login.
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("id", LoginHelper.getCompanyId());
        Api.post(getActivity(), ApiUrl.LOOKCOMPANYINFO, params, new MyStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // onFinish below ends the loading state that starts here.
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(String json) {
                // A Gson is built for each response with CompanyDetailDTOJsonDeserializer
                // registered, so that class, not default reflection, maps the JSON to
                // CompanyDetailDTO.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(CompanyDetailDTO.class, new CompanyDetailDTOJsonDeserializer());
                Gson gson = gsonBuilder.create();
                CompanyDetailDTO dto = gson.fromJson(json, CompanyDetailDTO.class);
                // A null DTO or a missing data block leaves every view unchanged, so a failed
                // reload keeps the previous values on screen.
                if (dto != null && dto.getData() != null) {
                    setUIData(dto);
                }
            }
        });
    }

    private void setUIData(CompanyDetailDTO dto) {
        // Each text field takes its value as returned; the three lists are swapped in whole
        // through setNewData.
        CompanyDetailDTO.DataBean data = dto.getData();
        mTvCompanyName.setText(data.getCompany_name());
        // When serve_city is present, its name is appended after the label text. Because setText
        // replaces the styled text, setTextHeadRed is applied again. When it is absent, the label
        // keeps whatever it showed last.
        if (data.getServe_city() != null) {
            mTvLeftServiceCity.setText("*服务区域   " + data.getServe_city().getName());
            SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
        }
        //Logo
        setImage(data.getCompany_img(), R.mipmap.default_company, mIvCorporateLogo);
        mTvEnterpriseAccount.setText(data.getAccount());
        mTvCorporate.setText(data.getCompany_legal_user());
        mTvCeo.setText(data.getCompany_principal());
        mTvCeoIdCard.setText(data.getPrincipal_id_card());
        mTvCeoPhone.setText(data.getPrincipal_tel());
        mTvCreditCode.setText(data.getCredit_card());
        // The license and ID photos fall back to default_img and the logo to default_company, both
        // while loading and on error.
        setImage(data.getCharter(), R.mipmap.default_img, mIvBusinessLicense);
        setImage(data.getId_pic(), R.mipmap.default_img, mIvIdCardPhoto);

        mTvBusinessPhone.setText(data.getTel());
        mTvCompanyAddress.setText(data.getAddress());
        companyDetailCityAdapter.setNewData(data.getCity());
        companyDetailItemAdapter.setNewData(data.getServe_type());
        setStyleList(data);
        mTvReceivingAccount.setText(data.getBank_card());
        mTvCollectionEnterprise.setText(data.getPayee());
        mTvBank.setText(data.getBank_of_deposit());

        // is_check 0, 1 and 2 map to the waiting, approved and not-approved labels. Any other
        // value leaves the text as it was, so a 3 arriving after an earlier 1 still reads
        // approved.
        if (data.getIs_check() == 0) {
            mTvAuditResults.setText("等待审核");
        } else if (data.getIs_check() == 1) {
            mTvAuditResults.setText("审核通过");
        } else if (data.getIs_check() == 2) {
            mTvAuditResults.setText("审核未通过");
        }
    }


    private void setStyleList(CompanyDetailDTO.DataBean data) {
        // company_photo becomes the style grid's data, which its item click later passes to the
        // photo viewer.
        companyDetailStyleAdapter.setNewData(data.getCompany_photo());
    }


    /**
     * Loads the host prefix plus imageUrl, using defaultId for both the placeholder and the error
     * image. The click listener replaces any earlier one on the view, so after a reload a tap uses
     * the latest path.
     */
    private void setImage(final String imageUrl, int defaultId, ImageView imageView) {
        ImageLoader.with(getActivity())
                .load("http://oss.company-assets.example/" + imageUrl)
                .placeholder(getActivity().getResources().getDrawable(defaultId))
                .error(getActivity().getResources().getDrawable(defaultId))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-entry list at index 0 holding the bare path, not the
                // prefixed URL loaded above. For example, "a/b.jpg" is displayed from prefix +
                // "a/b.jpg" but is passed on as "a/b.jpg".
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                BigPhotoActivity.start(getActivity(), list, 0);
            }
        });
    }

}
