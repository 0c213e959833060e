/*
 * Lists past withdrawals ten per page. initData loads page 1, pull-to-refresh reloads page 1 and
 * replaces the list, and load-more asks for the next page and appends it. page holds the last page
 * requested and is rolled back when a load-more fails. onFinish stops both spinners whichever one
 * started, and after each success the size of the page just received decides whether load-more
 * stays enabled.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.WithDrawListDTO;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class WithDrawListActivity extends MyActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private WithDrawAdapter mAdapter;
    private View emptyView;
    /**
     * Last page number requested; 1 after a refresh.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_list;
    }

    @Override
    protected void initView() {
        setTitle("提现记录");
        initRecycler();
    }

    @Override
    protected void initData() {
        getServerData(true);
    }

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
                // With nothing loaded, load-more ends at once instead of requesting page 2.
                if (mAdapter.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getServerData(false);
            }
        });
        // Inflated against the recycler's parent for layout params but not attached; it is only
        // installed when a load ends with no rows.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_coupon, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WithDrawAdapter(new ArrayList<>());
        // This also sets the adapter on the RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Example: after pages 1 and 2 have loaded, page is 2 and a load-more requests 3; if that
     * fails onError sets it back to 2.
     */
    private void getServerData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("page", page);//页码
        // The 10 here must match the 10 used in the load-more checks in onSuccess.
        params.put("num", "10");//每页记录数
        Api.post(getActivity(), ApiUrl.TIXIAN_GETCASHLIST, params, new MyCallback<WithDrawListDTO>() {
            @Override
            public void onFinish() {
                // Both are stopped because this callback serves refresh and load-more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(WithDrawListDTO withDrawListDTO) {
                if (withDrawListDTO.getData() != null) {
                    if (isRefresh) {
                        // The row list sits three levels deep in the response. A refresh replaces
                        // the rows, and a load-more appends only a non-empty page.
                        mAdapter.setNewData(withDrawListDTO.getData().getData().getData());
                    } else if (withDrawListDTO.getData().getData().getData().size() != 0) {
                        mAdapter.addData(withDrawListDTO.getData().getData().getData());
                    }
                    // No rows at all shows the empty view.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    } else if (mAdapter.getData().size() % 10 == 0) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // This check runs last, so it sets the final load-more state: a full page of
                    // 10 keeps it on, while a page of 7 turns it off.
                    if (withDrawListDTO.getData().getData().getData().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<WithDrawListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

}
