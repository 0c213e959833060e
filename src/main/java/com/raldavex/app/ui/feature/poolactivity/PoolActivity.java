/*
 * Lists open pool orders page by page from ApiUrl.POND_LIST and lets the merchant take one.
 * getServerData is the single loader. Pull-to-refresh, the first initData call, a TabChangedEvent
 * for position 0 and a matching PaySuccessEvent all ask for page 1, while load-more asks for the
 * next page. Each successful response also overwrites isAuth and isOne. confirmOrder reads these
 * flags to choose between opening MatchAuntActivity and showing the dialog, and item clicks pass
 * them on to PoolOrderDetailActivity. After each response, load-more is switched on or off from
 * how many rows came back.
 */
package com.raldavex.app.ui.feature.poolactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.PoolListDTO;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;
import com.raldavex.app.ui.fragment.homefragment.HomeFragment;
import com.raldavex.app.ui.message.MsgFragment;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 抢单池
 */
public final class PoolActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;

    /**
     * Starts empty and is filled only through setNewData on refresh and addData on load-more.
     */
    private PoolAdapter mAdapter;
    /**
     * Built once in initRecycler and handed to the adapter whenever the list ends up with no rows.
     */
    private View emptyView;
    /**
     * This is the page last requested. A refresh resets it to 1, and a load-more increments it
     * before the request is sent and takes it back if the request fails.
     */
    private int page;//刷新页码
    /**
     * Both flags come from the latest successful list response and stay false until the first one
     * arrives.
     */
    private boolean isAuth;
    private boolean isOne;//是否是一单主商家

    public static void start(Context context) {
        Intent intent = new Intent(context, PoolActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pool;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("抢单池");
        initRecycler();
    }

    @Override
    protected void initData() {
        HomeFragment.setServerMsgCount(getActivity(), MsgFragment.MSG_POOL);
        getServerData(true);
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        //是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });


        // Inflated against the list's parent so it gets fitting layout params, but not attached;
        // the adapter shows it later through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default,
                (ViewGroup) recyclerView.getParent(), false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mAdapter = new PoolAdapter(new ArrayList<>());
        // Attaches the adapter to the list so the click listeners below and setEmptyView act on
        // this list.
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the flags as they stand now, so the detail screen starts with the same
                // rights this list has.
                PoolOrderDetailActivity.start(getActivity(),
                        mAdapter.getItem(position).getOrder_id(), isAuth, isOne);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The confirm view is registered for each row in PoolAdapter.convert; other child
                // views of a row are ignored here.
                if (view.getId() == R.id.tv_confirm) {
                    confirmOrder(position);
                }
            }
        });
    }

    /**
     * 确认接单
     */
    private void confirmOrder(int position) {
        // Authorised merchants and single-order merchants take the same path into
        // MatchAuntActivity with the row's order id, begin time and serve id; anyone else gets the
        // dialog.
        if (isAuth) {
            MatchAuntActivity.startMatchAunt(getActivity(),
                    mAdapter.getItem(position).getOrder_id(),
                    mAdapter.getItem(position).getBegin_time(),
                    2,
                    mAdapter.getItem(position).getServe_id());
        } else {
            //一单主商家可以直接抢单
            if (isOne) {
                MatchAuntActivity.startMatchAunt(getActivity(),
                        mAdapter.getItem(position).getOrder_id(),
                        mAdapter.getItem(position).getBegin_time(),
                        2,
                        mAdapter.getItem(position).getServe_id());
            } else {
                // The 2 passed here is the same value onWeiPayEvent compares with
                // DialogHelper.CURRENT_EVENT_FLAG.
                DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 2);

            }
        }


    }

    /**
     * 获取服务器数据
     */
    private void getServerData(boolean isRefresh) {
        // The page changes before the request is sent, so the first load-more after a refresh asks
        // for page 2.
        if (isRefresh) {
            page = 1;//重置刷新页码
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The callback below keeps isRefresh, so each response is applied as a replace or an
        // append according to the request that produced it.
        params.put("page", page);
        Api.post(getActivity(), ApiUrl.POND_LIST, params, new MyCallback<PoolListDTO>() {

            @Override
            public void onFinish() {
                // PoolActivity_ViewBinding.unbind sets this field to null, so a callback that
                // arrives late must not touch it.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();//滑动刷新拦界面停止刷新
                    refreshLayout.finishRefresh();//顶部刷新动画停止刷新
                }
            }

            @Override
            public void onSuccess(PoolListDTO orderDTO) {
                // A null body or null data changes nothing: the list, the flags and the load-more
                // state stay as they were.
                if (orderDTO != null && orderDTO.getData() != null) {
                    isAuth = orderDTO.getData().isAuth();//是否认证可以抢单了
                    isOne = orderDTO.getData().isIs_one();//是否一单主

                    if (isRefresh) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh(true);

                        mAdapter.setNewData(orderDTO.getData().getList());
                    } else {
                        // An empty next page adds nothing, and the size checks below then turn
                        // load-more off.
                        if (orderDTO.getData().getList().size() == 0) {
                            refreshLayout.finishLoadMore();
                        } else {
                            mAdapter.addData(orderDTO.getData().getList());
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // First check on the whole list: no rows shows the empty view and stops
                    // load-more. A multiple of 10, such as 20, keeps it on, and any other count,
                    // such as 23, turns it off.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    } else if (mAdapter.getData().size() % 10 == 0) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // This check on the returned page runs last and so decides the final state: a
                    // page of 10 or more rows leaves load-more on, and a page of 7 turns it off.
                    if (orderDTO.getData().getList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);

                    }

                }

            }

            @Override
            public void onError(Response<PoolListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();//滑动刷新拦界面停止刷新
                    refreshLayout.finishRefresh();//顶部刷新动画停止刷新
                }
            }
        });
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Only position 0 reloads. PoolOrderDetailActivity posts TabChangedEvent(0) after a
        // successful match, so this list is then requested again from page 1.
        if (event.getSelectPosition() == 0) {
            getServerData(true);
        }
    }

    @OnClick({R.id.tv_bar_right})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bar_right) {
            EditCompanyDetailActivity.start(getActivity(), EditCompanyDetailActivity.PAGE_WAN_SHAN);
        }
    }

    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        // Reloads page 1 and shows the paid notice only when the flag equals 2, the value
        // confirmOrder passes to showNoHuiYuanDialog; the detail screen checks for 3 instead.
        if (DialogHelper.CURRENT_EVENT_FLAG == 2) {
            getServerData(true);
            DialogHelper.showDefaultDialog("温馨提示",
                    "交费成功，到期时间为" + TextHelper.getCurrentMemberString(),
                    null,
                    "我知道了",
                    null);
        }
    }
}
