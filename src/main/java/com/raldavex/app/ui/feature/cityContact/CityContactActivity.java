/*
 * Shows a city picker: an alphabetically indexed list of cities with two header rows above it, one
 * for the current location and one for recent cities, plus a search list that takes its place
 * while the search box has text. initView builds the adapters, decoration and index bar. initData
 * then requests location permission, loads the cities into those objects and fills the headers.
 * Location results reach the headers through onLocationSuccessEvent. A city chosen from any row or
 * search result goes through selectCity, which stores it in history and closes the screen with
 * RESULT_OK.
 */
package com.raldavex.app.ui.feature.cityContact;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.common.MyApplication;
import com.raldavex.app.event.LocationSuccessEvent;
import com.raldavex.app.helper.HistorySearchHelper;
import com.raldavex.app.helper.LocationDataHelper;
import com.raldavex.app.ui.feature.cityContact.adapter.AbstractHeaderRecyclerAndFooterWrapperAdapter;
import com.raldavex.app.ui.feature.cityContact.adapter.CommonAdapter;
import com.raldavex.app.ui.feature.cityContact.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.raldavex.app.ui.feature.cityContact.adapter.OnItemClickListener;
import com.raldavex.app.ui.feature.cityContact.adapter.SearchListAdapter;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.model.CityHeaderListBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;
import com.raldavex.app.widget.baidulocation.BDLocationListener;
import com.raldavex.app.widget.baidulocation.BDLocationService;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 城市选择列表（按字母索引）
 */
public class CityContactActivity extends MyActivity {
    // 指示条
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    //字母旋转提示框
    @BindView(R.id.tv_side_bar_hint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_search)
    RecyclerView recycler_view_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Body list adapter, wrapped by mHeaderAdapter, so positions seen by click listeners include
     * the two header rows.
     */
    private CommonAdapter mAdapter;
    private AbstractHeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<CityBean> mBodyDatas;
    /**
     * Shared index source for the index bar and the floating section titles: the two header beans
     * first, then every city, in the same order as the rows of recycler_view.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Holds two entries: index 0 is the current-location header and index 1 the history header;
     * setHeaderData and the header views rely on those positions.
     */
    private List<CityHeaderListBean> mHeaderDatas;
    private SuspensionDecoration mDecoration;
    private BDLocationService locationService;
    /**
     * Built at construction, so it replaces any callback set earlier on the shared listener
     * instance; onDestroy clears it again.
     */
    private BDAbstractLocationListener mListener = BDLocationListener.getInstance().setOnLocationResultListener(new BDLocationListener.OnLocationResultListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LocationDataHelper.setLocationResultData(location, false);
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_contact;
    }

    @Override
    protected int getTitleId() {
        return R.id.ll_bar;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void initData() {
        initLocation();
        initRecyclerData();
        initRecyclerSearch();
    }

    /**
     * The search adapter is given the same mBodyDatas list as the main list, so this must run
     * after initRecyclerData has loaded it; filtering is left to the adapter's Filter.
     */
    private void initRecyclerSearch() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view_search.setLayoutManager(manager);
        // Inflated against the parent for layout params without attaching it; the adapter shows it
        // when the filter leaves no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_search_city, (ViewGroup) recycler_view_search.getParent(), false);
        SearchListAdapter searchListAdapter=new SearchListAdapter(mBodyDatas);
        searchListAdapter.bindToRecyclerView(recycler_view_search);
        searchListAdapter.setEmptyView(emptyView);
        searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityBean cityBean=searchListAdapter.getItem(position);
                selectCity(cityBean);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text hides the indexed list and shows the search results; clearing the box
                // brings the indexed list back.
                if (TextUtils.isEmpty(s)){
                    frame_content.setVisibility(View.VISIBLE);
                    recycler_view_search.setVisibility(View.GONE);
                }else {
                    frame_content.setVisibility(View.GONE);
                    recycler_view_search.setVisibility(View.VISIBLE);
                }
               // Runs on every change, including the empty string left after clearing the box.
               searchListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The result intent carries no extras; the chosen city is only recorded through
     * HistorySearchHelper before the screen finishes.
     */
    private void selectCity(CityBean cityBean) {
        HistorySearchHelper.addHistorySearchItemLocation(cityBean);
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        mSourceDatas = new ArrayList<>();
        //Header Data
        mHeaderDatas = new ArrayList<>();
        // Placeholder entry showing the "locating" text until setHeaderData puts a real city or an
        // error entry in its place.
        List<CityBean> locationCityList = new ArrayList<>();
        CityBean locationCity = new CityBean();
        locationCity.setName(getResources().getString(R.string.str_locationing));
        locationCityList.add(locationCity);
        mHeaderDatas.add(new CityHeaderListBean(locationCityList, "当前定位","#"));

        //放入最近访问
        List<CityBean> cityBeanList = new ArrayList<>();
        // The history row starts with the stored city; setHeaderData later swaps in the saved
        // history list.
        cityBeanList.add(LocationDataHelper.getCityBean());
        mHeaderDatas.add(new CityHeaderListBean(cityBeanList, "历史访问城市","#"));

        //把这些数据加入至SourceDatas
        mSourceDatas.addAll(mHeaderDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        // mBodyDatas is still null here; the rows arrive later in initRecyclerData through
        // setDatas.
        mAdapter = new CommonAdapter(this, R.layout.item_city, mBodyDatas);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Position counts the two header rows, so position 2 maps to body item 0; adding or
            // removing a header means changing this offset too.
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // 减去两个头部
                CityBean cityBean = mAdapter.getItem(position - 2);
                selectCity(cityBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(getActivity(), mAdapter)
                .setOnResetClickListener(new HeaderRecyclerAndFooterWrapperAdapter.OnResetClickListener() {
            @Override
            public void onResetClick() {
                // locationService is set only after permission is granted, so before that a reset
                // click does nothing.
                if (locationService != null) {
                    locationService.start();
                }
            }

            @Override
            public void onHistoryCity(CityBean cityBean) {
                selectCity(cityBean);
            }

            @Override
            public void onCurrentClick(CityBean cityBean) {
                selectCity(cityBean);
            }
        });
        // Header slots 0 and 1 are bound to the mHeaderDatas entries by index; setHeaderData
        // refreshes rows 0 and 1 and relies on these being the first two.
        mHeaderAdapter.setHeaderView(0, R.layout.item_city_header_top, mHeaderDatas.get(0));
        mHeaderAdapter.setHeaderView(1, R.layout.item_city_header, mHeaderDatas.get(1));
        recycler_view.setAdapter(mHeaderAdapter);

        initSuspensionDecoration();
        recycler_view.addItemDecoration(mDecoration);

        // With two headers set and two header beans already in mSourceDatas, the count given to
        // the index bar is the header count minus 2, so those header rows are not offset a second
        // time.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
    }

    /**
     * Floating section titles drawn over recycler_view; 37dp and 14sp are turned into pixels for
     * the current screen density. It reads mHeaderAdapter, so it must run after that adapter
     * exists.
     */
    private void initSuspensionDecoration() {
        mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37, this.getResources().getDisplayMetrics()))
                .setColorTitleBg(getActivity().getResources().getColor(R.color.color_F7F7F7))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, this.getResources().getDisplayMetrics()))
                .setColorTitleFont(getActivity().getResources().getColor(R.color.color_959595))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
    }

    /**
     * 初始化数据源
     */
    private void initRecyclerData() {
        // Uses mAdapter, mHeaderAdapter, mIndexBar and mDecoration from initRecycler, so initView
        // must have run first.
        mBodyDatas = DataHelper.getCityList(this);
        mAdapter.setDatas(mBodyDatas);
        mHeaderAdapter.notifyDataSetChanged();

        // Appended after the header beans, so the index source follows adapter order: headers
        // first, then cities.
        mSourceDatas.addAll(mBodyDatas);
        mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
        // The city from the current location result is preferred; without one, the stored city
        // bean is shown.
        if (LocationDataHelper.getCurrentCityBean() != null) setHeaderData(LocationDataHelper.getCurrentCityBean());
        else setHeaderData(LocationDataHelper.getCityBean());
    }

    private void setHeaderData(CityBean cityBean) {
        // The location header's list is edited in place and left holding only the given city.
        CityHeaderListBean cityHeaderListBean = mHeaderDatas.get(0);
        cityHeaderListBean.getCityList().clear();
        cityHeaderListBean.getCityList().add(cityBean);

        CityHeaderListBean cityHeaderListBeanHistory = mHeaderDatas.get(1);
        List<CityBean> cityBeanList = new ArrayList<>();
        // Saved history is used when present; otherwise the stored city is used, so the history
        // row still has one entry.
        if (HistorySearchHelper.getHistorySearchListLocation().size()!=0){
            cityBeanList.addAll(HistorySearchHelper.getHistorySearchListLocation());
        }else {
            cityBeanList.add(LocationDataHelper.getCityBean());
        }
        cityHeaderListBeanHistory.setCityList(cityBeanList);

        // Refreshes both header rows, at positions 0 and 1, after their lists change.
        mHeaderAdapter.notifyItemRangeChanged(0, 2);
    }


    private void initLocation() {
        // On refusal only a toast is shown and locationService stays null, which the reset click
        // and onDestroy both check for.
        XXPermissions.with(getActivity())
                // 申请多个权限
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        locationService = ((MyApplication) getApplication()).locationService;
                        locationService.registerListener(mListener);
                        // The option is applied before start, so the first request already uses
                        // the default client option.
                        BDLocationService.setLocationOption(locationService.getDefaultLocationClientOption());
                        locationService.start();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.showLong("请授予定位权限,否则应用无法正常使用");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        // Only the back button is handled in this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent locationSuccessEvent) {
        // Events flagged as home are ignored. On success the current city is shown, and it also
        // becomes the last city when none is stored yet. On failure the location row shows the
        // error message as a city name.
        if (!locationSuccessEvent.isHome()) {
            if (locationSuccessEvent.isSuccess()) {
                if (LocationDataHelper.getLastCityBean() == null) {
                    LocationDataHelper.setLastCityBean(LocationDataHelper.getCurrentCityBean());
                }
                setHeaderData(LocationDataHelper.getCurrentCityBean());
            }  else {
                CityBean cityBean=new CityBean();
                cityBean.setName(locationSuccessEvent.getErrorMsg());
                setHeaderData(cityBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The service comes from MyApplication and outlives this screen. The listener is removed
        // and the shared listener's callback cleared, so neither references this activity.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        // Cleared even when permission was never granted, because mListener set this callback on
        // the singleton when the activity was constructed.
        BDLocationListener.getInstance().setOnLocationResultListener(null);
        super.onDestroy();
    }
}
