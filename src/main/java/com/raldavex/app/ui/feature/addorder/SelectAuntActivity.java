/*
 * Shows a paged list of aunts for one service, posts the tapped aunt as an AuntSelectEvent on the
 * default EventBus and closes. The service id comes from the intent. initData and pull-to-refresh
 * load page 1, and load-more fetches the following page; the page field is the counter shared by
 * these calls. Responses replace or extend the adapter's list, and an empty result shows a
 * placeholder view. Tapping the search bar opens a separate aunt search screen.
 */
package com.raldavex.app.ui.feature.addorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.dataRespone.http.dto.SelectAuntAddOrderDTO;
import com.raldavex.app.event.AuntSelectEvent;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.fragment.auntfragment.AuntAdapter;
import com.raldavex.app.ui.fragment.auntfragment.search.AuntSearchActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectAuntActivity extends MyActivity {

    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AuntAdapter mAdapter;

    /**
     * serviceId is sent as serve_id in every list request.
     */
    public static void start(Context context, int serviceId) {
        Intent intent = new Intent(context, SelectAuntActivity.class);
        intent.putExtra("intent_service_id", serviceId);
        context.startActivity(intent);
    }

    private int serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_aunt;
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, and that 0 is then sent as serve_id.
        serviceId = getIntent().getIntExtra("intent_service_id", 0);
        initRecycler();
        // et_search is a TextView used as a button, so this sets its visible text rather than a
        // hint.
        et_search.setText("请输入阿姨姓名");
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
                // With nothing loaded there is no page to follow, so load-more ends at once
                // instead of asking for page 2.
                if (mAdapter.getData().size() == 0) {
                    //如果没有数据 ， 需要停止本次加载更多
                    refreshLayout.finishLoadMore();
                    return;
                }
                getServerData(false);
            }
        });
        // The placeholder is inflated against the list's parent without being attached. The
        // adapter shows it only after setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mAdapter = new AuntAdapter(new ArrayList<>());
        mAdapter.setShowBottomBar(false);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AuntListDTO.DataBean.AuntListBean auntListBean = mAdapter.getItem(position);
                // AddOrderActivity has a subscriber for this event that shows the aunt's name and
                // stores the bean. This screen closes right after posting.
                EventBus.getDefault().post(new AuntSelectEvent(auntListBean));
                SelectAuntActivity.this.finish();
            }
        });
    }

    private View emptyView;
    private int page;

    /**
     * The counter moves before the request: refresh sets page to 1, and each load-more raises it
     * by one, giving 1, 2, 3. onError steps back only for load-more.
     */
    private void getServerData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        httpParams.put("serve_id", serviceId);
        httpParams.put("page", page);
        Api.post(getActivity(), ApiUrl.RETURN_AUNT, httpParams, new MyCallback<SelectAuntAddOrderDTO>() {

            @Override
            public void onFinish() {
                // Both finish calls run whichever indicator was active, so the spinner stops on
                // success and on failure.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(SelectAuntAddOrderDTO dto) {
                // A response without data leaves the list untouched.
                if (dto.getData() != null) {
                    if (isRefresh) {
                        // A refresh replaces the whole list. A load-more appends only when the
                        // page has at least one aunt.
                        mAdapter.setNewData(dto.getData().getAunt_list());
                    } else if (dto.getData().getAunt_list().size() != 0) {
                        mAdapter.addData(dto.getData().getAunt_list());
                    }
                    // The placeholder is set only when the combined list is empty, for example
                    // when a refresh returns no aunts.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                    }
                }
            }

            @Override
            public void onError(Response<SelectAuntAddOrderDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    @Override
    protected int getTitleId() {
        return R.id.bar_view;
    }

    @OnClick({R.id.et_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                //搜索阿姨
                AuntSearchActivity.start(getActivity(), AuntSearchActivity.HIDE_BOTTOM_BAR);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
