package com.raldavex.app.ui.feature.cooperationOrder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.JsonDeserializer.CooperationDetailDTOJsonDeserializer;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.CooperationDetailDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.CooperationOrderEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.base.BaseDialog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CooperationOrderDetailActivity extends MyActivity{

    @BindView(R.id.toolbar)
    TitleBar mToolbar;

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;//订单状态

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;//企业名称

    @BindView(R.id.tv_number)
    TextView mTvNumber;//电话号码

    @BindView(R.id.iv_call)
    ImageView ivCall;


    @BindView(R.id.iv_call_2)
    ImageView ivCall2;


    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;//服务项目

    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;//服务时间

    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;//服务地址

    @BindView(R.id.tv_order_note)
    TextView mTvOrderNote;//订单备注

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;// 订单编号


    @BindView(R.id.tv_down_order_time)
    TextView mTvDownOrderTime;// 下单时间



    @BindView(R.id.cv_mid)
    CardView mCvMid;


    @BindView(R.id.tv_hezuo_company)
    TextView mTvHezuoCompany;//合作公司

    @BindView(R.id.tv_hezuo_company_number)
    TextView mTvHezuoCompanyNumber;//合作公司电话


    @BindView(R.id.tv_a)
    TextView tv_a;// 按钮A



    @BindView(R.id.tv_b)
    TextView tv_b;// 按钮B

    @BindView(R.id.cv_button_bar)
    CardView cv_button_bar;// 按钮栏

    @BindView(R.id.cv_company)
    CardView cv_company;// 合作单元

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private int orderId;
    private int tabType;

    public static void start(Context context, int orderId,int pageType) {
        Intent intent = new Intent(context, CooperationOrderDetailActivity.class);
        intent.putExtra("intent_order_id",orderId);
        intent.putExtra("intent_page_type",pageType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getIntExtra("intent_order_id",-1);
        tabType = getIntent().getIntExtra("intent_page_type",-1);
        setTitle("订单详情");
        setRefreshListener();
    }



    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }

        });
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.POOL_JOIN_ORDER_INFO, httpParams, new MyStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new GsonBuilder().registerTypeAdapter(CooperationDetailDTO.class, new CooperationDetailDTOJsonDeserializer()).create();
                CooperationDetailDTO detailDTO = gson.fromJson(response, CooperationDetailDTO.class);
                if (detailDTO != null && detailDTO.getData() != null) {
                    setUIData(detailDTO.getData());
                }
            }
        });
    }

    private void setUIData(final CooperationDetailDTO.DataBean data) {
        final CooperationDetailDTO.DataBean.OrderBean orderBean = data.getOrder();
        final CooperationDetailDTO.DataBean.JoinCompanyBean companyBean = data.getJoin_company();

        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderBean.getTel())){
                    DialogHelper.showCallDialog("拨打电话",orderBean.getTel(),"确定","取消");
                }
            }
        });

        if (companyBean != null){
            ivCall2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(companyBean.getTel())){
                        DialogHelper.showCallDialog("拨打电话",companyBean.getTel(),"确定","取消");
                    }
                }
            });
        }

        switch (orderBean.getStatus()){
            case 0:
                mTvOrderStatus.setText("待合作");
                break;
            case 1:
                mTvOrderStatus.setText("申请中");
                break;
            case 2:
                mTvOrderStatus.setText("已合作");
                break;
            case 3:
                mTvOrderStatus.setText("已删除");
                break;
        }
        mTvCompanyName.setText(orderBean.getCompany_name());

        mTvNumber.setText(orderBean.getTel());
        mTvServiceName.setText(orderBean.getName());
        mTvServiceTime.setText(TimeUtils.millis2String(Long.parseLong(orderBean.getServe_time()+"000"), "yyyy-MM-dd"));//服务时间
        mTvServiceAddress.setText(orderBean.getAddress());//服务地址
        mTvOrderNote.setText(orderBean.getContent());
        mTvOrderNumber.setText(orderBean.getOrder_num());
        mTvDownOrderTime.setText(TimeUtils.millis2String(Long.parseLong(orderBean.getCreate_time()+"000")));



        if (companyBean != null){
            mTvHezuoCompany.setText(companyBean.getCompany_name());
            mTvHezuoCompanyNumber.setText(companyBean.getTel());
            cv_company.setVisibility(View.VISIBLE);
        }else {
            cv_company.setVisibility(View.GONE);
        }




        switch (tabType){
            case CooperationOrderFragment.TYPE_POOL:
                ivCall.setVisibility(View.GONE);
                ivCall2.setVisibility(View.GONE);
                mTvNumber.setText("申请后可见");
                mTvServiceTime.setVisibility(View.VISIBLE);
                mTvServiceAddress.setVisibility(View.VISIBLE);
                if (orderBean.getStatus() == 0){
                    cv_button_bar.setVisibility(View.VISIBLE);
                    tv_a.setVisibility(View.VISIBLE);
                    tv_a.setText("申请合作");
                    tv_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CooperationOrderEvent(true,orderId,1));
                        }
                    });
                }
                break;
            case CooperationOrderFragment.TYPE_APPLIED:
                switch (orderBean.getStatus()){
                    case 1:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.VISIBLE);
                        cv_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.GONE);
                        tv_a.setText("取消申请");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CooperationOrderEvent(true,orderId,2));
                            }
                        });
                        break;
                    case 2:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.VISIBLE);
                        cv_button_bar.setVisibility(View.GONE);
                        break;
                }

                break;
            case CooperationOrderFragment.TYPE_PUBLISHED:
                switch (orderBean.getStatus()){
                    case 0:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.GONE);
                        cv_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.GONE);
                        tv_a.setText("删除订单");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogHelper.showDefaultDialog("温馨提示","删除后订单将无法被其他企业申请","暂不删除", "确认删除", new MessageDialog.OnListener(){

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        EventBus.getDefault().post(new CooperationOrderEvent(true,orderId,3));
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                });
                            }
                        });

                        break;
                    case 1:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.VISIBLE);
                        cv_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.VISIBLE);
                        tv_a.setText("拒绝合作");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CooperationOrderEvent(true,orderId,4));
                            }
                        });

                        tv_b.setText("同意合作");
                        tv_b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CooperationOrderEvent(true,orderId,5));
                            }
                        });

                        break;
                    case 2:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.VISIBLE);
                        cv_button_bar.setVisibility(View.GONE);
                        break;
                    case 3:
                        ivCall.setVisibility(View.VISIBLE);
                        ivCall2.setVisibility(View.GONE);
                        cv_button_bar.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }



    @Subscribe
    public void onCooperationOrderEvent(CooperationOrderEvent event){
        if (!event.isDetail()){
            return;
        }
       switch (event.getType()){
           case 1://申请合作
               postApply(event);
               break;
           case 2://取消申请
               postCancel(event);
               break;

           case 3://删除订单
               postDelete(event);
               break;
           case 4://拒绝合作
               postJuJue(event);
               break;
           case 5://同意合作
               postAgree(event);
               break;
       }
    }

    private void postApply(CooperationOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());
        httpParams.put("join_company_id", LoginHelper.getCompanyId());

        Api.post(getActivity(), ApiUrl.COO_JOIN_ORDER, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO baseResponse) {
                tabType = CooperationOrderFragment.TYPE_APPLIED;
                getServerData();
            }
        });

    }

    private void postCancel(CooperationOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());

        Api.post(getActivity(), ApiUrl.COO_CANCEL_JOIN, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO baseResponse) {
                tabType = CooperationOrderFragment.TYPE_POOL;
                getServerData();
            }
        });
    }
    private void postDelete(CooperationOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());

        Api.post(getActivity(), ApiUrl.COO_DEL_JOIN_ORDER, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO baseResponse) {
                getServerData();
            }
        });

    }
    private void postJuJue(CooperationOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());

        Api.post(getActivity(), ApiUrl.COO_REFUSE, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO baseResponse) {
                getServerData();
            }
        });

    }
    private void postAgree(CooperationOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.COO_AGREE, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO baseResponse) {
                getServerData();
            }
        });
    }
}
