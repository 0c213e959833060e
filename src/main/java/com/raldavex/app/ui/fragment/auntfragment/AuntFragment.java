/*
 * Shows the company's aunt list in a paged, pull-to-refresh RecyclerView and lets the user narrow
 * it by second- and third-level service, signing status and a side-drawer filter. Every menu pick,
 * FilterSelectEvent, EditDetailSuccessEvent and successful unbind calls getServerData(true), which
 * rebuilds the request from the selected positions, mFilterBean and login data and replaces the
 * list. Load-more calls it with false to append the next page. The first refresh response that
 * carries serve data builds the service menus once, putting a placeholder at index 0 of each level
 * so that position 0 means no filter. The floating input button looks up an ID card number and
 * opens the add or edit page depending on the returned code.
 */
package com.raldavex.app.ui.fragment.auntfragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.dataRespone.http.dto.CheckIDDTO;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.entity.FilterBean;
import com.raldavex.app.entity.FilterSelectEvent;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.EventHelper;
import com.raldavex.app.helper.JsonParseHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.InputAuntDialog;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAuntDetailActivity;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;
import com.raldavex.app.ui.fragment.auntfragment.filter.FilterDrawerPopupView;
import com.raldavex.app.ui.fragment.auntfragment.pop.AuntPopWindow;
import com.raldavex.app.ui.fragment.auntfragment.search.AuntSearchActivity;
import com.raldavex.base.BaseDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 阿姨列表
 */
public final class AuntFragment extends MyLazyFragment<HomeActivity> {
    /**
     * 申请中
     */
    public static final int STATUS_SHENQINGZHONG = 0;
    /**
     * 已签约
     */
    public static final int STATUS_YIQIANYUE = 1;
    /**
     * 已拒绝
     */
    public static final int STATUS_YIJUJUE = 3;
    /**
     * Pull-to-refresh container; its listeners are set in initRecycler, and each request's
     * onFinish stops both its refresh and load-more animations.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Arrow icons of the three menu headers, handed to AuntPopWindow together with their header
     * layouts.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    /**
     * Header labels that show the current names picked in the second-level, third-level and
     * signing-status menus.
     */
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_third)
    TextView tv_third;
    @BindView(R.id.tv_qianyue)
    TextView tv_qianyue;
    @BindView(R.id.tv_service_filter)
    TextView mTvServiceFilter;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.bar_view)
    View mBarView;
    /**
     * Floating input button; onTabSwitchEvent shows or hides it.
     */
    @BindView(R.id.iv_input_aunt)
    ImageView iv_input_aunt;

    /**
     * Shown by the adapter only when a load leaves the list with no rows.
     */
    private View emptyView;
    /**
     * Holds the most recently opened menu popup; each show*Window call replaces it.
     */
    private AuntPopWindow popupWindow;
    private AuntAdapter mAdapter;
    /**
     * Current 1-based page number: reset to 1 on refresh, raised on load-more, and lowered again
     * if a load-more fails.
     */
    private int page;

    /**
     * Second-level service menu built from the server's serve list, with a placeholder at index 0;
     * stays null until the first refresh that returns serve data, and the three menus do nothing
     * while it is null.
     */
    private List<AuntListDTO.DataBean.ServeBean> secondListData;

    /**
     * Index into secondListData; 0 is the placeholder and sends an empty serve_id.
     */
    private int selectPositionSecond;
    /**
     * Index into the child list of the selected second-level entry; 0 is the placeholder and sends
     * an empty son_serve_id.
     */
    private int selectPositionThird;
    /**
     * Index into qianYueListData, not a status value: 0 maps to status 1, 1 to status 0, and 2 to
     * status 3.
     */
    private int selectPositionQianYue;
    /**
     * Drawer filter state; it starts from the user's districts and is replaced whenever a
     * FilterSelectEvent arrives.
     */
    private FilterBean mFilterBean;

    /**
     * Signing-status menu entries, filled once by initQianYueData; getServerData sends the id of
     * the selected entry as status.
     */
    private List<AuntListDTO.DataBean.ServeBean> qianYueListData = new ArrayList<>();

    public static AuntFragment newInstance() {
        return new AuntFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aunt;
    }

    @Override
    protected int getTitleId() {
        return R.id.bar_view;
    }

    @Override
    protected void initView() {
        setTitle("阿姨");

        initRecycler();
    }

    @Override
    protected void initData() {
        // The drawer filter is seeded with the districts of the cities tied to the logged-in
        // account.
        mFilterBean = new FilterBean(getCityDistrictBeans());
        // Must run before the first request, because getServerData reads qianYueListData at
        // selectPositionQianYue and an empty list would fail.
        initQianYueData();
        getServerData(true);
    }


    /**
     * Builds the three status entries in menu order: signed (id 1), applying (id 0), rejected (id
     * 3). The list index differs from the id, so position 0 sends status 1.
     */
    private void initQianYueData() {
        AuntListDTO.DataBean.ServeBean qianyue = new AuntListDTO.DataBean.ServeBean();
        AuntListDTO.DataBean.ServeBean shenqingzhong = new AuntListDTO.DataBean.ServeBean();
        AuntListDTO.DataBean.ServeBean yijujue = new AuntListDTO.DataBean.ServeBean();
        qianyue.setId(STATUS_YIQIANYUE);
        qianyue.setName("已签约");
        shenqingzhong.setId(STATUS_SHENQINGZHONG);
        shenqingzhong.setName("申请中");
        yijujue.setId(STATUS_YIJUJUE);
        yijujue.setName("已拒绝");
        qianYueListData.add(qianyue);
        qianYueListData.add(shenqingzhong);
        qianYueListData.add(yijujue);
    }

    /**
     * Collects the district lists of every city in the login data. For each city id it takes the
     * first CityBean whose code matches and adds that city's citylist; ids with no match add
     * nothing.
     */
    private List<CityBean> getCityDistrictBeans() {
        List<CityBean> beans = new ArrayList<>();
        List<LoginDTO.DataBean.CityIdBean> cityIds = LoginHelper.getLoginData().getData().getCity_id();
        List<CityBean> cityList = DataHelper.getCityList(ActivityUtils.getTopActivity());
        for (LoginDTO.DataBean.CityIdBean cityIdBean : cityIds) {
            for (CityBean cityBean : cityList) {
                if (cityBean.getCode() == cityIdBean.getCity_id()) {
                    beans.addAll(cityBean.getCitylist());
                    break;
                }
            }
        }
        return beans;
    }


    /**
     * 初始化 Recycler
     */
    private void initRecycler() {
        // Pulling down reloads from page 1 with the current filters.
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
                // With no rows there is nothing to page after, so the load-more animation is just
                // stopped and no request is sent.
                if (mAdapter.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    getServerData(false);
                }
            }
        });

        // Inflated once here and reused whenever a response leaves the adapter empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AuntAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the detail page for that row's aunt_id.
                AuntDetailActivity.start(getActivity(), mAdapter.getData().get(position).getAunt_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit_aunt:
                        // Editing from the list passes an empty ID card string; postCheckIdCard
                        // passes the number the user typed.
                        EditAuntDetailActivity.start(getActivity(), EditAuntDetailActivity.PAGE_EDIT, mAdapter.getData().get(position).getAunt_id(), "");
                        break;
                    case R.id.tv_confirm:
                        // Unbinding needs confirmation; cancelling does nothing.
                        DialogHelper.showDefaultDialog("温馨提示", "解绑阿姨后，该阿姨将不会在企业中展示",
                                "取消", "确定", new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // The row is read again at confirm time, so the aunt at
                                        // that position when confirm is pressed is the one
                                        // unbound.
                                        postUnBind(mAdapter.getData().get(position).getAunt_id());
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取阿姨列表
     *
     * @param isRefresh 是否刷新
     */
    private void getServerData(boolean isRefresh) {
        // 是否刷新
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("page", page);
        // Position 0 is the placeholder added in setTabSelectData, so it sends no service filter.
        // Example: position 2 sends the id of the server's second serve entry, because the
        // placeholder takes index 0.
        if (selectPositionSecond == 0) {
            httpParams.put("serve_id", "");
        } else {
            httpParams.put("serve_id", secondListData.get(selectPositionSecond).getId());
        }
        if (selectPositionThird == 0) {
            httpParams.put("son_serve_id", "");
        } else {
            // The third-level id comes from the child list of the selected second-level entry.
            // That list also has a placeholder at index 0.
            httpParams.put("son_serve_id", secondListData.get(selectPositionSecond).getChild().get(selectPositionThird).getId());
        }
        // Sends the id, not the position. With the default selectPositionQianYue of 0, status is
        // 1.
        httpParams.put("status", qianYueListData.get(selectPositionQianYue).getId());
        // When isFilterEmpty() is true, only type 1 is sent and the drawer fields are left out.
        // Otherwise type 2 is sent with each drawer field, and each unset field goes as an empty
        // string.
        if (mFilterBean.isFilterEmpty()) {
            httpParams.put("type", 1);
        } else {
            httpParams.put("type", 2);
            if (TextUtils.isEmpty(mFilterBean.getStartTime())) {
                httpParams.put("serve_time", "");
            } else {
                httpParams.put("serve_time", mFilterBean.getStartTime());
            }
            if (TextUtils.isEmpty(mFilterBean.getHightAge())) {
                httpParams.put("max_age", "");
            } else {
                httpParams.put("max_age", mFilterBean.getHightAge());
            }
            if (TextUtils.isEmpty(mFilterBean.getLowAge())) {
                httpParams.put("min_age", "");
            } else {
                httpParams.put("min_age", mFilterBean.getLowAge());
            }
            if (mFilterBean.getCityBean() == null) {
                httpParams.put("area_id", "");
            } else {
                httpParams.put("area_id", mFilterBean.getCityBean().getCode());
            }
            // Drawer requests always send order_status 1 along with type 2.
            httpParams.put("order_status", 1);
        }


        Api.post(getActivity(), ApiUrl.AUNT_LIST, httpParams, new MyCallback<AuntListDTO>() {
            @Override
            public void onFinish() {
                // Runs after both success and error, so the spinner stops in every case, including
                // the early return for null data.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(AuntListDTO auntListDTO) {
                // With no data body the list, the menus and page stay as they are.
                if (auntListDTO.getData() == null) {
                    return;
                }

                if (isRefresh) {
                    // Menus are built only once, from the first refresh whose response has serve
                    // data; later refreshes leave the user's menu positions alone.
                    if (secondListData == null) {
                        setTabSelectData(auntListDTO);
                    }
                    // A refresh replaces all rows; a load-more appends only when the page returned
                    // is not empty.
                    mAdapter.setNewData(auntListDTO.getData().getAunt_list());
                } else {
                    if (auntListDTO.getData().getAunt_list().size() != 0) {

                        mAdapter.addData(auntListDTO.getData().getAunt_list());
                    }
                }
                // An empty result shows emptyView. The load-more flag set in this block is then
                // overridden by the check on the returned page size below.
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

                // The final load-more state depends only on the page just returned: 10 or more
                // rows leave load-more on, and fewer, say 7, turn it off.
                if (auntListDTO.getData().getAunt_list().size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(Response<AuntListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    // Undoing the increment means the next load-more asks for the same page number
                    // again.
                    page--;
                }
            }
        });
    }

    /**
     * 解绑阿姨
     */
    private void postUnBind(int auntId) {
        // Unbinds one aunt from the company and shows a loading dialog from start to finish.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("aunt_id", auntId);

        Api.post(getActivity(), ApiUrl.UN_BIND, httpParams, new MyCallback<ObjectDTO>() {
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
            public void onSuccess(ObjectDTO objectDTO) {

                // After a successful unbind, the list reloads from page 1.
                getServerData(true);
            }


            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Builds the service menus from the first response that has serve data. While secondListData
     * is null the menus cannot open, so both selection positions are still 0 here and the
     * placeholders are the entries marked selected.
     */
    private void setTabSelectData(AuntListDTO auntListDTO) {
        if (auntListDTO.getData().getServe() == null) {
            return;
        }
        if (secondListData == null) {
            // The server's list itself is used as the menu and changed in place by the inserts
            // below.
            secondListData = auntListDTO.getData().getServe();
            AuntListDTO.DataBean.ServeBean secondPlaceholder = new AuntListDTO.DataBean.ServeBean();
            secondPlaceholder.setName("二级服务");
            secondPlaceholder.setId(0);
            AuntListDTO.DataBean.ServeBean thirdPlaceholder = new AuntListDTO.DataBean.ServeBean();
            thirdPlaceholder.setName("三级服务");
            thirdPlaceholder.setId(0);
            // The id-0 placeholder at index 0 is what lets getServerData treat position 0 as no
            // service filter.
            secondListData.add(0, secondPlaceholder);
            secondListData.get(selectPositionSecond).setSelected(true);
            tv_second.setText(secondListData.get(selectPositionSecond).getName());
            for (AuntListDTO.DataBean.ServeBean bean : secondListData) {
                // One shared third-level placeholder object goes at the front of every entry's
                // child list, the second-level placeholder's own list included, so third-level
                // position 0 means no filter under any entry.
                bean.getChild().add(0, thirdPlaceholder);
                bean.getChild().get(selectPositionThird).setSelected(true);
            }
            tv_third.setText(secondListData.get(selectPositionSecond).getChild().get(selectPositionThird).getName());
            tv_qianyue.setText("已签约");
            // Resets the status menu to its first entry (signed, id 1) and passes that id to the
            // adapter.
            selectPositionQianYue = 0;

            mAdapter.setQianYueStatus(qianYueListData.get(selectPositionQianYue).getId());
        }
    }

    /**
     * Handles the three menu headers, search, the filter drawer and the floating input button.
     */
    @OnClick({R.id.iv_input_aunt, R.id.ll_filter, R.id.ll_one, R.id.ll_three, R.id.ll_two, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                showSecondServerWindow();
                break;
            case R.id.ll_two:
                showThirdServerWindow();
                break;
            case R.id.ll_three:
                showQianYueWindow();
                break;
            case R.id.ll_search:
                AuntSearchActivity.start(getActivity(), AuntSearchActivity.SHOW_BOTTOM_BAR);
                break;
            case R.id.ll_filter:
                // The drawer opens from the right and is given the current mFilterBean. A new
                // choice takes effect when onFilterSelect receives a FilterSelectEvent.
                FilterDrawerPopupView drawerPopupView = new FilterDrawerPopupView(getContext(), mFilterBean);
                new XPopup.Builder(getContext())
                        .popupPosition(PopupPosition.Right)
                        .hasStatusBarShadow(false)
                        .asCustom(drawerPopupView).show();
                break;
            case R.id.iv_input_aunt:

                // Records an inputAuntClick event with the company id and the current time string
                // before the dialog opens.
                Map<String, String> stringObjectMap = EventHelper.getInstance().getStringObjectMap();
                stringObjectMap.put("companyId", LoginHelper.getCompanyId());
                stringObjectMap.put("time", TimeUtils.getNowString());
                EventHelper.getInstance().addEventMap("inputAuntClick", stringObjectMap);

                DialogHelper.showInputAuntDialog(new InputAuntDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String idCard) {

                        // The keyboard is hidden 200 ms later through a Handler on the calling
                        // thread, while the ID check request goes out at once.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                        }, 200);
                        postCheckIdCard(idCard);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Moves focus to the list before the delayed keyboard hide when the dialog
                        // is cancelled.
                        recyclerView.requestFocus();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                KeyboardUtils.hideSoftInput(getActivity());
                            }
                        }, 200);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 按身份证号查询阿姨
     *
     * @param idCard 身份证号
     */
    private void postCheckIdCard(final String idCard) {
        // Looks up an aunt by ID card number; the business code in the raw JSON reply decides the
        // next step.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("id_card", idCard);
        Api.post(getActivity(), ApiUrl.SELECT_AUNT, httpParams, new MyStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(String content) {
                // Reads only the code first; the full CheckIDDTO is parsed just for code 1015,
                // where its aunt_id is needed.
                int code = JsonParseHelper.getInstant().getCode(content);
                if (code == 1016) {
                    // Code 1016 opens the add page with aunt id -1 and the typed ID card number.
                    EditAuntDetailActivity.start(getActivity(), EditAuntDetailActivity.PAGE_ADD, -1, idCard);
                } else if (code == 1015) {
                    CheckIDDTO checkIDDTO = new Gson().fromJson(content, CheckIDDTO.class);
                    EditAuntDetailActivity.start(getActivity(), EditAuntDetailActivity.PAGE_EDIT, checkIDDTO.getData().getAunt_id(), idCard);
                } else {
                    // Any other code shows the server's message as a toast.
                    String message = JsonParseHelper.getInstant().getMessage(content);
                    toast(message);
                }
            }
        });
    }

    /**
     * Second-level service menu. Picking an entry resets the third level to its placeholder, since
     * each second-level entry has its own child list, and then reloads from page 1.
     */
    private void showSecondServerWindow() {
        if (secondListData == null) {
            return;
        }
        popupWindow = new AuntPopWindow(getActivity(), secondListData, selectPositionSecond, ll_one, iv_one);
        popupWindow.setOnItemSelectListener(new AuntPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, AuntListDTO.DataBean.ServeBean bean) {
                tv_third.setText("三级服务");
                selectPositionThird = 0;
                tv_second.setText(bean.getName());
                selectPositionSecond = position;
                getServerData(true);
            }
        });
        popupWindow.showPopWindow();
    }

    /**
     * Third-level menu, listing the children of the selected second-level entry; picking one
     * reloads from page 1.
     */
    private void showThirdServerWindow() {

        if (secondListData == null) {
            return;
        }
        popupWindow = new AuntPopWindow(getActivity(), secondListData.get(selectPositionSecond).getChild(), selectPositionThird, ll_two, iv_two);
        popupWindow.setOnItemSelectListener(new AuntPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, AuntListDTO.DataBean.ServeBean bean) {
                tv_third.setText(bean.getName());
                selectPositionThird = position;
                getServerData(true);
            }
        });
        popupWindow.showPopWindow();

    }

    /**
     * Status menu; it waits for secondListData like the others even though its own entries exist
     * from initData. A pick updates the adapter's status before the reload.
     */
    private void showQianYueWindow() {
        if (secondListData == null) {
            return;
        }
        popupWindow = new AuntPopWindow(getActivity(), qianYueListData, selectPositionQianYue, ll_three, iv_three);
        popupWindow.setOnItemSelectListener(new AuntPopWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, AuntListDTO.DataBean.ServeBean bean) {
                tv_qianyue.setText(bean.getName());
                selectPositionQianYue = position;
                mAdapter.setQianYueStatus(qianYueListData.get(selectPositionQianYue).getId());
                getServerData(true);
            }
        });
        popupWindow.showPopWindow();
    }

    @Subscribe
    public void onFilterSelect(FilterSelectEvent event) {
        mFilterBean = event.getFilterBean();
        getServerData(true);
    }

    @Subscribe
    public void onEditDetailSuccessEvent(EditDetailSuccessEvent event) {
        getServerData(true);
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha 透明比例
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting.
        return !super.isStatusBarEnabled();
    }


    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        if (event.getSelectPosition() == 3) {
            if (LoginHelper.getIsCheck() == 1) {
                iv_input_aunt.setVisibility(View.VISIBLE);
            } else {
                iv_input_aunt.setVisibility(View.INVISIBLE);
            }
        }
    }

}
