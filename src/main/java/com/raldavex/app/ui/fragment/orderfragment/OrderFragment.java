/*
 * Shows the company's orders as a five-tab list, with an optional horizontal row of status filter
 * chips, loaded page by page through pull-to-refresh and load-more. Picking a tab sets tabType to
 * the tab position plus one and swaps the chip row. refreshServerData then sends the checked
 * chip's status to the filtered endpoint, or falls back to the default list endpoint queried with
 * tabType. Methods marked @Subscribe post confirm, cancel, refund, staff-confirmation and
 * countdown requests, and most of them reload the list on success. The page field, tabType and the
 * chip adapter's checked item together decide what each reload fetches, while onStart and onStop
 * start and stop the adapter's countdowns.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.OrderListDTO;
import com.raldavex.app.dataRespone.http.dto.OrderListFilterDTO;
import com.raldavex.app.entity.OrderListHeaderBean;
import com.raldavex.app.entity.TabEntity;
import com.raldavex.app.event.CancelOrderEvent;
import com.raldavex.app.event.ConfirmAuntEvent;
import com.raldavex.app.event.ConfirmOrderEvent;
import com.raldavex.app.event.CountDownEvent;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.event.YesCancelOrderEvent;
import com.raldavex.app.helper.Constant;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.addorder.AddOrderActivity;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Hosted by HomeActivity; all list state lives in the fields below and is changed only on the main
 * thread through view listeners, network callbacks and subscribed events.
 */
public final class OrderFragment extends MyLazyFragment<HomeActivity> {

    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.recycler_view_header)
    RecyclerView recyclerViewHeader;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Inflated once in initRecycler and reused whenever a response leaves the adapter with no
     * rows.
     */
    private View emptyView;
    private OrderAdapter mAdapter;
    private OrderListHeaderAdapter mOrderListHeaderAdapter;
    /**
     * Mirrors the selected tab as position plus one, and is sent as the status of every unfiltered
     * ORDER_LIST request.
     */
    private int tabType = Constant.TAB_MISSED_ORDER;  //订单状态标识
    private int page; //页数

    /**
     * The Bundle is empty, and nothing in the shown code reads arguments back.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // Both adapters must exist before initTabLayout installs its listener, because tab
        // selection writes into mOrderListHeaderAdapter.
        initRecycler();
        initHeaderRecycler();
        TitleBar toolBar = findViewById(getTitleId());
        toolBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The company name is read again in onTabSwitchEvent, so the title follows later changes
        // to the stored login data.
        toolBar.setTitle(LoginHelper.getCompanyName());
        initTabLayout();

    }

    @Override
    public void onRightClick(View v) {
        // Opens the add-order screen with the literal argument 1.
        AddOrderActivity.start(getActivity(),1);
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with no chip filter, so ORDER_LIST is queried with the
        // default tabType.
        getServerData(true, HeaderDataHelper.STATUS_ALL);
    }

    private void initTabLayout() {
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("未接单"));
        tabEntities.add(new TabEntity("未服务"));
        tabEntities.add(new TabEntity("服务中"));
        tabEntities.add(new TabEntity("已完成"));
        tabEntities.add(new TabEntity("售后"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions start at 0, so the third tab (position 2) yields tabType 3, which
                // the switch below compares against the Constant tab values.
                tabType = position + 1;
                switch (tabType) {
                    case Constant.TAB_MISSED_ORDER:
                        recyclerViewHeader.setVisibility(View.GONE);
                        // Emptying the chip data matters later, because refreshServerData sees no
                        // chips and falls back to STATUS_ALL for these tabs.
                        mOrderListHeaderAdapter.setNewData(null);
                        break;
                    case Constant.TAB_NOT_SERVED:
                        recyclerViewHeader.setVisibility(View.VISIBLE);
                        // The chip list comes from HeaderDataHelper, and whichever chip it marks
                        // as checked is the filter that later refreshes and load-mores use.
                        mOrderListHeaderAdapter.setNewData(HeaderDataHelper.getListForStatus(tabType));
                        break;
                    case Constant.TAB_SERVING:
                        recyclerViewHeader.setVisibility(View.GONE);
                        mOrderListHeaderAdapter.setNewData(null);
                        break;
                    case Constant.TAB_COMPLETED:
                        recyclerViewHeader.setVisibility(View.VISIBLE);
                        mOrderListHeaderAdapter.setNewData(HeaderDataHelper.getListForStatus(tabType));
                        break;
                    case Constant.TAB_AFTER_SALE:
                        recyclerViewHeader.setVisibility(View.VISIBLE);
                        mOrderListHeaderAdapter.setNewData(HeaderDataHelper.getListForStatus(tabType));
                        break;
                    default:
                        break;
                }
                // Every tab switch reloads page 1 unfiltered, even on tabs that show chips, so the
                // first view of a tab is the whole tab.
                showLoading();
                getServerData(true, HeaderDataHelper.STATUS_ALL);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Sets up the chip row, where tapping a chip selects it alone and reloads page 1 with that
     * chip's status.
     */
    private void initHeaderRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHeader.setLayoutManager(layoutManager);
        mOrderListHeaderAdapter = new OrderListHeaderAdapter(new ArrayList<>());
        recyclerViewHeader.setAdapter(mOrderListHeaderAdapter);
        mOrderListHeaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all chips are cleared before the tapped one is checked, so
                // refreshServerData later finds one checked chip and sends one request.
                for (OrderListHeaderBean bean : mOrderListHeaderAdapter.getData()) {
                    bean.setCheck(false);
                }
                mOrderListHeaderAdapter.getData().get(position).setCheck(true);
                mOrderListHeaderAdapter.notifyDataSetChanged();
                showLoading();
                // If a chip's status code equals STATUS_ALL, getServerData routes it to ORDER_LIST
                // with tabType rather than to SEND_ORDER.
                getServerData(true, mOrderListHeaderAdapter.getData().get(position).getStatusCode());
            }
        });
    }

    private void initRecycler() {
        // A pull-down refresh restarts at page 1 and keeps the current tab and chip filter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshServerData(true);
            }
        });
        // Load-more fires on its own when the list is scrolled to the bottom, as long as the
        // callbacks below left it enabled.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshServerData(false);
            }
        });
        // The parent is passed only for layout params; attachToRoot is false so the adapter can
        // attach the view later through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter(new ArrayList<>());
        // bindToRecyclerView both sets the adapter and lets BaseQuickAdapter place the empty view
        // inside this RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);

    }

    /**
     * Reloads using the current filter: it requests once for each checked chip, or once with
     * STATUS_ALL when the chip row is empty.
     */
    private void refreshServerData(boolean isRefresh) {
        if (mOrderListHeaderAdapter.getData().size() != 0) {
            for (OrderListHeaderBean bean : mOrderListHeaderAdapter.getData()) {
                if (bean.isCheck()) {
                    getServerData(isRefresh, bean.getStatusCode());
                }
            }
        } else {
            getServerData(isRefresh, HeaderDataHelper.STATUS_ALL);
        }
    }

    @OnClick({R.id.tv_bar_right})
    public void onClick(View v) {
        // Only tv_bar_right is bound, and it opens the company detail editor on the PAGE_WAN_SHAN
        // page.
        switch (v.getId()) {
            case R.id.tv_bar_right:
                EditCompanyDetailActivity.start(getActivity(), EditCompanyDetailActivity.PAGE_WAN_SHAN);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the superclass reports for the status bar setting.
        return !super.isStatusBarEnabled();
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Acts only when the host switches to its tab at position 1; it then reloads with the
        // current filter and re-reads the title.
        if (event.getSelectPosition() == 1) {
            refreshServerData(true);
            setTitle(LoginHelper.getCompanyName());
            LogUtils.d("刷新接口");
        }
    }

    @Subscribe
    public void onConfirmOrderEvent(ConfirmOrderEvent event) {
        // Posts the accept request right away, and its success handler moves the list to the
        // second tab.
        postConfirmOrder(event);
        LogUtils.d("未接单-确认订单");
    }

    @Subscribe
    public void onCancelOrderEvent(CancelOrderEvent event) {
        // Events flagged as coming from a detail screen are ignored, and only list-originated
        // cancels are posted from here.
        if (!event.isDetail()) {
            postCancelReason(event);
            LogUtils.d("点击了确定-取消原因回调");
        }
    }

    @Subscribe
    public void onYesCancelOrderEvent(YesCancelOrderEvent event) {
        // Like onCancelOrderEvent, only events not flagged as detail are handled.
        if (!event.isDetail()) {
            postYesCancelReason(event);
            LogUtils.d("同意取消");
        }
    }

    @Subscribe
    public void onConfirmAuntEvent(ConfirmAuntEvent event) {
        postConfirmAunt(event);
        LogUtils.d("未服务-确认阿姨");
    }

    /**
     * When an item's countdown ends, SET_ORDER is posted for that order; its success handler is
     * empty, so the list is not reloaded.
     */
    @Subscribe
    public void onCountDownvent(CountDownEvent event) {
        postSetOrder(event);
        LogUtils.d("倒计时结束后请求接口");
    }

    private void postSetOrder(CountDownEvent event) {
        // Each post in this fragment sends token, company_id and company_info_id from LoginHelper
        // along with the request-specific fields.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.SET_ORDER, httpParams, new MyCallback<ObjectDTO>() {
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
            public void onSuccess(ObjectDTO response) {
            }
        });
    }

    //未接单-确定接单
    private void postConfirmOrder(ConfirmOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());
        httpParams.put("type", 2);
        Api.post(getActivity(), ApiUrl.GET_ORDER, httpParams, new MyCallback<ObjectDTO>() {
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
            public void onSuccess(ObjectDTO objectDTO) {
                // The tab state is set by hand here, and tabType is read back from the layout
                // (index 1 gives 2) so it matches the visible tab.
                tabLayout.setCurrentTab(1);
                tabType = tabLayout.getCurrentTab() + 1;
                recyclerViewHeader.setVisibility(View.VISIBLE);
                // The chips for TAB_NOT_SERVED are loaded directly, matching what onTabSelect
                // shows for that tab.
                mOrderListHeaderAdapter.setNewData(HeaderDataHelper.getListForStatus(Constant.TAB_NOT_SERVED));
                getServerData(true, HeaderDataHelper.STATUS_ALL);
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });

    }

    //未接单-取消订单
    private void postCancelReason(CancelOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("order_id", event.getOrderId());
        // The cancel reason and cancel type both come from the event, which carries what the user
        // chose.
        httpParams.put("desc", event.getReason());
        httpParams.put("type", event.getType());
        Api.post(getActivity(), ApiUrl.CANCEL_ORDER, httpParams, new MyCallback<ObjectDTO>() {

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
            public void onSuccess(ObjectDTO objectDTO) {
                // A reload keeps the current tab and chip, so the cancelled order drops out of the
                // visible list.
                refreshServerData(true);
            }
        });
    }

    //未接单-同意取消
    private void postYesCancelReason(YesCancelOrderEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The refund amount comes from the event, and the agree-to-cancel request posts to
        // BACK_MONEY.
        httpParams.put("backmoney", event.getBackMoney());
        httpParams.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.BACK_MONEY, httpParams, new MyCallback<ObjectDTO>() {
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
            public void onSuccess(ObjectDTO objectDTO) {
                refreshServerData(true);
            }
        });

    }

    //未服务-确认阿姨
    private void postConfirmAunt(ConfirmAuntEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("order_id", event.getOrderId());
        // The staff-confirmation request sends the literal type 1.
        httpParams.put("type", 1);
        Api.post(getActivity(), ApiUrl.AFFIRM_AUNT, httpParams, new MyCallback<ObjectDTO>() {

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
            public void onSuccess(ObjectDTO objectDTO) {
                refreshServerData(true);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // tabType is read again from the tab layout when the fragment returns to view, which keeps
        // it aligned with the visible tab.
        tabType = tabLayout.getCurrentTab() + 1;
        if (mAdapter != null && mAdapter.getData().size() != 0) {
            // Countdowns restart from the device clock in whole seconds; for example, 1234567 ms
            // becomes "1234", since integer division drops the remainder.
            mAdapter.setNowTime(String.valueOf(System.currentTimeMillis() / 1000));
            mAdapter.onCountStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null && mAdapter.getData().size() != 0) {
            // Countdowns are stopped only while the adapter holds rows, mirroring the guard in
            // onStart.
            mAdapter.onCountStop();
        }
    }

    /**
     * Page counter shared by both list endpoints: a refresh resets it to 1 and a load-more
     * advances it before the request (and takes it back if that fails), so three pulls after a
     * refresh ask for page 4. A status of -1 means no header filter: ORDER_LIST is queried with
     * tabType, otherwise SEND_ORDER with the given status code.
     */
    private void getServerData(boolean isRefresh, int status) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("page", page);
        String url;
        if (status == HeaderDataHelper.STATUS_ALL) {
            url = ApiUrl.ORDER_LIST;
            httpParams.put("status", tabType);
            getOrderListDefault(isRefresh, httpParams, url);

        } else {
            url = ApiUrl.SEND_ORDER;
            httpParams.put("status", status);
            getOrderListFilter(isRefresh, httpParams, url);
        }


    }

    /**
     * Loads an unfiltered page from ORDER_LIST, which returns list metadata as well as the orders.
     */
    private void getOrderListDefault(final boolean isRefresh, HttpParams httpParams, String url) {
        Api.post(getActivity(), url, httpParams, new MyCallback<OrderListDTO>() {
            @Override
            public void onFinish() {
                // Both spinners are finished whatever started the request, so a refresh and a
                // load-more share one completion path.
                showComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Response<OrderListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void onSuccess(OrderListDTO Response) {
                if (Response != null) {
                    if (Response.getData() != null) {
                        // The server flags and now_time are applied before the rows change, so
                        // rows render against the server's clock instead of the device's.
                        mAdapter.setAuth(Response.getData().isAuth());
                        mAdapter.setNowTime(Response.getData().getNow_time());
                        mAdapter.setIsOne(Response.getData().isIs_one());
                    }
                    if (isRefresh) {
                        //刷新返回的数据不足一页时，直接给最后一条数据加上标记
                        if (Response.getData() != null && Response.getData().getList().size() < 10 && (Response.getData().getList().size() != 0)) {
                            // For example, a refresh that returns 7 orders flags index 6 with
                            // setOneOrder(true), while a full 10 flags nothing.
                            Response.getData().getList().get(Response.getData().getList().size() - 1).setOneOrder(true);
                        }
                        // A response with no data clears the list, which then shows the empty view
                        // below.
                        mAdapter.setNewData(Response.getData() != null ? Response.getData().getList() : null);
                    } else {
                        //当上拉加载+直到最后一条数据，服务器又没有返回数据，所以直接对现有的数据最后一条标记刷新标记
                        // 同理，当上拉加载最后一页数据长度不是10的时候，直接对最后一条数据进行刷新标记
                        if (Response.getData() != null) {
                            if (Response.getData().getList().size() == 0) {
                                if (mAdapter.getData().size() != 0) {
                                    // The already-shown last row is flagged in place because an
                                    // empty page brings no new row to mark.
                                    mAdapter.getData().get(mAdapter.getData().size() - 1).setOneOrder(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else if (Response.getData().getList().size() < 10) {
                                // For example, a load-more returning 4 orders flags the 4th of
                                // them before addData appends it to the end.
                                Response.getData().getList().get(Response.getData().getList().size() - 1).setOneOrder(true);
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.addData(Response.getData().getList());
                        }
                    }
                    // The empty view is set only when no rows remain after the refresh or append.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false); //没有数据的时候，让上拉加载失效
                    } else {
                        if (mAdapter.getData().size() % 10 == 0) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // This check runs last, so it sets the final load-more state: it stays on only
                    // if this response held at least ten orders (10 keeps it on, 9 turns it off).
                    if (Response.getData() == null || Response.getData().getList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * Loads a chip-filtered page from SEND_ORDER, where data is the order list itself, with no
     * server time, flags or last-row marking.
     */
    private void getOrderListFilter(final boolean isRefresh, HttpParams httpParams, String url) {
        Api.post(getActivity(), url, httpParams, new MyCallback<OrderListFilterDTO>() {

            @Override
            public void onFinish() {
                showComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Response<OrderListFilterDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void onSuccess(OrderListFilterDTO orderListFilterDTO) {
                if (orderListFilterDTO != null) {
                    if (isRefresh) {
                        // A refresh replaces the rows even when data is null, which empties the
                        // list.
                        mAdapter.setNewData(orderListFilterDTO.getData());
                    } else {
                        if (orderListFilterDTO.getData() != null) {
                            // A load-more with null data leaves the rows as they are, but the page
                            // counter stays advanced.
                            mAdapter.addData(orderListFilterDTO.getData());
                        }
                    }
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false); //没有数据的时候，让上拉加载失效
                    } else {
                        if (mAdapter.getData().size() % 10 == 0) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // This runs last and sets the final load-more state: enabled only when this
                    // response returned ten or more orders.
                    if (orderListFilterDTO.getData() == null || orderListFilterDTO.getData().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        //在这里刷新界面
        if (DialogHelper.CURRENT_EVENT_FLAG == 4) {
            refreshServerData(true);
            DialogHelper.showDefaultDialog("温馨提示", "交费成功，到期时间为" + TextHelper.getCurrentMemberString(), null, "我知道了", null);
        }
    }
}
