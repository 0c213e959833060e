/*
 * Collects a service request and posts it. initView reads the newInstance arguments, fills the
 * sender line, the optional aunt line and the optional day, and wires up the note counter.
 * initData then loads the service types. Each field is filled through its own dialog: the address
 * through InputDialog, the type through PublishingTypeBottomDialog over serveTypeList, the day
 * through DialogHelper and the after-sale term through an options picker. bt_send runs
 * checkDataNull, and only a complete form reaches postPublish, whose success opens
 * PublishingSuccessActivity and then finishes.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.InputDialog;
import com.raldavex.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布需求: contact, service address, service type (HUO_QU_SERVICE), service day, after-sale term and
 * a note, sent to FABU_XUQIU for the company (and aunt) the screen was opened for. Success opens
 * PublishingSuccessActivity.
 */
public final class PublishingRequirementsFragment extends MyLazyFragment<PublishingRequirementsActivity> {

    /**
     * newInstance writes these argument keys, and initView reads them back with -1 or null
     * defaults.
     */
    private static final String ARG_AUNT_ID = "intent_aunt_id";
    private static final String ARG_AUNT_NAME = "intent_aunt_name";
    private static final String ARG_SON_SERVE_ID = "intent_son_serve_id";
    private static final String ARG_FILTER_TIME = "intent_filter_time";
    private static final String ARG_COMPANY_ID = "intent_company_id";

    /**
     * Longest note, shown in tvCount as "n/200".
     */
    private static final int MAX_NOTE_LENGTH = 200;

    /**
     * 售后保障 terms the customer can ask for.
     */
    private static final List<String> AFTER_SALE_LIST = Arrays.asList("无需售后", "7天内免费换人", "30天内免费换人");

    /**
     * Values go through the arguments Bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static PublishingRequirementsFragment newInstance(int auntId, String auntName, int sonServeId, String filterTime, int companyId) {
        Bundle args = new Bundle();
        args.putInt(ARG_AUNT_ID, auntId);
        args.putString(ARG_AUNT_NAME, auntName);
        args.putInt(ARG_SON_SERVE_ID, sonServeId);
        args.putString(ARG_FILTER_TIME, filterTime);
        args.putInt(ARG_COMPANY_ID, companyId);
        PublishingRequirementsFragment fragment = new PublishingRequirementsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_name_number)
    TextView tvNameNumber;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    RelativeLayout llRight;
    @BindView(R.id.tv_service_select)
    TextView tvServiceSelect;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.tv_after_sale_select)
    TextView tvAfterSaleSelect;
    @BindView(R.id.tv_select_name)
    TextView tv_select_name;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_other)
    EditText etOther;

    /**
     * Copied from the arguments in initView. A -1 id means it was not passed, and it is sent as
     * is.
     */
    private int auntId;
    private String auntName;
    private int sonServeId;
    private String filterTime;
    private int companyId;

    /**
     * Service types from HUO_QU_SERVICE; null until they arrive.
     */
    private List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> serveTypeList;
    /**
     * The type that will be sent. It stays null until the load matches sonServeId or the dialog
     * confirms a type, and checkDataNull refuses to send while it is null.
     */
    private PublishingDefaultDataDTO.DataBean.ServeTypeBean currentServeType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publishing_requirements;
    }

    @Override
    protected void initView() {
        // A fragment built without newInstance has no arguments. The empty Bundle makes every read
        // fall back to its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        auntId = args.getInt(ARG_AUNT_ID, -1);
        auntName = args.getString(ARG_AUNT_NAME);
        sonServeId = args.getInt(ARG_SON_SERVE_ID, -1);
        filterTime = args.getString(ARG_FILTER_TIME);
        companyId = args.getInt(ARG_COMPANY_ID, -1);

        // The requirement is published in the name of the logged-in company.
        tvNameNumber.setText(LoginHelper.getCompanyName() + "  " + LoginHelper.getCompanyPhone());

        // With no aunt name the aunt line is hidden, so it takes no space.
        if (TextUtils.isEmpty(auntName)) {
            tv_select_name.setVisibility(View.GONE);
        } else {
            tv_select_name.setVisibility(View.VISIBLE);
            tv_select_name.setText("指定阿姨：" + auntName);
        }
        // The day chosen in the filter, if any, is taken over.
        if (!TextUtils.isEmpty(filterTime)) {
            tvTimeSelect.setText(filterTime);
        }

        // LengthFilter also cuts pasted text, so the counter never goes past 200/200.
        etOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NOTE_LENGTH)});
        tvCount.setText("0/" + MAX_NOTE_LENGTH);
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, typing a third character shows "3/200".
                tvCount.setText(s.length() + "/" + MAX_NOTE_LENGTH);
            }
        });
    }

    @Override
    protected void initData() {
        getServiceList();
    }

    /**
     * Loads the service types. The one the screen was opened for (son_serve_id) is chosen at once;
     * otherwise the first is pre-checked in the picker so that it always holds a choice.
     */
    private void getServiceList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        // sonServeId is also sent to the server, and it is -1 when none was passed.
        httpParams.put("son_serve_id", sonServeId);
        Api.post(getActivity(), ApiUrl.HUO_QU_SERVICE, httpParams, new MyCallback<PublishingDefaultDataDTO>() {
            @Override
            public void onSuccess(PublishingDefaultDataDTO dto) {
                // If any part is missing, serveTypeList stays null, and the type dialog then
                // reports 暂无可选服务.
                if (dto == null || dto.getData() == null || dto.getData().getServe_type() == null) {
                    return;
                }
                serveTypeList = dto.getData().getServe_type();
                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : serveTypeList) {
                    // Only types whose id equals sonServeId are checked. If several match, the
                    // last one becomes currentServeType.
                    bean.setChecked(bean.getId() == sonServeId);
                    if (bean.isChecked()) {
                        setServeType(bean);
                    }
                }
                // Checking the first type only marks it in the picker. currentServeType stays
                // null, so sending still asks for a type until the user confirms one.
                if (currentServeType == null && serveTypeList.size() != 0) {
                    serveTypeList.get(0).setChecked(true);
                }
            }
        });
    }

    private void setServeType(PublishingDefaultDataDTO.DataBean.ServeTypeBean bean) {
        currentServeType = bean;
        tvServiceSelect.setText(bean.getName());
    }

    @OnClick({R.id.ll_right, R.id.tv_service_select, R.id.tv_time_select, R.id.tv_after_sale_select, R.id.bt_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                showAddressDialog();
                break;
            case R.id.tv_service_select:
                showServeTypeDialog();
                break;
            case R.id.tv_time_select:
                KeyboardUtils.hideSoftInput(getActivity());
                DialogHelper.showFutureTimeDialog(getActivity(), tvTimeSelect);
                break;
            case R.id.tv_after_sale_select:
                KeyboardUtils.hideSoftInput(getActivity());
                showAfterSaleDialog();
                break;
            case R.id.bt_send:
                checkDataNull();
                break;
            default:
                break;
        }
    }

    private void showAddressDialog() {
        new InputDialog.Builder(getActivity())
                .setTitle("服务地址")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        tv_address.setText(content);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void showServeTypeDialog() {
        // Covers both a tap before HUO_QU_SERVICE has answered and an empty answer.
        if (serveTypeList == null || serveTypeList.size() == 0) {
            toast("暂无可选服务");
            return;
        }
        PublishingTypeBottomDialog dialog = new PublishingTypeBottomDialog(serveTypeList);
        dialog.setOnDialogClickListener(new PublishingTypeBottomDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(PublishingDefaultDataDTO.DataBean.ServeTypeBean serveType) {
                // The type confirmed in the dialog replaces any earlier choice, including one made
                // from sonServeId.
                setServeType(serveType);
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * A new picker is built on each tap, and this field holds only the latest one.
     */
    private OptionsPickerView afterSalePicker;

    private void showAfterSaleDialog() {
        afterSalePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes AFTER_SALE_LIST, so 1 gives 7天内免费换人. That shown text is what
                // gets sent as after_sale.
                tvAfterSaleSelect.setText(AFTER_SALE_LIST.get(options1));
            }
        })
                .setTitleText("售后保障")
                .build();
        afterSalePicker.setPicker(new ArrayList<>(AFTER_SALE_LIST));
        afterSalePicker.show();
    }

    /**
     * Fields are checked in screen order; the first empty one is reported and nothing is sent.
     */
    private void checkDataNull() {
        // trim makes an address of only spaces count as empty.
        if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
            toast("请填写服务地址");
            return;
        }
        if (currentServeType == null) {
            toast("请选择服务类型");
            return;
        }
        // The day is the text that the picker or the filter wrote into tvTimeSelect. Any non-empty
        // text passes.
        if (TextUtils.isEmpty(tvTimeSelect.getText().toString())) {
            toast("请选择服务时间");
            return;
        }
        if (TextUtils.isEmpty(tvAfterSaleSelect.getText().toString())) {
            toast("请选择售后保障");
            return;
        }
        // The note is optional and is never checked.
        postPublish();
    }

    private void postPublish() {
        // The name is read before the request, so the success screen gets the name of the type
        // that was actually sent.
        final String serviceName = currentServeType.getName();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The company the requirement goes to (company_id is the sender's).
        httpParams.put("select_company_id", companyId);
        httpParams.put("aunt_id", auntId);
        httpParams.put("son_serve_id", currentServeType.getId());
        // The shown texts are sent as they stand, so the day keeps whatever format the picker or
        // the filter used.
        httpParams.put("serve_time", tvTimeSelect.getText().toString());
        httpParams.put("address", tv_address.getText().toString().trim());
        httpParams.put("after_sale", tvAfterSaleSelect.getText().toString());
        httpParams.put("remark", etOther.getText().toString().trim());
        Api.post(getActivity(), ApiUrl.FABU_XUQIU, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                PublishingSuccessActivity.start(getActivity(), serviceName);
                finish();
            }
        });
    }
}
