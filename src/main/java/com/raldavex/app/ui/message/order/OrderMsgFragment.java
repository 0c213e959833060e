/*
 * Shows a pull-to-refresh, paged list of order messages. Refresh and load-more both go through
 * getServerData. That method keeps the page number in the shared page field and posts it with the
 * login ids to the message-list endpoint. On success it either replaces or appends the adapter
 * data and then decides whether load-more stays enabled. Tapping a row that has content opens that
 * order's detail screen.
 */
package com.raldavex.app.ui.message.order;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.MsgOrderDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.orderDetail.OrderDetailActivity;
import com.raldavex.app.ui.fragment.homefragment.HomeFragment;
import com.raldavex.app.ui.message.MessageActivity;
import com.raldavex.app.ui.message.MsgFragment;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class OrderMsgFragment extends MyLazyFragment<MessageActivity> {
    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The page sent to the server. It is reset to 1 on refresh, raised by one before each
     * load-more, and lowered again if that load-more fails.
     */
    private int page;
    private MsgFmOrderAdapter mAdapter;
    /**
     * Inflated once in initRecycler and handed to the adapter whenever a successful load leaves
     * the list empty.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }


    @Override
    protected void initView() {
        setTitle("订单消息");
        initRecycler();
    }

    @Override
    protected void initData() {
        // Called with the order message type just before the first fetch of page 1.
        HomeFragment.setServerMsgCount(getActivity(), MsgFragment.MSG_ORDER);
        getServerData(true);
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onLeftClick(View v) {
        Navigation.findNavController(v).navigateUp();
    }


    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // Lets the layout fire onLoadMore by itself when the list is scrolled to the end, as long
        // as load-more is enabled.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });
        // The parent is passed only so the inflated view gets matching layout params; false keeps
        // it unattached, because setEmptyView places it later.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MsgFmOrderAdapter(new ArrayList<>());
        // Attaches the adapter to the RecyclerView, which the adapter needs before it can show the
        // empty view.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without content have no order id to open, so taps on them do nothing.
                if (mAdapter.getItem(position).getContent() != null) {
                    OrderDetailActivity.start(getActivity(), mAdapter.getItem(position).getContent().getOrder_id(), true,false,false);
                }
            }
        });
    }

    //---------------------------------------- server
    private void getServerData(final boolean isRefresh) {
        // A refresh always restarts at page 1, and a load-more asks for the next page. For
        // example, after a refresh and two load-mores, page is 3.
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
        httpParams.put("type", MsgFragment.MSG_ORDER);
        Api.post(getActivity(), ApiUrl.MESSAGE_LIST, httpParams, new MyCallback<MsgOrderDTO>() {
            @Override
            public void onFinish() {
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike, and onFinish runs after success and after failure.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(MsgOrderDTO response) {
                // A null data list leaves the adapter contents and the load-more state as they
                // were.
                if (response.getData() != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(response.getData());
                    } else {
                        // An empty later page adds nothing, so the rows already loaded stay as
                        // they are.
                        if (response.getData().size() != 0) {
                            mAdapter.addData(response.getData());
                        }
                    }
                    // An empty result shows the empty view. Otherwise load-more is enabled only
                    // when the total row count is a multiple of ten, e.g. 20 rows enables it and
                    // 23 disables it.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        if (mAdapter.getData().size() % 10 == 0) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // This check on the page just received runs last, so it sets the final
                    // load-more state. For example, a page of 7 items turns it off and a page of
                    // 10 turns it on, whatever the total-based check above chose.
                    if (response.getData().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<MsgOrderDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }
}
