/*
 * Edits a company profile: it fills the form from the server, lets the user pick photos, service
 * areas and service items, then checks the fields and submits them. Photo picking goes
 * requestPermission, then the picker dialog, then onActivityResult, which uses currentResult (and
 * currentPosition for the FengCai grid) to route the result. Submitting goes checkDataNull, then
 * MyAsyncTask, whose zipImage uploads local files off the main thread, and onPostExecute passes
 * the resulting URLs to postServer. currentCityBean and currentItemList follow the city and item
 * grids and are what gets posted. In each of the three grids, type-1 items are content and a
 * type-0 add tile is placed last.
 */
package com.raldavex.app.ui.feature.companyDetailEdit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.JsonDeserializer.CompanyDetailDTOJsonDeserializer;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;
import com.raldavex.app.dataRespone.http.dto.HomeDTO;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.event.ItemSelectSuccessEvent;
import com.raldavex.app.event.WeiChatUnBindSuccessEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.PhotoSelectHelper;
import com.raldavex.app.helper.SpannableStringUtils;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.dialog.citySelect.EditDiQuDialog;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAdapterBean;
import com.raldavex.app.ui.feature.auntDetailEdit.EditDetailHelper;
import com.raldavex.app.ui.feature.auntDetailEdit.EditImageListAdapter;
import com.raldavex.app.ui.feature.auntDetailEdit.ImageBean;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.app.ui.feature.selectService.SelectServiceActivity;
import com.raldavex.base.BaseDialog;
import com.raldavex.image.ImageLoader;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑企业
 */
public class EditCompanyDetailActivity extends MyActivity {

    /**
     * Page modes carried in the intent extra. PAGE_EDIT and PAGE_WAN_SHAN load the saved profile
     * in initData. PAGE_REGISTER starts empty, adds a right-side close action and routes Back
     * through close().
     */
    public static final int PAGE_EDIT = 1;
    public static final int PAGE_REGISTER = 2;
    public static final int PAGE_WAN_SHAN = 3;


    /**
     * initView overwrites this with the intent extra, defaulting to -1. With -1 no title branch
     * matches and initData loads nothing, so callers should pass one of the PAGE_ constants.
     */
    private int currentPageModel = PAGE_EDIT;


    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.tv_company_name)
    EditText mTvCompanyName;
    @BindView(R.id.tv_corporate)
    EditText mTvCorporate;
    @BindView(R.id.tv_ceo)
    EditText mTvCeo;
    @BindView(R.id.tv_ceo_id_card)
    EditText mTvCeoIdCard;
    @BindView(R.id.tv_enterprise_account)
    TextView mTvEnterpriseAccount;
    @BindView(R.id.tv_left_ceo_phone)
    TextView mTvLeftCeoPhone;
    @BindView(R.id.tv_ceo_phone)
    EditText mTvCeoPhone;
    @BindView(R.id.tv_left_credit_code)
    TextView mTvLeftCreditCode;
    @BindView(R.id.tv_credit_code)
    EditText mTvCreditCode;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.iv_delete_photo)
    ImageView mIvDeletePhoto;
    @BindView(R.id.iv_corporate_logo)
    ImageView mIvCorporateLogo;
    @BindView(R.id.iv_id_card_photo)
    ImageView mIvIdCardPhoto;
    @BindView(R.id.iv_delete_id_card_photo)
    ImageView mIvDeleteIdCardPhoto;
    @BindView(R.id.tv_left_company_address)
    TextView mTvLeftCompanyAddress;
    @BindView(R.id.tv_left_service_city)
    TextView mTvLeftServiceCity;
    @BindView(R.id.tv_left_service_items)
    TextView mTvLeftServiceItems;
    @BindView(R.id.recycler_view_fengcai)
    RecyclerView mRecyclerViewFengcai;
    @BindView(R.id.tv_business_phone)
    EditText mTvBusinessPhone;
    @BindView(R.id.tv_company_address)
    EditText mTvCompanyAddress;
    @BindView(R.id.rv_service_city)
    RecyclerView mRvServiceCity;
    @BindView(R.id.rv_service_items)
    RecyclerView mRvServiceItems;
    @BindView(R.id.tv_receiving_account)
    EditText mTvReceivingAccount;
    @BindView(R.id.tv_collection_enterprise)
    EditText mTvCollectionEnterprise;
    @BindView(R.id.tv_bank)
    EditText mTvBank;

    /**
     * Labels beside the inputs. Most of them get the red required marker in initView. The
     * service-city label also shows the chosen area's name later.
     */
    @BindView(R.id.tv_left_business_license)
    TextView mTvLeftBusinessLicense;
    @BindView(R.id.tv_left_ceo_id_card)
    TextView mTvLeftCeoIdCard;
    @BindView(R.id.tv_left_business_phone)
    TextView mTvLeftBusinessPhone;
    @BindView(R.id.tv_left_receiving_account)
    TextView mTvLeftReceivingAccount;
    @BindView(R.id.tv_left_collection_enterprise)
    TextView mTvLeftCollectionEnterprise;
    @BindView(R.id.tv_left_corporate)
    TextView mTvLeftCorporate;
    @BindView(R.id.tv_left_ceo)
    TextView mTvLeftCeo;
    @BindView(R.id.tv_left_bank)
    TextView mTvLeftBank;
    @BindView(R.id.tv_left_id_card_photo)
    TextView mTvLeftIdCardPhoto;
    @BindView(R.id.tv_left_corporate_logo)
    TextView mTvLeftCorporateLogo;
    @BindView(R.id.tv_left_company_name)
    TextView mTvLeftCompanyName;
    @BindView(R.id.tv_left_enterprise_account)
    TextView mTvLeftEnterpriseAccount;
    @BindView(R.id.tv_left_fengcai)
    TextView mTvLeftEnterpriseStyle;
    @BindView(R.id.iv_delete_photo_business)
    ImageView iv_delete_photo_business;

    /**
     * Adapter of the FengCai photo grid. Server photos fill the image URL, freshly picked photos
     * fill the image path, and a type-0 item is the add tile.
     */
    private EditImageListAdapter mAdapterFengCai;

    /**
     * Index of the FengCai add tile the user tapped. onActivityResult replaces the item at this
     * index with the picked photo.
     */
    private int currentPosition = 0;
    /**
     * Which image slot the next picker result belongs to. It is set just before requestPermission
     * and read in onActivityResult, so only one pick can be pending at a time.
     */
    private int currentResult = 0;

    /**
     * Routing codes matched in onActivityResult's switch; they only need to be distinct.
     */
    private static final int IMAGE_COMPANY_LOGO = 1;
    private static final int IMAGE_BUSINESS_LICENSE = 3;
    private static final int IMAGE_FENGCAI = 4;
    private static final int IMAGE_ID_CARD = 5;


    //服务城市的添加数据
    private EditCityCompanyAdapter cityAdapter;
    /**
     * Grid of chosen service items. onItemSelectSuccessEvent and the delete handler keep
     * currentItemList rebuilt from its type-1 beans.
     */
    private EditItemCompanyAdapter itemAdapter;
    /**
     * Taken from the server in setUIData and sent back unchanged in postServer. setCheckTextColor
     * treats 1 as locked; it starts at 0 when nothing was loaded.
     */
    private int is_check = 0;

    /**
     * Opens the screen in the given page mode; the value goes through the same extra key that
     * initView reads.
     */
    public static void start(Context context, int pageModel) {
        Intent intent = new Intent(context, EditCompanyDetailActivity.class);
        intent.putExtra("intent_company_edit_page_model", pageModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company_detail;
    }

    @Override
    protected void initView() {
        currentPageModel = getIntent().getIntExtra("intent_company_edit_page_model", -1);
        if (currentPageModel == PAGE_EDIT) {
            setTitle("编辑企业");
            mTvEnterpriseAccount.setText(LoginHelper.getAccount());
        } else if (currentPageModel == PAGE_REGISTER) {
            setTitle("完善资料");
            setRightTitle("关闭");
            // Register mode drops the left arrow icon, so leaving goes through the right-side
            // close action or Back, both of which open the close() dialog.
            getTitleBar().getLeftView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);//取消返回按钮
            mTvEnterpriseAccount.setText(LoginHelper.getAccount());
        } else if (currentPageModel == PAGE_WAN_SHAN) {
            setTitle("完善资料");
            mTvEnterpriseAccount.setText(LoginHelper.getAccount());
        }
        /* 设置必填项的小红点 */
        SpannableStringUtils.setTextHeadRed(mTvLeftCompanyName);
        SpannableStringUtils.setTextHeadRed(mTvLeftCorporate);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeo);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeoIdCard);
        SpannableStringUtils.setTextHeadRed(mTvLeftCeoPhone);
        SpannableStringUtils.setTextHeadRed(mTvLeftCreditCode);
        SpannableStringUtils.setTextHeadRed(mTvLeftBusinessLicense);
        SpannableStringUtils.setTextHeadRed(mTvLeftIdCardPhoto);
        SpannableStringUtils.setTextHeadRed(mTvLeftBusinessPhone);
        SpannableStringUtils.setTextHeadRed(mTvLeftCompanyAddress);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceItems);
        SpannableStringUtils.setTextHeadRed(mTvLeftReceivingAccount);
        SpannableStringUtils.setTextHeadRed(mTvLeftCollectionEnterprise);
        SpannableStringUtils.setTextHeadRed(mTvLeftBank);


        /* 设置服务城市、服务项目 adapter*/
        initRecyclerCity();
        initRecyclerItems();

        /* 设置风采列表 adapter */
        initRecyclerViewFengCai();
    }

    @Override
    public void onRightClick(View view) {
        // Only register mode sets a right title, so this close() dialog is what that button opens.
        close();
    }

    @Override
    protected void initData() {

        // Register mode has no saved profile yet, so only the other two modes fetch data.
        if (currentPageModel == PAGE_EDIT) {
            getServerData();
        } else if (currentPageModel == PAGE_WAN_SHAN) {
            getServerData();
        }
    }


    /*风采列表*/
    private void initRecyclerViewFengCai() {
        List<ImageBean> list = new ArrayList<>();
        // The grid starts with just the add tile, with an empty URL and path.
        list.add(new ImageBean(0, "", ""));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewFengcai.setLayoutManager(manager);
        mAdapterFengCai = new EditImageListAdapter(list);
        mRecyclerViewFengcai.setAdapter(mAdapterFengCai);
        mAdapterFengCai.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean imageBean = (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Tapping the add tile records its position and the FengCai slot before
                        // asking for the camera permission, so the picker result can replace
                        // exactly this tile.
                        if (imageBean.getItemType() == 0) {
                            currentPosition = position;
                            currentResult = IMAGE_FENGCAI;
                            requestPermission();
                        } else if (imageBean.getItemType() == 1) {
                            ArrayList<String> list = new ArrayList<>();
                            for (ImageBean item : mAdapterFengCai.getData()) {
                                if (item.getItemType() == 1) {
                                    if (!TextUtils.isEmpty(item.getImagePath())) {
                                        list.add(item.getImagePath());
                                    } else {
                                        list.add(item.getImageUrl());
                                    }
                                }
                            }
                            BigPhotoActivity.start(getActivity(), list, position);
                        }
                        break;
                    case R.id.iv_delete:
                        // The item is removed from the adapter only. Photos still in the grid are
                        // uploaded and posted at submit time, so this one is left out of
                        // company_photo.
                        mAdapterFengCai.remove(position);
                        break;
                }
            }
        });
    }


    /**
     * 在风采数据更新后调用
     */
    private void upDataPhotoListFengCai() {
        // Run after a picked photo replaced an add tile. If no type-0 item is left, a new add tile
        // is appended at the end. For example, [A, add] with position 1 tapped becomes [A, B], and
        // then [A, B, add].
        boolean isAdd = false;
        for (ImageBean imageBean : mAdapterFengCai.getData()) {
            if (imageBean.getItemType() == 0) {
                isAdd = true;
            }
        }
        if (!isAdd) {//所有选项中的itemtype都不是添加图片的
            mAdapterFengCai.addData(new ImageBean(0, "", ""));
        }
        // Needed because onActivityResult writes into the adapter's backing list with set(), which
        // does not notify the RecyclerView.
        mAdapterFengCai.notifyDataSetChanged();
    }

    /**
     * 服务项目的列表
     */
    private void initRecyclerItems() {
        List<EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>> list = new ArrayList<>();
        // A two-column grid that starts with only the add tile, whose bean is null; the loops
        // below skip it by checking for type 1.
        list.add(new EditAdapterBean<>(0, null));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRvServiceItems.setLayoutManager(manager);
        itemAdapter = new EditItemCompanyAdapter(list);
        itemAdapter.bindToRecyclerView(mRvServiceItems);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditAdapterBean bean = (EditAdapterBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (bean.getItemType() == 0) {
                            // Collects the ids of the service items already shown and passes them
                            // to SelectServiceActivity. The new choice comes back through
                            // onItemSelectSuccessEvent, which replaces the whole grid.
                            ArrayList<Integer> serveIdList = new ArrayList<>();
                            for (EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean> item : itemAdapter.getData()) {
                                if (item.getItemType() == 1) {
                                    serveIdList.add(item.getBean().getId());
                                }
                            }
                            SelectServiceActivity.start(getActivity(), serveIdList);
                        }
                        break;
                    case R.id.iv_delete:
                        itemAdapter.remove(position);

                        // After a removal, currentItemList is rebuilt from the remaining type-1
                        // beans. When only the add tile is left (size 1), it becomes null, which
                        // checkDataNull then rejects with the add-service-items prompt.
                        if (itemAdapter.getData().size() == 1) {
                            currentItemList = null;
                        } else {
                            List<CompanyDetailDTO.DataBean.ServeTypeBean> serveTypeList = new ArrayList<>();
                            for (EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean> item : itemAdapter.getData()) {
                                if (item.getItemType() == 1) {
                                    serveTypeList.add(item.getBean());
                                }
                            }

                            currentItemList = serveTypeList;
                        }
                        break;
                }
            }
        });

    }

    /**
     * 服务城市的列表
     */
    private int currentShengId, currentShiId;
    private List<Integer> currentQuList;
    private void initRecyclerCity() {

        List<EditAdapterBean<CompanyDetailDTO.DataBean.CityBean>> list = new ArrayList<>();
        // Seed with only the add tile. The raw constructor lets a String stand in as the bean,
        // which the code never reads because tile type 0 is not read as a city.
        list.add(new EditAdapterBean(0, ""));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRvServiceCity.setLayoutManager(manager);
        cityAdapter = new EditCityCompanyAdapter(list);
        cityAdapter.bindToRecyclerView(mRvServiceCity);
        cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditAdapterBean bean = (EditAdapterBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (bean.getItemType() == 0) {
                            new EditDiQuDialog.Builder(getActivity())
                                    .setMode(EditDiQuDialog.Builder.MODE_COMPANY_SELECT)
                                    .setSelectSheng(currentShengId)
                                    .setSelectShi(currentShiId)
                                    .setSelectQuList(currentQuList)
                                    .setOnSelectListener(new EditDiQuDialog.OnSelectListener() {
                                        @Override
                                        public void onSelect(int shengId, CityBean shiBean) {

                                            // Only one ServeCityBean is kept. city_pid is the shengId
                                            // from the dialog, id and name come from shiBean, and
                                            // city_aid lists the codes of the checked sub-entries
                                            // as strings.
                                            CompanyDetailDTO.DataBean.ServeCityBean serveCityBean = new CompanyDetailDTO.DataBean.ServeCityBean();
                                            serveCityBean.setCity_pid(shengId);
                                            serveCityBean.setId(shiBean.getCode());
                                            serveCityBean.setName(shiBean.getName());



                                            List<EditAdapterBean<CompanyDetailDTO.DataBean.CityBean>> beans = new ArrayList<>();
                                            List<String> cityAid = new ArrayList<>();
                                            List<Integer> quIdList = new ArrayList<>();
                                            // Each checked sub-entry of shiBean becomes a type-1
                                            // tile, and its code goes into cityAid as a string for
                                            // the server and into quIdList as an int for the
                                            // dialog. For example, checked codes 11 and 12 give
                                            // cityAid ["11","12"], quIdList [11,12], and two tiles
                                            // plus the add tile.
                                            for (CityBean quBean : shiBean.getCitylist()) {
                                                if (quBean.isCheck()) {
                                                    cityAid.add(String.valueOf(quBean.getCode()));
                                                    beans.add(new EditAdapterBean<>(1, new CompanyDetailDTO.DataBean.CityBean(quBean.getCode(), quBean.getName())));
                                                    quIdList.add(quBean.getCode());
                                                }
                                            }
                                            serveCityBean.setCity_aid(cityAid);


                                            beans.add(new EditAdapterBean<>(0, null));//添加按钮

                                            currentCityBean=serveCityBean;


                                            // setText with a plain String drops the span applied
                                            // in initView, so the red marker is set again right
                                            // after the name is written.
                                            mTvLeftServiceCity.setText("*服务区域   " + currentCityBean.getName());
                                            SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
                                            // setNewData replaces the whole grid, so a new choice
                                            // discards the previous one instead of adding to it.
                                            cityAdapter.setNewData(beans);

                                            currentShengId = shengId;
                                            currentShiId = shiBean.getCode();
                                            currentQuList = quIdList;
                                        }
                                    })
                                    .show();

                        }
                        break;
                    case R.id.iv_delete:
                        cityAdapter.remove(position);
                        // Removing the last sub-entry clears the whole area choice and label, so
                        // checkDataNull sees a null currentCityBean. Otherwise city_aid is rebuilt
                        // from the remaining tiles while city_pid and id stay unchanged. For
                        // example, deleting 12 from [11, 12] leaves ["11"].
                        if (cityAdapter.getData().size() == 1) {//只剩一个＋按钮，则删除所有
                            currentCityBean = null;

                            currentShengId = 0;
                            currentShiId = 0;
                            currentQuList = null;
                            mTvLeftServiceCity.setText("*服务区域   ");
                            SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
                        } else {
                            List<String> cityAid = new ArrayList<>();
                            List<Integer> quIdList = new ArrayList<>();
                            for (EditAdapterBean<CompanyDetailDTO.DataBean.CityBean> item : cityAdapter.getData()) {
                                if (item.getItemType() == 1) {
                                    cityAid.add(String.valueOf(item.getBean().getId()));
                                    quIdList.add(item.getBean().getId());
                                }
                            }
                            currentCityBean.setCity_aid(cityAid);

                            // The dialog state is re-read from the trimmed bean so the next dialog
                            // shows only the remaining sub-entries.
                            currentShengId = currentCityBean.getCity_pid();
                            currentShiId = currentCityBean.getId();
                            currentQuList = quIdList;
                        }
                        break;
                }

            }
        });
    }


    /*获取服务器数据*/
    private void getServerData() {
        HttpParams params = new HttpParams();
        // The same company id is sent as both company_id and id, along with the session token and
        // company_info_id.
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());

        Api.post(getActivity(), ApiUrl.LOOKCOMPANYINFO, params, new MyStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(String response) {
                // CompanyDetailDTOJsonDeserializer is registered for CompanyDetailDTO, so it
                // decides how the response maps onto the DTO. The form is filled only when the top
                // object and its data are non-null; otherwise it stays as initView left it.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(CompanyDetailDTO.class, new CompanyDetailDTOJsonDeserializer()).create();

                CompanyDetailDTO companyDetailDTO = gson.fromJson(response, CompanyDetailDTO.class);
                if (companyDetailDTO != null && companyDetailDTO.getData() != null) {
                    setUIData(companyDetailDTO);
                }
            }
        });
    }




    /**
     * Sends every form field plus the image URLs passed in by MyAsyncTask. serve_city and
     * serve_type are JSON strings of currentCityBean and currentItemList. company_photo is "" when
     * there are no photos, otherwise a JSON array: ["a.jpg","b.jpg"] is sent as that JSON text.
     */
    private void postServer(List<String> fengcai, String logoUrl, String businessUrl, String idCardUrl) {

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_name", mTvCompanyName.getText().toString());
        params.put("company_legal_user", mTvCorporate.getText().toString());
        params.put("company_principal", mTvCeo.getText().toString());
        params.put("principal_id_card", mTvCeoIdCard.getText().toString());
        params.put("principal_tel", mTvCeoPhone.getText().toString());
        params.put("tel", mTvBusinessPhone.getText().toString());
        params.put("address", mTvCompanyAddress.getText().toString());
        params.put("serve_city", new Gson().toJson(currentCityBean));
        params.put("serve_type", new Gson().toJson(currentItemList));
        params.put("credit_card", mTvCreditCode.getText().toString());
        // Account comes from the read-only text view, which initView fills from LoginHelper and
        // setUIData overwrites with the server's value.
        params.put("account", mTvEnterpriseAccount.getText().toString());
        params.put("company_img", logoUrl);
        params.put("charter", businessUrl);
        params.put("id_pic", idCardUrl);
        if (fengcai == null || fengcai.size() == 0) {
            params.put("company_photo", "");
        } else {
            params.put("company_photo", new Gson().toJson(fengcai));
        }

        params.put("bank_card", mTvReceivingAccount.getText().toString());
        params.put("payee", mTvCollectionEnterprise.getText().toString());
        params.put("bank_of_deposit", mTvBank.getText().toString());
        // Sent back as loaded, or 0 in register mode where nothing is loaded.
        params.put("is_check", is_check);
        params.put("begin_time", "2020-01-01");
        params.put("end_time", "2020-01-01");
        Api.post(getActivity(), ApiUrl.EDIT_COMPANY, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();

            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO resultDTO) {
                // In register mode, the cached login data gets the new company name and a
                // WeiChatUnBindSuccessEvent is posted. Every mode then closes and posts
                // EditDetailSuccessEvent.
                if (currentPageModel == PAGE_REGISTER) {
                    LoginDTO dto = LoginHelper.getLoginData();
                    if (dto != null) {
                        dto.getData().setCompany_name(mTvCompanyName.getText().toString());
                        LoginHelper.setLoginData(dto);
                    }
                    EventBus.getDefault().post(new WeiChatUnBindSuccessEvent());

                }
                finish();
                EventBus.getDefault().post(new EditDetailSuccessEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // Errors go to MyCallback's default handling, and the screen stays open with the
                // form intact for another submit.
                super.onError(response);

            }
        });
    }

    /**
     * Each image slot has two fields. Path is a local file waiting for upload, and Url is the
     * server key, either loaded or returned by the upload. Picking sets the path and clears the
     * URL, and deleting clears both. checkDataNull counts a slot as filled when either one is
     * non-empty.
     */
    private String imageCorporateLogoPath;//法人logo
    private String imageBusinessLicensePath;//营业执照图片
    private String imageIdCardPath;//身份证正面
    private String imageCorporateLogoUrl = "";
    private String imageBusinessLicenseUrl = "";
    private String imageIdCardUrl = "";
    /**
     * Built by the area dialog or setUIData and trimmed by tile deletion. checkDataNull needs it
     * non-null with a non-zero id and city_pid.
     */
    private CompanyDetailDTO.DataBean.ServeCityBean currentCityBean;//服务区域
    /**
     * Mirrors the type-1 beans in itemAdapter. null and empty both mean no service items were
     * chosen.
     */
    private List<CompanyDetailDTO.DataBean.ServeTypeBean> currentItemList;//服务项目

    /*
     * 压缩图片
     * */
    private void zipImage() throws Exception {
        if (!TextUtils.isEmpty(imageCorporateLogoPath)) {
            List<File> files = EditDetailHelper.getZipFile(getActivity(), imageCorporateLogoPath);
            imageCorporateLogoUrl = EditDetailHelper.getFileUrl(getActivity(), files).getData();
        }

        if (!TextUtils.isEmpty(imageBusinessLicensePath)) {
            List<File> files = EditDetailHelper.getZipFile(getActivity(), imageBusinessLicensePath);
            imageBusinessLicenseUrl = EditDetailHelper.getFileUrl(getActivity(), files).getData();
        }

        if (!TextUtils.isEmpty(imageIdCardPath)) {
            List<File> files = EditDetailHelper.getZipFile(getActivity(), imageIdCardPath);
            imageIdCardUrl = EditDetailHelper.getFileUrl(getActivity(), files).getData();
        }

        // Size 1 means only the add tile is present. The add tile's path is empty, so the inner
        // check would skip it anyway.
        if (mAdapterFengCai.getData().size() != 1) {
            for (ImageBean imageBean : mAdapterFengCai.getData()) {
                if (!TextUtils.isEmpty(imageBean.getImagePath())) {
                    List<File> files = EditDetailHelper.getZipFile(getActivity(), imageBean.getImagePath());
                    imageBean.setImageUrl(EditDetailHelper.getFileUrl(getActivity(), files).getData());
                    // Clearing the path lets onPostExecute and later previews use the uploaded
                    // URL, and makes a second run skip this photo.
                    imageBean.setImagePath("");
                }

            }
        }
    }

    /**
     * Copies the server profile into the inputs. For each image key that is non-empty it loads the
     * picture with the host prefix, shows that slot's delete button and stores the raw key as the
     * URL, so preview and checkDataNull treat the slot as filled.
     */
    private void setUIData(CompanyDetailDTO dto) {
        CompanyDetailDTO.DataBean data = dto.getData();
        mTvCompanyName.setText(data.getCompany_name());
        is_check = data.getIs_check();
        if (!TextUtils.isEmpty(data.getCompany_img())) {
            ImageLoader.with(getActivity()).load("http://oss.example/" + data.getCompany_img()).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_company)).error(getActivity().getResources().getDrawable(R.mipmap.default_company)).into(mIvCorporateLogo);
            mIvDeletePhoto.setVisibility(View.VISIBLE);
            imageCorporateLogoUrl = data.getCompany_img();
        }

        mTvEnterpriseAccount.setText(data.getAccount());

        mTvCorporate.setText(data.getCompany_legal_user());
        mTvCeo.setText(data.getCompany_principal());
        mTvCeoIdCard.setText(data.getPrincipal_id_card());
        mTvCeoPhone.setText(data.getPrincipal_tel());
        mTvCreditCode.setText(data.getCredit_card());
        if (!TextUtils.isEmpty(data.getCharter())) {
            ImageLoader.with(getActivity()).load("http://oss.example/" + data.getCharter()).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img)).error(getActivity().getResources().getDrawable(R.mipmap.default_img)).into(mIvBusinessLicense);
            iv_delete_photo_business.setVisibility(View.VISIBLE);
            imageBusinessLicenseUrl = data.getCharter();
        }

        if (!TextUtils.isEmpty(data.getId_pic())) {
            ImageLoader.with(getActivity()).load("http://oss.example/" + data.getId_pic()).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img)).error(getActivity().getResources().getDrawable(R.mipmap.default_img)).into(mIvIdCardPhoto);
            mIvDeleteIdCardPhoto.setVisibility(View.VISIBLE);
            imageIdCardUrl = data.getId_pic();
        }

        mTvBusinessPhone.setText(data.getTel());
        mTvCompanyAddress.setText(data.getAddress());

        if (data.getCity() != null) {
            List<EditAdapterBean<CompanyDetailDTO.DataBean.CityBean>> beans = new ArrayList<>();
            for (CompanyDetailDTO.DataBean.CityBean cityBean : data.getCity()) {
                beans.add(new EditAdapterBean<>(1, cityBean));
            }
            // Reuses the seed add tile at index 0 as the last item. This only works while the
            // adapter still holds just its seed, which holds when setUIData runs after the
            // adapters are set up.
            beans.add(cityAdapter.getData().get(0));

            cityAdapter.setNewData(beans);

            currentCityBean = data.getServe_city();
            List<Integer> list = new ArrayList<>();
            // city_aid strings are turned back into ints for the area dialog. For example,
            // ["11","12"] gives [11, 12]. A non-numeric entry makes Integer.valueOf throw
            // NumberFormatException.
            List<String> city_aid = currentCityBean.getCity_aid();
            for (String quId : city_aid) {
                list.add(Integer.valueOf(quId));
            }
            currentShengId = currentCityBean.getCity_pid();
            currentShiId = currentCityBean.getId();
            currentQuList = list;

            mTvLeftServiceCity.setText("*服务区域   " + currentCityBean.getName());
            SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
        }

        if (data.getServe_type() != null) {
            List<EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>> beans = new ArrayList<>();

            for (CompanyDetailDTO.DataBean.ServeTypeBean bean : data.getServe_type()) {
                beans.add(new EditAdapterBean<>(1, bean));
            }
            beans.add(itemAdapter.getData().get(0));

            itemAdapter.setNewData(beans);
            currentItemList = data.getServe_type();

        }


        // Each server photo key becomes a type-1 item with an empty path, so zipImage will not
        // upload it again, and the seed add tile is appended last.
        if (data.getCompany_photo() != null) {
            List<ImageBean> beans = new ArrayList<>();
            for (String url : data.getCompany_photo()) {
                beans.add(new ImageBean(1, url, ""));
            }
            beans.add(mAdapterFengCai.getData().get(0));

            mAdapterFengCai.setNewData(beans);
        }

        mTvReceivingAccount.setText(data.getBank_card());
        mTvCollectionEnterprise.setText(data.getPayee());
        mTvBank.setText(data.getBank_of_deposit());
    }

    /* 已认证时禁止编辑并置灰 */
    private void setCheckTextColor(EditText text) {
        // Only disables the field and greys its text when is_check is 1. It never re-enables a
        // field.
        if (is_check == 1) {
            text.setEnabled(false);
            text.setTextColor(getActivity().getResources().getColor(R.color.color_C5C5C5));
        }
    }


    /**
     * For each image slot, a tap previews the URL if present, else the local path, else starts
     * picking. Because picking clears the URL, a newly picked file is what gets previewed. Delete
     * buttons put the add icon back, hide themselves and clear both the path and the URL.
     */
    @OnClick({R.id.iv_business_license, R.id.iv_id_card_photo, R.id.iv_corporate_logo, R.id.bt_send, R.id.iv_delete_photo, R.id.iv_delete_id_card_photo, R.id.iv_delete_photo_business})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                checkDataNull();
                break;
            case R.id.iv_corporate_logo:
                ArrayList<String> logoList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageCorporateLogoUrl)) {
                    // The preview gets the stored key as is, without the host prefix that
                    // setUIData adds when loading.
                    logoList.add(imageCorporateLogoUrl);
                    BigPhotoActivity.start(getActivity(), logoList, 0);
                } else if (!TextUtils.isEmpty(imageCorporateLogoPath)) {
                    logoList.add(imageCorporateLogoPath);
                    BigPhotoActivity.start(getActivity(), logoList, 0);
                } else {
                    currentResult = IMAGE_COMPANY_LOGO;
                    requestPermission();
                }
                break;
            case R.id.iv_business_license:
                ArrayList<String> licenseList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageBusinessLicenseUrl)) {
                    licenseList.add(imageBusinessLicenseUrl);
                    BigPhotoActivity.start(getActivity(), licenseList, 0);
                } else if (!TextUtils.isEmpty(imageBusinessLicensePath)) {
                    licenseList.add(imageBusinessLicensePath);
                    BigPhotoActivity.start(getActivity(), licenseList, 0);
                } else {
                    currentResult = IMAGE_BUSINESS_LICENSE;
                    requestPermission();
                }
                break;
            case R.id.iv_id_card_photo:
                ArrayList<String> idCardList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageIdCardUrl)) {
                    idCardList.add(imageIdCardUrl);
                    BigPhotoActivity.start(getActivity(), idCardList, 0);
                } else if (!TextUtils.isEmpty(imageIdCardPath)) {
                    idCardList.add(imageIdCardPath);
                    BigPhotoActivity.start(getActivity(), idCardList, 0);
                } else {
                    currentResult = IMAGE_ID_CARD;
                    requestPermission();
                }

                break;
            case R.id.iv_delete_photo:
                mIvCorporateLogo.setImageResource(R.mipmap.ic_add_image);
                mIvDeletePhoto.setVisibility(View.INVISIBLE);
                imageCorporateLogoUrl = "";
                imageCorporateLogoPath = "";
                break;
            case R.id.iv_delete_photo_business:
                mIvBusinessLicense.setImageResource(R.mipmap.ic_add_image);
                iv_delete_photo_business.setVisibility(View.INVISIBLE);
                imageBusinessLicenseUrl = "";
                imageBusinessLicensePath = "";
                break;
            case R.id.iv_delete_id_card_photo:
                mIvIdCardPhoto.setImageResource(R.mipmap.ic_add_image);
                mIvDeleteIdCardPhoto.setVisibility(View.INVISIBLE);
                imageIdCardUrl = "";
                imageIdCardPath = "";
                break;

        }
    }

    /**
     * Checks the required fields in on-screen order. The first failure shows its message and
     * returns, so only one problem is reported per tap. Text fields are trimmed, so spaces alone
     * count as empty. When every check passes, the upload task starts.
     */
    private void checkDataNull() {
        if (TextUtils.isEmpty(mTvCompanyName.getText().toString().trim())) {
            toast("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(mTvCorporate.getText().toString().trim())) {
            toast("请输入企业法人");
            return;
        }
        if (TextUtils.isEmpty(mTvCeo.getText().toString().trim())) {
            toast("请输入企业负责人");
            return;
        }
        if (TextUtils.isEmpty(mTvCeoIdCard.getText().toString().trim())) {
            toast("请输入企业负责人身份证");
            return;
        }
        if (TextUtils.isEmpty(imageIdCardUrl) && TextUtils.isEmpty(imageIdCardPath)) {
            toast("请选择身份证照片");
            return;
        }


        if (TextUtils.isEmpty(mTvCeoPhone.getText().toString().trim())) {
            toast("请输入企业负责人手机号码");
            return;
        }
        // The format check uses the untrimmed text, so a number with surrounding spaces passes the
        // emptiness check but can still fail here.
        if (!RegexUtils.isMobileSimple(mTvCeoPhone.getText().toString())) {
            toast("输入的手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mTvCreditCode.getText().toString().trim())) {
            toast("请输入社会组织信用代码");
            return;
        }
        if (TextUtils.isEmpty(imageBusinessLicenseUrl) && TextUtils.isEmpty(imageBusinessLicensePath)) {
            toast("请选择营业执照");
            return;
        }
        if (TextUtils.isEmpty(mTvBusinessPhone.getText().toString().trim())) {
            toast("请输入企业电话");
            return;
        }
        if (TextUtils.isEmpty(mTvCompanyAddress.getText().toString().trim())) {
            toast("请输入企业地址");
            return;
        }
        // A zero id or city_pid counts as no area. This is the state the city delete handler
        // leaves when all sub-entries are removed.
        if (currentCityBean == null || currentCityBean.getId() == 0 || currentCityBean.getCity_pid() == 0) {
            toast("请添加服务区域");
            return;
        }
        if (currentItemList == null || currentItemList.size() == 0) {
            toast("请添加服务项目");
            return;
        }
        if (TextUtils.isEmpty(mTvReceivingAccount.getText().toString().trim())) {
            toast("请输入收款账号");
            return;
        }
        if (TextUtils.isEmpty(mTvCollectionEnterprise.getText().toString().trim())) {
            toast("请输入收款企业");
            return;
        }
        if (TextUtils.isEmpty(mTvBank.getText().toString().trim())) {
            toast("请输入开户行");
            return;
        }


        // A new task is created for each submit. The field keeps the latest one so onDestroy can
        // cancel it.
        uploadTask = new MyAsyncTask();
        uploadTask.execute();

    }

    //  拍照权限
    private void requestPermission() {
        // Asks only for the camera permission, then opens the single-image picker dialog. A
        // permanent denial shows a message and opens the app's permission settings. A normal
        // denial shows a hint and asks again after 1000 ms, which repeats until the user grants or
        // permanently denies.
        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                PhotoSelectHelper.getInstance(EditCompanyDetailActivity.this).initImagePickerComment().showCameraSingleDialog();
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    toast(R.string.common_permission_fail);
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(getActivity(), true);
                } else {
                    toast(R.string.common_permission_hint);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestPermission();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Last picker result; only its first element is used in onActivityResult.
     */
    private ArrayList<ImageItem> images = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == PhotoSelectHelper.REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            //将图片显示在ImageView上
            switch (currentResult) {
                case IMAGE_COMPANY_LOGO:
                    if (images != null) {
                        ImageItem imageItem = images.get(0);
                        ImageLoader.with(getActivity()).load(new File(imageItem.path)).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img)).error(getActivity().getResources().getDrawable(R.mipmap.default_img)).into(mIvCorporateLogo);
                        mIvDeletePhoto.setVisibility(View.VISIBLE);
                        imageCorporateLogoPath = imageItem.path;
                        // Clearing the old URL makes the new local path win. The preview shows the
                        // path, and zipImage uploads it and replaces the URL.
                        imageCorporateLogoUrl = "";
                    }

                    break;
                case IMAGE_BUSINESS_LICENSE:
                    if (images != null) {
                        ImageItem imageItem = images.get(0);
                        ImageLoader.with(getActivity()).load(new File(imageItem.path)).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img)).error(getActivity().getResources().getDrawable(R.mipmap.default_img)).into(mIvBusinessLicense);
                        iv_delete_photo_business.setVisibility(View.VISIBLE);
                        imageBusinessLicensePath = imageItem.path;
                        imageBusinessLicenseUrl = "";
                    }

                    break;
                case IMAGE_FENGCAI:
                    if (images != null) {
                        ImageItem imageItem = images.get(0);
                        // Replaces the tapped add tile at currentPosition with a local-path photo.
                        // upDataPhotoListFengCai then appends a new add tile and refreshes the
                        // grid.
                        mAdapterFengCai.getData().set(currentPosition, new ImageBean(1, "", imageItem.path));
                        upDataPhotoListFengCai();
                    }
                    break;
                case IMAGE_ID_CARD:
                    if (images != null) {
                        ImageItem imageItem = images.get(0);
                        ImageLoader.with(getActivity()).load(new File(imageItem.path)).placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img)).error(getActivity().getResources().getDrawable(R.mipmap.default_img)).into(mIvIdCardPhoto);
                        mIvDeleteIdCardPhoto.setVisibility(View.VISIBLE);
                        imageIdCardPath = imageItem.path;
                        imageIdCardUrl = "";
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In register mode Back does not finish the screen; it opens the same dialog as the close
        // button.
        if (currentPageModel == PAGE_REGISTER) {
            close();
            return;
        }

        super.onBackPressed();
    }

    @Subscribe
    public void onItemSelectSuccessEvent(ItemSelectSuccessEvent event) {
        LogUtils.d("服务项目选则完毕");

        List<EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>> list = new ArrayList<>();
        for (HomeDTO.DataBean.ServeBean homebean : event.getData()) {
            if (homebean.isCheck()) {
                CompanyDetailDTO.DataBean.ServeTypeBean bean = new CompanyDetailDTO.DataBean.ServeTypeBean();
                bean.setId(homebean.getId());
                bean.setName(homebean.getName());
                // The bean is set after construction; both steps leave the item as type 1 holding
                // the new ServeTypeBean.
                EditAdapterBean adapterBean = new EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>(1, null);
                adapterBean.setBean(bean);
                list.add(adapterBean);
            }
        }
        list.add(new EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>(0, null));
        itemAdapter.setNewData(list);


        if (itemAdapter.getData().size() == 1) {//没有服务项目
            currentItemList = null;//完善信息的判断需要
        } else {
            List<CompanyDetailDTO.DataBean.ServeTypeBean> serveTypeList = new ArrayList<>();
            for (EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean> item : itemAdapter.getData()) {
                if (item.getItemType() == 1) {
                    serveTypeList.add(item.getBean());
                }
            }
            currentItemList = serveTypeList;
        }

    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so no post is
        // sent after the screen is destroyed, and a running upload thread is interrupted.
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
    }

    private MyAsyncTask uploadTask;


    /**
     * Shows the two-button dialog. Its cancel callback logs the user out through
     * LoginHelper.loginOut, and its confirm callback does nothing more, leaving the user on the
     * form.
     */
    private void close() {
        //温馨提示：完善资料后才可进行操作，关闭页面会退出登录
        DialogHelper.showDefaultDialog("温馨提示",
                "完善资料后才可进行操作关闭页面会退出登录", "退出", "继续完善", new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        LoginHelper.loginOut();
                    }
                });
    }

    /**
     * Runs the uploads between loading indicators. onPreExecute and onPostExecute run on the main
     * thread, and doInBackground runs zipImage on a worker thread.
     */
    private class MyAsyncTask extends AsyncTask<Void, Progress, Void> {

        /**
         * Holds the exception thrown by zipImage so onPostExecute, on the main thread, can skip
         * the post and show a retry message.
         */
        private Exception error;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Any exception is caught here, so the task always reaches onPostExecute unless it
                // is cancelled.
                zipImage();
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The upload indicator is hidden before postServer, which shows its own loading for
            // the network call.
            showComplete();
            // A failed upload posts nothing and leaves the form for another try.
            if (error != null) {
                toast("图片上传失败，请重试");
                return;
            }

            // This runs after zipImage, so type-1 items now carry server URLs instead of local
            // paths. The add tile (type 0) is skipped.
            List<String> fengcai = new ArrayList<>();
            if (mAdapterFengCai.getData().size() != 1) {
                for (ImageBean imageBean : mAdapterFengCai.getData()) {
                    if (imageBean.getItemType() == 1) {
                        fengcai.add(imageBean.getImageUrl());
                    }
                }
            }
            // The logo, license and ID-card URLs are the ones zipImage just uploaded, or the
            // server values when nothing new was picked.
            postServer(fengcai, imageCorporateLogoUrl, imageBusinessLicenseUrl, imageIdCardUrl);
        }
    }
}
