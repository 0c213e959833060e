/*
 * Shows one aunt's comments in a paged list, filtered by a good, middle or bad tab. The aunt id
 * arrives through fragment arguments; initView wires the toolbar, the refresh layout and the radio
 * group, and initData starts the first load. Every load goes through getServerData, which shares
 * the page and commentStatus fields with the listeners: pull-to-refresh and tab changes restart at
 * page 1, and load-more advances the page. Each response either replaces or extends the adapter
 * data and relabels the tabs with per-category counts. initRecycler creates the adapter and empty
 * view that the response callback uses.
 */
package com.raldavex.app.ui.feature.commentList;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.CommentDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.mvp.MvpLazyFragment;
import com.raldavex.app.ui.adapter.CommentAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 文 件 名: CommentFragment.java
 */
public class CommentFragment extends MvpLazyFragment implements CommentContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommentAdapter mCommentAdapter;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rb_chaping)
    RadioButton rbChaping;
    @BindView(R.id.rb_haoping)
    RadioButton rbHaoping;
    @BindView(R.id.rb_zhongping)
    RadioButton rbZhongping;

    /**
     * Current page number, reset to 1 by every refresh; onError rolls back a failed load-more
     * increment.
     */
    private int page;


    /**
     * Sent as the "status" parameter; starts as COMMENT_GOOD, so the first load asks for status 1
     * until a tab change sets 2 or 3.
     */
    private int commentStatus = COMMENT_GOOD;
    private static final int COMMENT_GOOD = 1;
    private static final int COMMENT_MID = 2;
    private static final int COMMENT_BAD = 3;

    /**
     * Inflated once in initRecycler and handed to the adapter whenever a response leaves the list
     * without items.
     */
    private View emptyView ;
    @Override
    protected int getTitleId() {
        return R.id.coordinator;
    }

    /**
     * Stays 0 when getArguments() is null; when the activity lacked the extra, the argument itself
     * is -1.
     */
    private int auntId;


    public static CommentFragment newInstance(int auntId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_aunt_id", auntId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }


    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @Override
    protected void initView() {

        if (getArguments() != null) {
            auntId = getArguments().getInt("intent_aunt_id");
        }
        toolbar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setTitle("用户评论");
        toolbar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        initRecycler();

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id outside the three cases leaves commentStatus unchanged, but the list still
                // reloads with the previous filter.
                switch (checkedId) {
                    case R.id.rb_haoping:   //好评
                        commentStatus = COMMENT_GOOD;
                        break;
                    case R.id.rb_zhongping:   //中评
                        commentStatus = COMMENT_MID;
                        break;
                    case R.id.rb_chaping:   //差评
                        commentStatus = COMMENT_BAD;
                        break;
                    default:
                        break;
                }
                // Each tab change restarts at page 1, so the pages loaded for the previous
                // category are replaced rather than appended to.
                showLoading();
                getServerData(true);
            }
        });
    }

    @Override
    protected void initData() {
        getServerData(true);
    }

    /**
     * Builds the request from the LoginHelper session values plus page, status and aunt id.
     * Example: a refresh sends page 1, and two load-mores then send 2 and 3; if the third fails,
     * onError sets page back to 2, so the next load-more asks for 3 again.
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
        params.put("page", page);
        params.put("status", commentStatus);
        params.put("aunt_id", auntId);

        Api.post(getActivity(), ApiUrl.COMMENT_AUNT, params, new MyCallback<CommentDTO>() {
            @Override
            public void onFinish() {
                // The views are nulled on unbind, so this check skips UI work when the response
                // arrives after the view is gone. Both finish calls run whichever action started
                // the load.
                if (refreshLayout!=null){
                    showComplete();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommentDTO commentDTO) {
                // With null data nothing changes: the tabs keep their old counts and the list
                // keeps its items.
                if (commentDTO.getData() != null) {
                    rbHaoping.setText("好评"+commentDTO.getData().getCount().getGood_count());
                    rbZhongping.setText("中评"+commentDTO.getData().getCount().getGeneral());
                    rbChaping.setText("差评"+commentDTO.getData().getCount().getBad());

                    // isRefresh is the argument captured from the enclosing call: a refresh
                    // replaces the list, while load-more appends only pages that are not empty.
                    if (isRefresh) {
                        //设置新数据
                        mCommentAdapter.setNewData(commentDTO.getData().getList());
                    } else {
                        //添加新数据
                        if (commentDTO.getData().getList().size() != 0) {
                            mCommentAdapter.addData(commentDTO.getData().getList());
                        }
                    }
                    // The empty view is set only when the adapter holds no items after this
                    // response, for example when a refresh returns an empty list for the chosen
                    // tab.
                    if (mCommentAdapter.getData().size() == 0){
                        mCommentAdapter.setEmptyView(emptyView);
                    }
            }



            }
            @Override
            public void onError(Response<CommentDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });

    }

    private void initRecycler() {
        // Both listeners funnel into getServerData: refresh resets the page and load-more
        // increments it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // Load-more can start as the list nears its end, not only on an explicit pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        // Inflated against the recycler's parent for layout params but not attached to it. Its
        // click listener has an empty body, so tapping the empty view does not start a reload.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list, which the first response replaces through setNewData.
        mCommentAdapter = new CommentAdapter(R.layout.item_comment, new ArrayList<>());

        mCommentAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Returns the opposite of the base class's answer, so this screen flips the status bar setting
     * relative to the default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

}
