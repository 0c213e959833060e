/*
 * Shows a paged list of talent-pool records from the server, with two dropdown filters for second-
 * and third-level service categories. initData builds the filter bean from the logged-in account's
 * districts, loads the service tree once through getAllServer and asks for page 1.
 * Pull-to-refresh, load-more, a filter pick, a successful signing request and two EventBus events
 * all go back through getServerData. The indexes selectPositionSecond and selectPositionThird are
 * shared by the popups and the request builder, and point into secondListData, where index 0 is a
 * placeholder that means no filter.
 */
package com.raldavex.app.ui.feature.talentactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.AllServerDTO;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.TalentListDTO;
import com.raldavex.app.entity.FilterBean;
import com.raldavex.app.entity.FilterSelectEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;
import com.raldavex.app.ui.fragment.auntfragment.pop.AuntPopWindow;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class TalentActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_service_filter)
    TextView mTvServiceFilter;
    /**
     * Created in initRecycler; the item, child-click and load-more callbacks read its data list by
     * position.
     */
    private TalentAdapter mAdapter;
    /**
     * Replaced wholesale when a FilterSelectEvent arrives, and that event also reloads page 1.
     */
    private FilterBean mFilterBean;

    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_third)
    TextView tv_third;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;

    @BindView(R.id.ll_one)
    LinearLayout ll_one;

    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;

    /**
     * Starts the screen without extras; everything it shows comes from the login data and the
     * server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TalentActivity.class);
        context.startActivity(intent);
    }
    /**
     * Second-level services from the server, with a placeholder inserted at index 0 and a
     * third-level placeholder at the front of each entry's child list. It stays null until
     * getAllServer succeeds, and while it is null both filter popups do nothing.
     */
    private List<AuntListDTO.DataBean.ServeBean> secondListData;
    /**
     * Index 0 in either list is the placeholder, which makes getServerData send an empty serve_pid
     * or serve_id.
     */
    private int selectPositionSecond,selectPositionThird;
    /**
     * A new popup is built each time a filter row is tapped.
     */
    private AuntPopWindow popupWindow;

    /**
     * Inflated once and handed to the adapter whenever a load leaves the list empty.
     */
    private View emptyView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("阿姨人才库");

        initRecycler();
    }

    @Override
    protected void initData() {

        // Built from the districts of every city the logged-in account manages.
        mFilterBean = new FilterBean(getCityDistrictBeans());

        // Both requests go out together, so the first list load sends empty service ids because
        // both selection indexes are still 0.
        getAllServer();
        getServerData(true);
    }

    /**
     * 返回当前登录者管理的城市和区县列表
     *
     * @return 当前登录者管理的城市和区县列表
     */
    private List<CityBean> getCityDistrictBeans() {
        List<CityBean> cityDistrictBeans = new ArrayList<>();

        List<LoginDTO.DataBean.CityIdBean> loginCities = LoginHelper.getLoginData().getData().getCity_id();

        // The city data source needs a Context, and the activity on top of the stack supplies it.
        final Activity topActivity = ActivityUtils.getTopActivity();
        // 全量的城市列表
        List<CityBean> dbCityBeanList = DataHelper.getCityList(topActivity);

        // 根据当前登录者的城市匹配全量城市列表
        for (LoginDTO.DataBean.CityIdBean loginCity : loginCities) {
            for (CityBean dbCityBean : dbCityBeanList) {
                // Cities are matched by numeric code. The break stops at the first match, so each
                // login city adds its districts at most once, in login order. For example, login
                // cities A then B give A's districts followed by B's.
                if (dbCityBean.getCode() == loginCity.getCity_id()) {
                    // 匹配到城市,添加该城市的区县列表
                    List<CityBean> dbCityDistrictBeans = dbCityBean.getCitylist();
                    cityDistrictBeans.addAll(dbCityDistrictBeans);
                    break;
                }
            }
        }
        // Empty when none of the login cities is found in the full list.
        return cityDistrictBeans;
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded there is no next page to ask for, so the spinner is only
                // closed and page is not advanced.
                if (mAdapter.getData().size() == 0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                getServerData(false);
            }
        });

        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // fit that parent; it is only shown once set as the adapter's empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TalentAdapter(new ArrayList<>());
        // Binding lets the adapter attach itself to this RecyclerView and manage the empty view
        // inside it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it opens the record on that
                // row.
                AuntDetailActivity.startTalent(getActivity(),mAdapter.getData().get(position).getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_confirm is registered for child clicks in TalentAdapter.convert.
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        postSigning(mAdapter.getData().get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Posts the company credentials and uses the children of the first top-level service as the
     * second-level filter list.
     */
    private void getAllServer(){
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        Api.post(getActivity(), ApiUrl.GET_SERVICE, httpParams, new MyCallback<AllServerDTO>() {
            @Override
            public void onSuccess(AllServerDTO response) {
                if (response.getData() != null && response.getData().size() != 0){
                    // A response that arrives after the list is already set is ignored, so the
                    // placeholders are never inserted twice.
                    if (secondListData == null){
                        setTabSelectData(response.getData().get(0).getChild());
                    }
                }
            }
        });
    }

    private int page;
    /**
     * 获取阿姨列表数据
     * @param isRefresh 是否刷新
     */
    private void getServerData(final boolean isRefresh) {
        // Refresh resets to page 1, and load-more advances before sending. onError steps back, so
        // a failed request for page 3 leaves page at 2 and the next load-more asks for 3 again.
        if (isRefresh) {
            page=1;
        } else {
            page++;
        }
        HttpParams httpParams=new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("page", page);
        httpParams.put("role", 3);//人才库固定是3
        // The search fields are sent empty, so only the role and the service ids narrow the list.
        httpParams.put("is_check", "");
        httpParams.put("name",  "");
        httpParams.put("aunt_card",  "");
        // Index 0 is the inserted placeholder, so no second-level filter is sent; any other index
        // sends that entry's id.
        if (selectPositionSecond == 0){
            httpParams.put("serve_pid", "");
        }else {
            httpParams.put("serve_pid",  secondListData.get(this.selectPositionSecond).getId());
        }
        if (selectPositionThird == 0){
            httpParams.put("serve_id", "");
        }else {
            // The third-level id comes from the child list of the current second-level entry, so
            // selectPositionThird must be valid for that list. A new second-level pick resets it
            // to 0 for this reason.
            httpParams.put("serve_id",  this.secondListData.get(this.selectPositionSecond).getChild().get(selectPositionThird).getId());
        }
        Api.post(getActivity(), ApiUrl.PERSONLIST, httpParams, new MyCallback<TalentListDTO>() {
            @Override
            public void onFinish() {
                // Runs after success or error and stops whichever spinner started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(TalentListDTO response) {
                if (response.getData()!=null){
                    if (isRefresh){
                        // A refresh replaces all rows. A load-more only appends, and only when the
                        // page has rows.
                        mAdapter.setNewData(response.getData().getData());
                    }else {
                        if (response.getData().getData().size() !=0){
                            mAdapter.addData(response.getData().getData());
                        }
                    }
                    // An empty list shows the empty view and turns load-more off.
                    if (mAdapter.getData().size() == 0){
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.setEnableLoadMore(false);
                    }else if (mAdapter.getData().size() % 10 == 0 ){
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // This later check sets the final state: a page with fewer than 10 rows is
                    // taken as the last one. For example, a load-more that returns 7 rows turns
                    // load-more off even if the total is a multiple of 10, while 10 rows keep it
                    // on.
                    if (response.getData().getData().size() <10){
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<TalentListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }
    /**
     * 向阿姨发送签约申请
     */
    private void postSigning(int auntId) {
        // Sends a signing request for one record. A loading view covers the call from onStart to
        // onFinish, and success reloads page 1 so the list reflects the change.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("aunt_id", auntId);
        Api.post(getActivity(), ApiUrl.SIGNING, httpParams, new MyCallback<ObjectDTO>() {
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
                toast("发送申请成功");
                getServerData(true);
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 设置tab栏数据
     */
    private void setTabSelectData( List<AuntListDTO.DataBean.ServeBean> dataBeanList) {
        // Runs only once: a null list, or a secondListData that is already filled, leaves
        // everything unchanged.
        if (dataBeanList == null || this.secondListData != null) {
            return;
        }
        // Keeps the server's list object and inserts into it, so the placeholders live in the
        // response lists.
        this.secondListData = dataBeanList;
        // Both placeholders carry id 0. The selection indexes, not these ids, decide whether a
        // filter is sent.
        AuntListDTO.DataBean.ServeBean secondData = new AuntListDTO.DataBean.ServeBean();
        secondData.setName("二级服务");
        secondData.setId(0);

        AuntListDTO.DataBean.ServeBean thirdData = new AuntListDTO.DataBean.ServeBean();
        thirdData.setName("三级服务");
        thirdData.setId(0);

        // After this insert the real entries shift by one, so the first server entry is at index
        // 1.
        secondListData.add(0,secondData);

        secondListData.get(this.selectPositionSecond).setSelected(true);
        tv_second.setText(this.secondListData.get(this.selectPositionSecond).getName());

        for (AuntListDTO.DataBean.ServeBean serveBean :secondListData){
            // One shared placeholder instance goes at the front of every child list, so each entry
            // must have a non-null child list.
            serveBean.getChild().add(0,thirdData);
            // With selectPositionThird at 0 this marks the shared placeholder, so the same object
            // is marked once for each entry.
            serveBean.getChild().get(selectPositionThird).setSelected(true);
        }
        tv_third.setText(secondListData.get(selectPositionSecond).getChild().get(selectPositionThird).getName());
    }

    /**
     * ll_one opens the second-level picker and ll_two opens the third-level picker.
     */
    @OnClick({R.id.ll_one,R.id.ll_two})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_one:
                showSecondServerWindow();
                break;
            case R.id.ll_two:
                showThirdServerWindow();
                break;
        }
    }

    private void showSecondServerWindow(){
        if (secondListData == null)return;

        // The popup gets the current index so it can show it, plus the row and arrow views it
        // anchors to.
        popupWindow=new AuntPopWindow(getActivity(),this.secondListData,selectPositionSecond,ll_one,iv_one);
        popupWindow.setOnItemSelectListener(new AuntPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos, AuntListDTO.DataBean.ServeBean serveBean) {
                // A new second-level pick clears the third-level pick, because the old index
                // belonged to a different child list. The label is reset to match the placeholder.
                selectPositionThird=0;
                tv_second.setText(serveBean.getName());
                selectPositionSecond=pos;
                tv_third.setText("三级服务");
                getServerData(true);
            }
        });
        popupWindow.showPopWindow();
    }
    private void showThirdServerWindow(){
        if (secondListData == null)return;

        // Lists the children of the current second-level entry, placeholder included.
        popupWindow=new AuntPopWindow(getActivity(),this.secondListData.get(selectPositionSecond).getChild(),selectPositionThird,ll_two,iv_two);
        popupWindow.setOnItemSelectListener(new AuntPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos, AuntListDTO.DataBean.ServeBean serveBean) {
                tv_third.setText(serveBean.getName());
                selectPositionThird=pos;
                getServerData(true);
            }
        });
        popupWindow.showPopWindow();
    }

    // region EventBus

    @Subscribe
    public void onFilterSelect(FilterSelectEvent event) {
        mFilterBean = event.getFilterBean();

        // Reloads from page 1 so the list matches the new filter.
        getServerData(true);
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // 当且仅当在第三个 tab
        if (event.getSelectPosition() == 2) {
            getServerData(true);
        }
    }
    // endregion
}
