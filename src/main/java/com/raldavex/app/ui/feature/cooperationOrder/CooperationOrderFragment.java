/*
 * Shows cooperation orders in three tabs (pool, applied, published), loads them from the server
 * page by page, and turns list actions into server calls. Tab selection, onResume and the refresh
 * event all set currentType. getServerData reads it to pick the endpoint and passes it to the
 * adapter. The shared page counter resets to 1 on refresh and goes up on load-more, and
 * SmartRefreshLayout's load-more is switched on or off from each page's size. Order actions arrive
 * as CooperationOrderEvent over EventBus, and each one posts one request and then reloads page
 * one.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.CooperationDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.entity.TabEntity;
import com.raldavex.app.event.CooperationOrderEvent;
import com.raldavex.app.event.RefreshCooperAtionListEvent;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.fragment.homefragment.HomeFragment;
import com.raldavex.app.ui.message.MsgFragment;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public final class CooperationOrderFragment extends MyLazyFragment<CooperationOrderActivity> {
    /**
     * Takes no arguments, so all state starts from field defaults, with currentType on the pool
     * tab.
     */
    public static CooperationOrderFragment newInstance() {
        return new CooperationOrderFragment();
    }

    /**
     * The generated CooperationOrderFragment_ViewBinding fills these three fields, which is why
     * they are not private; they are null again after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Created in initRecycler, and it must exist before the first getServerData call or the
     * load-more listener runs, since both read it.
     */
    private CooperationOrderAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooperation_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("合作订单");
        // Creates the adapter, empty view and refresh listeners that getServerData relies on, so
        // it runs before any load.
        initRecycler();
        initTabLayout();
    }

    @Override
    protected void initData() {
        HomeFragment.setServerMsgCount(getActivity(), MsgFragment.MSG_HEZUO_ORDER);
        // First load of page one; onStart also reloads page one each time the fragment starts.
        getServerData(true);
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Closes the screen after the base class's own left-click handling.
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // Opens the publish form; after a successful publish that form posts
        // RefreshCooperAtionListEvent, which is handled further down.
        startActivity(CreateCooperationOrderActivity.class);
    }

    private void initTabLayout() {
        // Tab order matters: positions 0, 1 and 2 map to TYPE_POOL, TYPE_APPLIED and
        // TYPE_PUBLISHED in the listener below and in onResume.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("合作订单池"));
        tabEntities.add(new TabEntity("我申请的"));
        tabEntities.add(new TabEntity("我发布的"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    currentType = CooperationOrderFragment.TYPE_POOL;
                } else if (position == 1) {
                    currentType = CooperationOrderFragment.TYPE_APPLIED;
                } else if (position == 2) {
                    currentType = CooperationOrderFragment.TYPE_PUBLISHED;
                }
                // Every tab switch reloads from page one, replacing the previous tab's rows.
                getServerData(true);
            }

            // Tapping the tab that is already selected does nothing; pull-to-refresh reloads it
            // instead.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The values equal the tab positions; currentType holds one of them and is handed to the
     * adapter on each successful load.
     */
    public static final int TYPE_POOL = 0;
    public static final int TYPE_APPLIED = 1;
    public static final int TYPE_PUBLISHED = 2;
    private int currentType = TYPE_POOL;


    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no rows shown there is no next page, so the spinner stops without a request
                // and page is left unchanged.
                if (mAdapter.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    getServerData(false);
                }
            }
        });
        // Inflated once, using the RecyclerView's parent only for layout params and without
        // attaching it; getServerData installs it as the adapter's empty view when a load leaves
        // no rows.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_coupon, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; getServerData fills it with setNewData or addData.
        mAdapter = new CooperationOrderAdapter(new ArrayList<CooperationDTO.DataBean>());

        // Ties the adapter to this RecyclerView so rows appear as setNewData and addData change
        // its list.
        mAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 1-based number of the last requested page, shared by all tabs and reset on each refresh.
     */
    private int page;
    private View emptyView;

    /**
     * Requests one page for currentType: isRefresh true asks for page 1 and replaces the rows,
     * false asks for the next page and appends to them. For example, a refresh followed by two
     * load-mores requests pages 1, 2 and 3.
     */
    private void getServerData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("page", page);
        // Starts as the pool endpoint, so a currentType outside the three constants still loads
        // the pool.
        String url = ApiUrl.POOL_ORDER_POND;
        switch (currentType) {
            case TYPE_POOL:
                url = ApiUrl.POOL_ORDER_POND;
                break;
            case TYPE_APPLIED:
                url = ApiUrl.POOL_APPLY_ORDER;
                break;
            case TYPE_PUBLISHED:
                url = ApiUrl.POOL_MY_ORDER;
                break;
        }
        Api.post(getActivity(), url, params, new MyCallback<CooperationDTO>() {
            @Override
            public void onFinish() {
                // Runs after both success and failure, stopping whichever spinner started this
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(CooperationDTO response) {
                // A null data list leaves the rows and the load-more state as they were.
                if (response.getData() != null) {
                    // currentType is read when the response arrives, so after a quick tab switch
                    // the adapter gets the newer tab's value.
                    mAdapter.setCurrentType(currentType);
                    if (isRefresh) {
                        mAdapter.setNewData(response.getData());
                    } else {
                        // An empty extra page adds nothing, and the page-size check below then
                        // turns load-more off.
                        if (response.getData().size() == 0) {

                        } else {
                            mAdapter.addData(response.getData());
                        }
                    }
                    // The empty view is set only when the whole list is empty after this response.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // Load-more stays on when the total is a multiple of 10, the page size
                        // this code expects; for example, 20 rows enable it and 17 disable it.
                        if (mAdapter.getData().size() % 10 == 0) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // This check runs last, so this response alone decides the final load-more
                    // state: a page of 10 or more keeps it on, and a page of 7 turns it off even
                    // when the total was a multiple of 10.
                    if (response.getData().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }

                }
            }

            @Override
            public void onError(Response<CooperationDTO> response) {
                // A failed refresh keeps page at 1 and leaves the old rows in place.
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    @Subscribe
    public void onRefreshCooperAtionListEvent(RefreshCooperAtionListEvent event) {
        // currentType is assigned directly as well, so the reload uses the published endpoint
        // whether or not the select listener fires for this tab change.
        tabLayout.setCurrentTab(2);
        currentType = TYPE_PUBLISHED;
        getServerData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps currentType in step with the tab shown on screen.
        if (tabLayout.getCurrentTab() == 0) {
            currentType = TYPE_POOL;
        } else if (tabLayout.getCurrentTab() == 1) {
            currentType = TYPE_APPLIED;
        } else if (tabLayout.getCurrentTab() == 2) {
            currentType = TYPE_PUBLISHED;
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's status-bar setting for this fragment.
        return !super.isStatusBarEnabled();
    }

    @Subscribe
    public void onCooperationOrderEvent(CooperationOrderEvent event) {
        // Events flagged as detail are ignored here.
        if (event.isDetail()) {
            return;
        }
        // Type codes 1 to 5 map to apply, cancel, delete, refuse and agree; any other code is
        // ignored.
        switch (event.getType()) {
            case 1:
                postApply(event);
                break;
            case 2:
                postCancel(event);
                break;
            case 3:
                postDelete(event);
                break;
            case 4:
                postJuJue(event);
                break;
            case 5:
                postAgree(event);
                break;
        }
    }

    /**
     * Joins the order for the current company by sending order_id and join_company_id, shows a
     * loading view while the request runs, and reloads page one on success.
     */
    private void postApply(final CooperationOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        params.put("join_company_id", LoginHelper.getCompanyId());
        Api.post(getActivity(), ApiUrl.COO_JOIN_ORDER, params, new MyCallback<ObjectDTO>() {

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
                getServerData(true);
            }
        });
    }

    /**
     * Same request as postApply without join_company_id, sent to the cancel-join endpoint; on
     * success page one reloads so the order's new state shows.
     */
    private void postCancel(final CooperationOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.COO_CANCEL_JOIN, params, new MyCallback<ObjectDTO>() {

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
                getServerData(true);
            }
        });
    }

    /**
     * Deletes by order_id through the delete endpoint, then reloads page one on success.
     */
    private void postDelete(final CooperationOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.COO_DEL_JOIN_ORDER, params, new MyCallback<ObjectDTO>() {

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
                getServerData(true);
            }
        });
    }

    /**
     * Refuses by order_id through the refuse endpoint; on success the list reloads from page one.
     */
    private void postJuJue(final CooperationOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.COO_REFUSE, params, new MyCallback<ObjectDTO>() {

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
                getServerData(true);
            }
        });
    }

    /**
     * Agrees by order_id; on success page one reloads, so the row's changed state comes from the
     * server.
     */
    private void postAgree(final CooperationOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.COO_AGREE, params, new MyCallback<ObjectDTO>() {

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
                getServerData(true);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page one every time the fragment starts, so coming back from the publish form or
        // another screen shows fresh rows.
        getServerData(true);

    }


}
