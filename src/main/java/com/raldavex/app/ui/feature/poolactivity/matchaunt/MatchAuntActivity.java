/*
 * Lists aunts page by page from the CHANGE_AUNT endpoint, lets the user select some, and posts the
 * choice to one of three endpoints depending on the page type passed in the start intent. Callers
 * launch it through startMatchAunt or startSwitchAunt. initView reads the extras and sets up the
 * list, initData loads page 1, and pull-to-refresh and load-more both go through getServerData.
 * The type field switches between the default list (1) and keyword search (2). Switch mode allows
 * a single selection, while the other modes allow up to five, counted in selectedCount. On
 * success, confirm posts EventBus events and finishes the screen.
 */
package com.raldavex.app.ui.feature.poolactivity.matchaunt;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.MatchAuntDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.AuntChangedEvent;
import com.raldavex.app.event.MatchAuntSuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.SelectDateUtils;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.fragment.auntfragment.search.helper.EditTextFilterHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchAuntActivity extends MyActivity {

    //匹配阿姨页面进入
    public static final int PAGE_TYPE_MATCH_AUNT_ORDER = 1;
    //调池页面进入
    public static final int PAGE_TYPE_MATCH_AUNT_POOL = 2;
    //切换阿姨页面进入（单选）
    public static final int PAGE_TYPE_SWITCH_AUNT = 3;

    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.et_aunt_name)
    EditText etAuntName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;

    private MatchAuntAdapter mAdapter;
    /**
     * 1-based number of the page last requested. A refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page;
    private View emptyView;
    private int orderId;
    /**
     * Service start time in seconds since the epoch, or -1 when the intent did not carry one.
     */
    private int beginTime;
    private int serviceId;
    private int pageType;
    /**
     * Number of items ticked in the two multi-select modes, capped at 5. Each refresh resets it
     * because the list is replaced.
     */
    private int selectedCount = 0;
    /**
     * Request type sent to the server. 1 means the default list and 2 means keyword search, which
     * also sends key and serve_time.
     */
    private int type = 1;

    /**
     * No begin time or service id is passed here, so initView reads -1 for both and shows today's
     * date.
     */
    public static void startSwitchAunt(Context context, int orderId) {
        Intent intent = new Intent(context, MatchAuntActivity.class);
        intent.putExtra("intent_order_id", orderId);
        intent.putExtra("intent_title", "切换阿姨");
        intent.putExtra("intent_page_type", PAGE_TYPE_SWITCH_AUNT);
        context.startActivity(intent);
    }

    /**
     * serviceTime is in seconds. pageType is expected to be one of the PAGE_TYPE constants.
     * serviceId is only sent in pool mode.
     */
    public static void startMatchAunt(Context context, int orderId, int serviceTime, int pageType, int serviceId) {
        Intent intent = new Intent(context, MatchAuntActivity.class);
        intent.putExtra("intent_order_id", orderId);
        intent.putExtra("intent_begin_time", serviceTime);
        intent.putExtra("intent_title", "匹配阿姨");
        intent.putExtra("intent_page_type", pageType);
        intent.putExtra("intent_service_id", serviceId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_aunt;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // A default of -1 marks an extra that was not supplied.
        orderId = getIntent().getIntExtra("intent_order_id", -1);
        beginTime = getIntent().getIntExtra("intent_begin_time", -1);
        serviceId = getIntent().getIntExtra("intent_service_id", -1);
        String title = getIntent().getStringExtra("intent_title");
        pageType = getIntent().getIntExtra("intent_page_type", -1);
        setTitle(title);
        // Creates mAdapter and emptyView, which getServerData and the click handlers depend on.
        initRecycler();
        if (beginTime == -1) {
            String nowDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            tvServiceTime.setText(nowDate);
        } else {
            // Appending "000" to the seconds value gives milliseconds as text, so 1600000000
            // becomes 1600000000000. The date is then shown as yyyy-MM-dd, which search later
            // converts back to seconds.
            String serviceTime = TimeUtils.millis2String(Long.parseLong(beginTime + "000"), "yyyy-MM-dd");
            tvServiceTime.setText(serviceTime);
        }
        setEtInputWatcher();
        // Switch mode picks exactly one aunt, so the x/5 counter is hidden and the button reads
        // differently.
        if (pageType == PAGE_TYPE_SWITCH_AUNT) {
            tvCount.setVisibility(View.INVISIBLE);
            tvConfirm.setText("切换");
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvConfirm.setText("发送");
        }
    }

    private void setEtInputWatcher() {
        EditTextFilterHelper.setInputFilter(etAuntName);
        etAuntName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框清空后恢复默认列表
                if (s.length() == 0) {
                    type = 1;
                    selectedCount = 0;
                    tvCount.setText("0/5");
                    getServerData(true);
                }
            }
        });
        etAuntName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter reloads page 1 with whatever type is current. Returning false leaves the
                // key event to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {// 监听回车键后的触发事件
                    if (!TextUtils.isEmpty(etAuntName.getText().toString())) {
                        getServerData(true);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getServerData(true);
    }

    private void initRecycler() {
        // A refresh reloads from page 1, and load-more fetches the next page.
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
                getServerData(false);
            }
        });
        // The view is inflated without being attached. It is installed only once a load leaves the
        // list empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MatchAuntAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the aunt's detail by id. Selection goes only through the
                // child-click listener below.
                AuntDetailActivity.start(getActivity(), mAdapter.getItem(position).getAunt_id());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // cb_select is the only child view handled here. It selects one aunt in switch
                    // mode and up to five otherwise.
                    case R.id.cb_select:
                        CheckBox checkBox = (CheckBox) view;
                        if (pageType == PAGE_TYPE_SWITCH_AUNT) {
                            setSwitchAunt(position);
                        } else {
                            setMatchAunt(position, checkBox);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 选中单个阿姨
     *
     * @param position
     */
    private void setSwitchAunt(int position) {
        // Clears every item's flag before setting this one, so at most one item is selected. The
        // switch branch of onClick relies on this when it takes the first selected item.
        MatchAuntDTO.DataBean item = mAdapter.getItem(position);
        List<MatchAuntDTO.DataBean> data = mAdapter.getData();
        for (MatchAuntDTO.DataBean bean : data) {
            bean.setSelected(false);
        }
        item.setSelected(true);
        mAdapter.notifyDataSetChanged();
    }

    private void setMatchAunt(int position, CheckBox checkBox) {
        MatchAuntDTO.DataBean item = mAdapter.getItem(position);

        // The click has already toggled the box, so isChecked is the new state. At the limit of 5
        // the item stays unselected, its box is unticked again and a toast is shown.
        if (checkBox.isChecked()) {
            if (selectedCount < 5) {
                selectedCount++;
                tvCount.setText(selectedCount + "/5");
                item.setSelected(true);
                mAdapter.notifyDataSetChanged();
            } else {
                checkBox.setChecked(false);
                toast("最多选5个");
            }
        } else {
            // Unticking always lowers the count and clears the item, which keeps the counter in
            // step with the selected flags.
            selectedCount--;
            tvCount.setText(selectedCount + "/5");
            item.setSelected(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isRefresh true starts again at page 1 with a zero counter, and false moves to the next page.
     * Params are built from the login data, order and type, then posted to CHANGE_AUNT. A refresh
     * replaces the adapter data, and a load-more appends.
     */
    private void getServerData(final boolean isRefresh) {
        // The page changes before the request is sent. onError undoes only the load-more
        // increment.
        if (isRefresh) {
            page = 1;
            selectedCount = 0;
            tvCount.setText("0/5");
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        params.put("type", type);
        params.put("page", page);
        /**
         * type传2时按关键字搜索,要传key和serve_time
         */
        if (type == 2) {
            if (TextUtils.isEmpty(etAuntName.getText().toString())) {
                return;
            }
            if (isRefresh) {
                page = 1;
                selectedCount = 0;
                tvCount.setText("0/5");
            }
            String time = tvServiceTime.getText().toString();
            // The shown date is parsed as local midnight and divided by 1000 to get seconds, so
            // 86400000 ms becomes 86400.
            long millis = TimeUtils.string2Millis(time, "yyyy-MM-dd");
            long serveTime = millis / 1000;
            params.put("key", etAuntName.getText().toString());
            params.put("serve_time", serveTime);
        } else {
            /**
             * type传1且从调池页面进入时,传serve_id
             */
            if (pageType == PAGE_TYPE_MATCH_AUNT_POOL) {
                params.put("serve_id", serviceId);
            }
        }

        Api.post(getActivity(), ApiUrl.CHANGE_AUNT, params, new MyCallback<MatchAuntDTO>() {

            // Ends both the refresh and load-more animations, whichever one started the call. The
            // null check covers a layout that is no longer bound.
            @Override
            public void onFinish() {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(MatchAuntDTO matchAuntDTO) {
                // A null response or null data leaves the list unchanged.
                if (matchAuntDTO != null && matchAuntDTO.getData() != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(matchAuntDTO.getData());
                    } else if (matchAuntDTO.getData().size() != 0) {
                        mAdapter.addData(matchAuntDTO.getData());
                    }
                    // The empty view is set only when the whole list is empty, not when a later
                    // page is empty.
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                    }
                }
            }

            @Override
            public void onError(Response<MatchAuntDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tv_service_time, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etAuntName.getText().toString())) {
                    // Type 2 is set only when a key exists. It stays in force until the box is
                    // cleared, so later refreshes and load-mores keep searching.
                    type = 2;
                    getServerData(true);
                }
                break;
            case R.id.tv_service_time:
                showTimeSelectDialog(tvServiceTime);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Order mode and pool mode both collect the ids of every selected item as strings.
                // They differ only in the endpoint they post to.
                if (pageType == PAGE_TYPE_MATCH_AUNT_ORDER) {
                    ArrayList<String> auntIds = new ArrayList<>();
                    for (MatchAuntDTO.DataBean dataBean : mAdapter.getData()) {
                        if (dataBean.isSelected()) {
                            auntIds.add(String.valueOf(dataBean.getAunt_id()));
                        }
                    }
                    if (auntIds.size() == 0) {
                        toast("请先选择阿姨");
                        return;
                    }
                    postConfirmAuntList(auntIds);
                } else if (pageType == PAGE_TYPE_MATCH_AUNT_POOL) {
                    ArrayList<String> auntIds = new ArrayList<>();
                    for (MatchAuntDTO.DataBean dataBean : mAdapter.getData()) {
                        if (dataBean.isSelected()) {
                            auntIds.add(String.valueOf(dataBean.getAunt_id()));
                        }
                    }
                    if (auntIds.size() == 0) {
                        toast("请先选择阿姨");
                        return;
                    }
                    postConfirmOrder(auntIds);
                } else {
                    // Switch mode takes the first selected item, which is the only one because
                    // setSwitchAunt keeps a single selection.
                    MatchAuntDTO.DataBean selectAunt = null;
                    for (MatchAuntDTO.DataBean dataBean : mAdapter.getData()) {
                        if (dataBean.isSelected()) {
                            selectAunt = dataBean;
                            break;
                        }
                    }
                    if (selectAunt == null) {
                        toast("请先选择阿姨");
                        return;
                    }
                    postConfirmSwitchAunt(selectAunt.getAunt_id());
                }
                break;
        }
    }


    //从调池页面匹配阿姨确定
    private void postConfirmOrder(final List<String> auntIds) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", orderId);
        params.put("type", 1);
        // Sends one aunt_id[] entry for each selected id.
        params.putUrlParams("aunt_id[]", auntIds);
        Api.post(getActivity(), ApiUrl.GET_ORDER, params, new MyCallback<ObjectDTO>() {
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
                // The activity finishes before the events are posted. The events carry the order
                // id and ask for tab 0.
                finish();
                EventBus.getDefault().post(new MatchAuntSuccessEvent(orderId));
                EventBus.getDefault().post(new TabChangedEvent(0));
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    //切换阿姨
    private void postConfirmSwitchAunt(int auntId) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        params.put("aunt_id", auntId);
        Api.post(getActivity(), ApiUrl.SWITCH_AUNT, params, new MyCallback<ObjectDTO>() {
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
                // AuntChangedEvent tells listeners that the order's aunt was changed before this
                // screen closes.
                EventBus.getDefault().post(new AuntChangedEvent());
                finish();
            }
        });
    }

    //重新匹配阿姨确定
    private void postConfirmAuntList(List<String> auntIds) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        params.putUrlParams("aunt_id[]", auntIds);
        // Re-matching posts the selected ids for the order to REMATCH_AUNT. On success it posts
        // AuntChangedEvent and finishes.
        Api.post(getActivity(), ApiUrl.REMATCH_AUNT, params, new MyCallback<ObjectDTO>() {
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
                EventBus.getDefault().post(new AuntChangedEvent());
                finish();
            }
        });
    }


    /**
     * 展示时间选择弹窗
     *
     * @param tvTime
     */
    private void showTimeSelectDialog(final TextView tvTime) {
        // Hides the keyboard and opens the picker at the date currently shown. The range runs from
        // now to ten years ahead. The picked date is written back as yyyy-MM-dd without reloading
        // the list, and the next search reads it as serve_time.
        KeyboardUtils.hideSoftInput(this);
        Date date = TimeUtils.string2Date(tvTime.getText().toString(), "yyyy-MM-dd");
        Calendar shownDate = Calendar.getInstance();
        shownDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        // The end date keeps today's month and day, moved ten years forward.
        endDate.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 10);
        SelectDateUtils.getInstance().selectDate(getActivity(), shownDate, Calendar.getInstance(), endDate, 0,
                new SelectDateUtils.OnTimeSelectCustomListener() {
                    @Override
                    public void onTimeSelect(Date date, View v, int index) {
                        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        tvTime.setText(selectedDate);
                    }
                });
    }

}
