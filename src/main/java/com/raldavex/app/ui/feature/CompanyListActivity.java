/*
 * Lists the companies returned by RETURN_COMPANY for one sub-service and opens the requirement
 * form for the tapped company. initView reads the optional extras and sets up pull-to-refresh and
 * the adapter. initData shows the loading view and makes the first request, and each refresh
 * repeats the same request. The response either replaces the rows or, when it holds no companies,
 * clears them and shows the empty view. The sub-service id and service day from the intent go
 * unchanged to the form, together with the company id.
 */
package com.raldavex.app.ui.feature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.feature.publishingRequirements.PublishingRequirementsActivity;
import com.raldavex.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业: the companies that offer a service (RETURN_COMPANY). A tap opens 发布需求 for that company;
 * PublishingSuccessActivity closes this screen once the requirement is published.
 * Extras (optional): "intent_son_serve_id" (int) and "intent_filter_time" (String, the service day),
 * passed on to 发布需求.
 */
public final class CompanyListActivity extends MyActivity {

    private static final String INTENT_SON_SERVE_ID = "intent_son_serve_id";
    private static final String INTENT_FILTER_TIME = "intent_filter_time";

    private SmartRefreshLayout refreshLayout;
    private CompanyAdapter mAdapter;
    private View emptyView;

    private int sonServeId;
    private String filterTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("选择企业");
        // A missing extra gives -1, which is then sent as son_serve_id and passed on to the form;
        // a missing time stays null.
        sonServeId = getIntent().getIntExtra(INTENT_SON_SERVE_ID, -1);
        filterTime = getIntent().getStringExtra(INTENT_FILTER_TIME);

        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull repeats the request without the loading view; onFinish stops the refresh
                // animation.
                getServerData();
            }
        });

        // Inflated against the list's parent so it gets matching layout params, but not attached;
        // the adapter places it when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyAdapter(new ArrayList<PublishingDefaultDataDTO.DataBean.CompanyBean>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublishingDefaultDataDTO.DataBean.CompanyBean company = mAdapter.getItem(position);
                if (company != null) {
                    // The -1 and the empty string are passed as given; the company id is the only
                    // value taken from the row.
                    PublishingRequirementsActivity.start(getActivity(), -1, "", sonServeId, filterTime, company.getCompany_id());
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        getServerData();
    }

    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        // The login token and company ids are read from LoginHelper at each request, so a refresh
        // uses the current login.
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("son_serve_id", sonServeId);
        Api.post(getActivity(), ApiUrl.RETURN_COMPANY, httpParams, new MyCallback<PublishingDefaultDataDTO>() {
            @Override
            public void onFinish() {
                // Serves both the first load and a refresh, so it ends the loading view and the
                // refresh animation together.
                super.onFinish();
                showComplete();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(PublishingDefaultDataDTO dto) {
                List<PublishingDefaultDataDTO.DataBean.CompanyBean> list = null;
                if (dto != null && dto.getData() != null) {
                    list = dto.getData().getCompany();
                }
                // A null response, null data, a null company list and an empty list all end here.
                // Clearing first stops stale rows from an earlier load showing next to the empty
                // view.
                if (list == null || list.size() == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    mAdapter.setNewData(list);
                }
            }
        });
    }

    /**
     * Company rows in the same item layout as the publishing sheet, without its coupon strip.
     */
    private static final class CompanyAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.CompanyBean, BaseViewHolder> {

        private CompanyAdapter(List<PublishingDefaultDataDTO.DataBean.CompanyBean> data) {
            // item_bottom_sheet also carries a nested list, which convert hides.
            super(R.layout.item_bottom_sheet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PublishingDefaultDataDTO.DataBean.CompanyBean item) {
            ImageView imageView = helper.getView(R.id.iv_photo);
            // The stored image key is appended to a fixed prefix; default_company shows while
            // loading and on error.
            ImageLoader.with(mContext).load("http://oss.example/" + item.getCompany_img())
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.default_company))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_company))
                    .into(imageView);
            helper.setText(R.id.tv_title, item.getCompany_name());
            helper.setText(R.id.tv_pingluntiaoshu, TextHelper.getCommentString(item.getComment_count()));
            helper.setText(R.id.tv_yishou, TextHelper.getYiShouString(item.getOrder_count()));
            helper.setText(R.id.tv_manyidu, TextHelper.getManYiDuString(item.getSatisfaction()));
            RatingBar ratingBar = helper.getView(R.id.rating_bar);
            // String.valueOf accepts any value type; a null becomes "null", which fails parsing
            // and falls back to 0. Example: "4.5" gives 4.5 stars and "" gives 0.
            float rating = 0;
            try {
                rating = Float.parseFloat(String.valueOf(item.getComment_by_company()));
            } catch (NumberFormatException e) {
                rating = 0;
            }
            ratingBar.setRating(rating);
            // false makes the nested list GONE, so the row has no coupon strip.
            helper.setGone(R.id.recycler_view, false);
        }
    }
}
