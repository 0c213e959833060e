package com.raldavex.app.ui.feature.cooperationOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CooperationOrderDetailActivity_ViewBinding implements Unbinder {

    private CooperationOrderDetailActivity target;

    public CooperationOrderDetailActivity_ViewBinding(CooperationOrderDetailActivity target){
        this(target,target.getWindow().getDecorView());
    }

    public CooperationOrderDetailActivity_ViewBinding(CooperationOrderDetailActivity target, View view){
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", TitleBar.class);

        target.mTvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);

        target.mTvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);

        target.mTvNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'mTvNumber'", TextView.class);

        target.ivCall = Utils.findRequiredViewAsType(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.ivCall2 = Utils.findRequiredViewAsType(view, R.id.iv_call_2, "field 'ivCall2'", ImageView.class);

        target.mTvServiceName = Utils.findRequiredViewAsType(view, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);

        target.mTvServiceTime = Utils.findRequiredViewAsType(view, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);

        target.mTvServiceAddress = Utils.findRequiredViewAsType(view, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);

        target.mTvOrderNote = Utils.findRequiredViewAsType(view, R.id.tv_order_note, "field 'mTvOrderNote'", TextView.class);

        target.mTvOrderNumber = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);

        target.mTvDownOrderTime = Utils.findRequiredViewAsType(view, R.id.tv_down_order_time, "field 'mTvDownOrderTime'", TextView.class);

        target.mCvMid = Utils.findRequiredViewAsType(view, R.id.cv_mid, "field 'mCvMid'", CardView.class);
        target.mTvHezuoCompany = Utils.findRequiredViewAsType(view, R.id.tv_hezuo_company, "field 'mTvHezuoCompany'", TextView.class);
        target.mTvHezuoCompanyNumber = Utils.findRequiredViewAsType(view, R.id.tv_hezuo_company_number, "field 'mTvHezuoCompanyNumber'", TextView.class);


        target.tv_a = Utils.findRequiredViewAsType(view, R.id.tv_a, "field 'tv_a'", TextView.class);

        target.tv_b = Utils.findRequiredViewAsType(view, R.id.tv_b, "field 'tv_b'", TextView.class);
        target.cv_button_bar = Utils.findRequiredViewAsType(view, R.id.cv_button_bar, "field 'cv_button_bar'", CardView.class);
        target.cv_company = Utils.findRequiredViewAsType(view, R.id.cv_company, "field 'cv_company'", CardView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);


    }

    @Override
    public void unbind(){
        CooperationOrderDetailActivity target = this.target;
        if (target == null){ throw new IllegalStateException ( "Bindings already cleared." );
        }
        this.target = null;
        target.mToolbar = null;

        target.mTvOrderStatus = null;
        target.mTvCompanyName = null;
        target.mTvNumber = null;

        target.ivCall = null;

        target.ivCall2 = null;


        target.mTvServiceName = null;
        target.mTvServiceTime = null;
        target.mTvServiceAddress = null;
        target.mTvOrderNote = null;
        target.mTvOrderNumber = null;
        target.mTvDownOrderTime = null;

        target.mCvMid= null;
        target.mTvHezuoCompany= null;
        target.mTvHezuoCompanyNumber= null;
        target.tv_a= null;
        target.tv_b= null;
        target.cv_button_bar = null;
        target.cv_company = null;
        target.mRefreshLayout = null;


    }


}
