package com.raldavex.app.ui.message.active;

import android.view.View;
import android.view.ViewGroup;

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
import com.raldavex.app.dataRespone.http.dto.MsgActivteDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.WebActivity;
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

public class ActiveMsgFragment extends MyLazyFragment<MessageActivity> {

    @BindView(R.id.toolbar)
    TitleBar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View emptyView;

    private MsgFmActiveAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_active;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("活动消息");
        initRecycler();
    }

    @Override
    protected void initData() {
        // Called with type 3, the same type this page sends in its list request.
        HomeFragment.setServerMsgCount(getActivity(),MsgFragment.MSG_ACTIVE);

        getServerData(true);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onLeftClick(View v) {
        Navigation.findNavController(v).navigateUp();
    }

    private void initRecycler(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        // The parent supplies layout params only (attach is false). The one instance is reused
        // whenever the list ends up empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MsgFmActiveAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgActivteDTO.DataBean bean = mAdapter.getItem(position);
                if (bean.getContent() != null) {
                    WebActivity.start(requireActivity(),bean.getContent().getUrl());
                }
            }
        });
    }

    /**
     * Current page, starting at 1. A refresh resets it to 1; load-more increments it before the
     * request is sent.
     */
    private int page;
    private void getServerData(boolean isRefresh){
        if(isRefresh){
            page = 1;
        } else {
            page += 1;
        }

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id",LoginHelper.getCompanyId());
        params.put("company_info_id",LoginHelper.getCompanyInfoId());
        params.put("page",page);
        // Type 3 requests activity messages, matching MSG_ACTIVE.
        params.put("type",MsgFragment.MSG_ACTIVE);
        Api.post(getActivity(), ApiUrl.MESSAGE_LIST, params, new MyCallback<MsgActivteDTO>() {
            @Override
            public void onSuccess(MsgActivteDTO baseDto) {
                // A null data list changes nothing; onFinish still stops both indicators.
                if (baseDto.getData() != null){
                    if(isRefresh){
                        mAdapter.setNewData(baseDto.getData());
                    }else {
                        // An empty page leaves the rows already loaded untouched.
                        if(baseDto.getData().size() != 0){
                            mAdapter.addData(baseDto.getData());
                        }
                    }

                    if(mAdapter.getData().size() == 0){
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // Load-more stays on only when the total is a multiple of 10, e.g. 20 rows
                        // on, 23 off.
                        if( (mAdapter.getData().size() % 10) == 0){
                            refreshLayout.setEnableLoadMore(true);
                        }
                        else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    // Runs last, so it decides the final state: more pages are offered only if
                    // this response held 10 or more rows. E.g. 20 rows in total but 7 in this
                    // response turns load-more off.
                    if(baseDto.getData().size() < 10){
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }

                }

            }

            @Override
            public void onFinish() {
                // One callback serves both refresh and load-more, so both indicators are finished
                // on every completion.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Response<MsgActivteDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }
}
