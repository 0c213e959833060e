/*
 * Shows the company's coupons in a pull-to-refresh list filtered by three tabs, and lets a coupon
 * be taken offline. Every reload goes through getServerData, which reads the shared
 * currentCouponType field and posts the login token and company ids to the coupon-list endpoint.
 * Tab selection, pull-to-refresh, initData, a RefreshCouponListEvent and a successful offline
 * request all call it. getServerData's callbacks use the adapter, empty view and refresh layout,
 * so initRecycler in initView must have run before the first load. Tapping a row opens its detail
 * screen, and the toolbar's right button opens the create screen.
 */
package com.raldavex.app.ui.feature.coupon;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.CouponDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.entity.TabEntity;
import com.raldavex.app.event.RefreshCouponListEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 *    desc   :  优惠券管理
 */
public final class CouponFragment extends MyLazyFragment<CouponActivity> {

    /**
     * Filter values held in currentCouponType. TYPE_UP and TYPE_DOWN are sent as the status
     * parameter. TYPE_ALL is never sent itself; it makes getServerData send an empty status
     * instead.
     */
    public final static int TYPE_ALL = -1;
    public final static int TYPE_UP = 0;
    public final static int TYPE_DOWN = 1;


    public static CouponFragment newInstance() {
        return new CouponFragment();
    }
    /**
     * Filled by CouponFragment_ViewBinding from the fragment's root view, and set back to null by
     * its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    //列表适配器
    private CouponAdapter mAdapter;
    //列表页面空提示

    private View emptyView;
    //当前筛选的优惠券状态
    private int currentCouponType = TYPE_ALL;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {

        setTitle("管理优惠券");
        initRecycler();
        initTabLayout();
    }

    @Override
    protected void initData() {
        getServerData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's answer: true there gives false here, and false gives true.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(CreateCouponActivity.class);
    }

    private void initTabLayout() {
        // The tab order is the filter mapping used in onTabSelect and onResume: index 0 is all, 1
        // is online (TYPE_UP, 0), 2 is offline (TYPE_DOWN, 1).
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("全部"));
        list.add(new TabEntity("在线"));
        list.add(new TabEntity("下线"));
        tabLayout.setTabData(list);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab change overwrites the shared filter before reloading. For example,
                // tapping tab 2 sets TYPE_DOWN, so the request carries status 1. An index outside
                // 0..2 keeps the previous filter but still reloads.
                if (position == 0) {
                    currentCouponType = TYPE_ALL;
                } else if (position == 1) {
                    currentCouponType = TYPE_UP;
                } else if (position == 2) {
                    currentCouponType = TYPE_DOWN;
                }
                getServerData();
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecycler() {
        // A pull reloads with the current filter. The spinner is stopped in getServerData's
        // onFinish.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });

        // Inflated against the RecyclerView's parent without attaching, so it gets layout params
        // from that parent. The adapter shows it only when a load returns no coupons.
        emptyView = this.getLayoutInflater().inflate(R.layout.empty_view_coupon, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list, so nothing shows until the first getServerData response
        // arrives.
        mAdapter = new CouponAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped coupon's id, status and name to the detail screen.
                CouponDetailActivity.start(getActivity(), mAdapter.getItem(position).getId(),mAdapter.getItem(position).getStatus(),mAdapter.getItem(position).getName());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the tv_down child is handled. Other child clicks are ignored, and
                // cancelling the dialog does nothing.
                switch (view.getId()) {
                    case R.id.tv_down:
                        DialogHelper.showDefaultDialog("温馨提示",
                                "下线后该券将不可再领取",
                                "暂不下线",
                                "确认下线", new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {

                                        // Looks up the item at the position captured when the
                                        // child was clicked, at the moment the user confirms.
                                        postDownCoupon(mAdapter.getItem(position).getId());
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                });

                        break;
                }
            }
        });

    }

    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        // TYPE_ALL sends status as an empty string rather than -1. The other filters send their
        // int value, 0 or 1.
        if (currentCouponType == TYPE_ALL) {
            httpParams.put("status","");
        } else {
            httpParams.put("status", currentCouponType);
        }
        Api.post(getActivity(), ApiUrl.DISCOUNT_LIST, httpParams, new MyCallback<CouponDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator when the request ends, including loads
                // started by tabs or events.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(CouponDTO couponDTO) {
                // A null response, a null list and an empty list all clear the adapter and show
                // the empty view. Otherwise the returned list replaces the previous contents
                // entirely.
                if (couponDTO == null) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    if ((couponDTO.getData() == null) || (couponDTO.getData().size() == 0)) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(emptyView);
                    } else {
                        mAdapter.setNewData(couponDTO.getData());
                    }
                }
            }
        });
    }

    /**
     * Sends the coupon's id as discount_id. The loading indicator is shown from start to finish,
     * and success reloads the list with the current filter.
     */
    private void postDownCoupon(int couponId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("discount_id", couponId);

        Api.post(getActivity(), ApiUrl.OFF_DISCOUNT, httpParams, new MyCallback<ObjectDTO>() {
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

                getServerData();
            }
        });
    }

    /**
     * Posted by CreateCouponActivity after a coupon is created successfully, so the list picks up
     * the new entry.
     */
    @Subscribe
    public void onRefreshCouponListEvent(RefreshCouponListEvent event) {
        getServerData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-derives the filter from the selected tab to keep the field in step with the UI. This
        // does not reload the list.
        if (tabLayout.getCurrentTab() == 0) {
            currentCouponType = TYPE_ALL;
        } else if (tabLayout.getCurrentTab() == 1) {
            currentCouponType = TYPE_UP;
        } else if (tabLayout.getCurrentTab() == 2) {
            currentCouponType = TYPE_DOWN;
        }

    }
}
