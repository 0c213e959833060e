/*
 * Shows the company home screen: a header with order and aunt counts, membership expiry and a pay
 * button, above a three-column grid of feature cells grouped under section titles. One
 * COMPANY_CENTER request in getServerData feeds it, issued on first data load, on pull-to-refresh,
 * on a tab event with position 5 and after a payment started here. Each successful reply refreshes
 * the header, writes company details back into LoginHelper and rebuilds the grid with new counts.
 * Grid clicks are logged through EventHelper and dispatched by title, and isPaySuccess with
 * DialogHelper.CURRENT_EVENT_FLAG links the pay button, the payment event and the next reply.
 */
package com.raldavex.app.ui.fragment.homefragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.UserCenterDTO;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.EventHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.dialog.InputDialog;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.IssueTicketActivity;
import com.raldavex.app.ui.feature.cooperationOrder.CooperationOrderActivity;
import com.raldavex.app.ui.feature.coupon.CouponActivity;
import com.raldavex.app.ui.feature.poolactivity.PoolActivity;
import com.raldavex.app.ui.feature.talentactivity.TalentActivity;
import com.raldavex.app.ui.fragment.minefragment.ChangePasswordActivity;
import com.raldavex.app.ui.fragment.orderfragment.PayBottomDialog;
import com.raldavex.app.ui.message.MessageActivity;
import com.raldavex.base.BaseDialog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe home的Fragment
 */
public final class HomeFragment extends MyLazyFragment<HomeActivity> {

    /**
     * HomeFragment_ViewBinding sets these fields and its unbind sets them back to null, which is
     * why the network callbacks test refreshLayout and iv_red for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_red)
    ImageView iv_red;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;

    @BindView(R.id.toolbar)
    TitleBar toolbar;

    /**
     * Header views, looked up in getHeaderView; they stay null until initRecycler has added the
     * header.
     */
    private TextView tv_count_order;
    private TextView tv_count_aunt;
    private TextView tv_time_vip_down;

    private HomeAdapter mAdapter;
    /**
     * Set when a payment event arrives for the membership payment started from the header; the
     * next successful reply shows the expiry dialog and clears it.
     */
    private boolean isPaySuccess;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Logs OpenHomeClick with the company id and current time; onTabSwitchEvent logs the same
        // event when a tab event with position 5 arrives.
        Map<String, String> stringObjectMap = EventHelper.getInstance().getStringObjectMap();
        stringObjectMap.put("companyId", LoginHelper.getCompanyId());
        stringObjectMap.put("time", TimeUtils.getNowString());
        EventHelper.getInstance().addEventMap("OpenHomeClick", stringObjectMap);

        toolbar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        toolbar.setTitle(LoginHelper.getCompanyName());
        // Builds the grid and the header, so the header text views exist before getServerData's
        // reply writes to them.
        initRecycler();
    }

    @Override
    protected void initData() {
        // Fetches the header and badge counts; until the reply arrives the grid shows zero counts.
        getServerData();
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar_view;
    }

    private void initRecycler() {
        // Pull-to-refresh reissues the same request, and onFinish and onError end the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });

        // Three columns; the lookup below asks each item for its own span, so titles and feature
        // cells can take different widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Placeholder list with both badge counts at zero, replaced through setNewData once the
        // server replies.
        mAdapter = new HomeAdapter(getRecyclerData(0, 0));

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mAdapter.getData().get(position).getSpanSize();
            }
        });

        recyclerView.setAdapter(mAdapter);
        // Adding the header also looks up its text views and wires the pay button.
        mAdapter.addHeaderView(getHeaderView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = mAdapter.getItem(position);

                // The title serves as both the analytics featureName and the dispatch key below.
                String featureName = item.getTitle();

                Map<String, String> stringObjectMap = EventHelper.getInstance().getStringObjectMap();
                stringObjectMap.put("companyId", LoginHelper.getCompanyId());
                stringObjectMap.put("time", TimeUtils.getNowString());
                stringObjectMap.put("featureName", featureName);
                EventHelper.getInstance().addEventMap("HomeItemsClick", stringObjectMap);

                // Cases must match the titles in getRecyclerData character for character; a title
                // with no case falls to default and does nothing.
                switch (featureName) {
                    case "抢单池"://抢单池
                        // Clears the badge locally and rebinds that cell so the dot disappears at
                        // once; the next getServerData rebuilds the list from server counts.
                        item.setMessageCount(0);
                        mAdapter.setData(position, item);
                        PoolActivity.start(getActivity());
                        break;
                    case "阿姨人才库"://阿姨人才库
                        TalentActivity.start(getActivity());
                        break;
                    case "合作订单"://合作订单
                        item.setMessageCount(0);
                        mAdapter.setData(position, item);
                        CooperationOrderActivity.start(getActivity());
                        break;
                    case "分享企业"://分享企业
                        // The shared link is SHARED_COMPANY_URL followed by the company id.
                        DialogHelper.showSharedDialog(getActivity(), LoginHelper.getCompanyName()
                                , "向您推荐一个严选考核的优秀企业，更有超多优惠在等您，还不快来！"
                                , ApiUrl.SHARED_COMPANY_URL + LoginHelper.getCompanyId(), null
                                , R.mipmap.ic_shared_logo);
                        break;
                    case "管理优惠券"://管理优惠券
                        CouponActivity.start(getActivity());
                        break;
                    case "邀请评价"://邀请评价
                        // WeChat-only share of the review link, built the same way from
                        // SHARED_COMPANY_URL_PING_JIA.
                        DialogHelper.showSharedOnlyWeiChatDialog(getActivity(), LoginHelper.getCompanyName()
                                , "诚邀您对其进行评价，期待您的优质好评！"
                                , ApiUrl.SHARED_COMPANY_URL_PING_JIA + LoginHelper.getCompanyId(), null
                                , R.mipmap.ic_shared_logo);
                        break;
                    case "发布工单"://发布工单
                        IssueTicketActivity.start(getActivity());
                        break;
                    case "修改密码"://修改密码
                        startActivity(ChangePasswordActivity.class);
                        break;
                    case "联系客服"://联系客服
                        // The number is the one getServerData stored from serve_phone; before the
                        // first reply LoginHelper returns whatever it held.
                        DialogHelper.showCallDialog("联系客服", LoginHelper.getServerPhone(), "确定", "取消");
                        break;
                    case "意见反馈"://意见反馈
                        // Only confirm sends anything; cancel leaves the dialog to close with no
                        // request.
                        DialogHelper.showFeedBackDialog(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                postFeedBack(content);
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
     * Posts the feedback text with the token and company identifiers; the loading view covers the
     * request from onStart to onFinish, and only a success shows a toast.
     */
    private void postFeedBack(String content) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("content", content);


        Api.post(getActivity(), ApiUrl.FEED_BACK, params, new MyCallback<ObjectDTO>() {

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO data) {
                toast("提交成功");
            }
        });
    }

    /**
     * Builds a fixed 13-item list of three type-1 section titles, each followed by its type-2
     * feature cells. Only the pool cell receives grabCount and the cooperation-order cell
     * cooperationOrderCount; every other cell gets 0, so only those two can show a red dot.
     */
    private List<MultipleItem> getRecyclerData(int cooperationOrderCount, int grabCount) {
        List<MultipleItem> dataList = new ArrayList<>();

        dataList.add(new MultipleItem(1, "热门功能"));
        dataList.add(new MultipleItem(2, "抢单池", R.mipmap.home_pool, grabCount));
        dataList.add(new MultipleItem(2, "阿姨人才库", R.mipmap.home_talent, 0));
        dataList.add(new MultipleItem(2, "合作订单", R.mipmap.home_cooperation_order, cooperationOrderCount));

        dataList.add(new MultipleItem(1, "营销功能"));
        dataList.add(new MultipleItem(2, "分享企业", R.mipmap.home_shared_company, 0));
        dataList.add(new MultipleItem(2, "管理优惠券", R.mipmap.home_manage_coupon, 0));
        dataList.add(new MultipleItem(2, "邀请评价", R.mipmap.home_invitation_review, 0));
        dataList.add(new MultipleItem(2, "发布工单", R.mipmap.home_issue_ticket, 0));

        dataList.add(new MultipleItem(1, "辅助功能"));
        dataList.add(new MultipleItem(2, "修改密码", R.mipmap.home_change_password, 0));
        dataList.add(new MultipleItem(2, "联系客服", R.mipmap.home_contact_customer_service, 0));
        dataList.add(new MultipleItem(2, "意见反馈", R.mipmap.home_feedback, 0));

        return dataList;
    }

    private View getHeaderView() {
        // Inflating against the list's parent with attach false gives the header proper layout
        // params without adding it there; the adapter adds it.
        View headerView = getLayoutInflater().inflate(R.layout.item_home_header, (ViewGroup) recyclerView.getParent(), false);
        tv_count_order = headerView.findViewById(R.id.tv_count_order);
        tv_count_aunt = headerView.findViewById(R.id.tv_count_aunt);
        tv_time_vip_down = headerView.findViewById(R.id.tv_time_vip_down);

        headerView.findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        headerView.findViewById(R.id.ll_aunt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        headerView.findViewById(R.id.tv_jiaofei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the pending payment as the membership payment, so onWeiPayEvent, which
                // checks for 6, reacts when it succeeds.
                DialogHelper.CURRENT_EVENT_FLAG = 6;
                // The price comes from the cached login data, not from the latest center reply.
                String member_money = LoginHelper.getLoginData().getData().getMember_money();
                PayBottomDialog bottomDialog = new PayBottomDialog("海螺会员", member_money, -1, -1, false);
                bottomDialog.setOnDialogClickListener(new PayBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int goodsId, int payType) {
                        // The chosen payment type goes to DialogHelper, which places the order;
                        // success comes back later as a PaySuccessEvent.
                        DialogHelper.postPayServerOrder((MyActivity) getActivity(), payType);
                    }
                });
                bottomDialog.show(getFragmentManager());
            }
        });

        return headerView;
    }

    /**
     * 获取首页的服务数据
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());


        // One reply refreshes the header counts, cached company data, membership text, grid badges
        // and the message dot together.
        Api.post(getActivity(), ApiUrl.COMPANY_CENTER, params, new MyCallback<UserCenterDTO>() {

            @Override
            public void onFinish() {
                // The views may already be unbound; load-more and refresh are both ended since
                // either could be running.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(UserCenterDTO dto) {
                // An empty reply leaves the header, grid and cached data as they were.
                if (dto == null || dto.getData() == null) {
                    return;
                }

                tv_count_aunt.setText(dto.getData().getAunt_count());
                tv_count_order.setText(dto.getData().getOrder_count());

                //更新登录信息
                if (LoginHelper.isLogin()) {
                    LoginDTO loginData = LoginHelper.getLoginData();
                    loginData.getData().setCompany_name(dto.getData().getCompany_name());
                    loginData.getData().setIs_check(dto.getData().getIs_check());

                    LoginHelper.setLoginData(loginData);
                    LoginHelper.setCompanyPhone(dto.getData().getTel());
                }

                //设置服务客服电话
                LoginHelper.setServerPhone(dto.getData().getServe_phone());

                // TextHelper builds the expiry text from the member flag and date.
                String memberString = TextHelper.getMemberString(dto.getData().getMember(), dto.getData().getMember_date());
                tv_time_vip_down.setText(memberString);

                // A one-shot dialog after payment; clearing the flag keeps later refreshes from
                // repeating it.
                if (isPaySuccess) {
                    DialogHelper.showDefaultDialog("温馨提示"
                            , "交费成功，到期时间为" + dto.getData().getMember_date()
                            , null, "我知道了", null);
                    isPaySuccess = false;
                }

                // Replaces the whole list with fresh counts, so any badge cleared locally by a
                // click is reset to the server's value.
                mAdapter.setNewData(getRecyclerData(dto.getData().getIs_new_by_cooperation(), dto.getData().getIs_new_by_grab()));

                // The reply can arrive after the views are unbound, as checked in onFinish.
                if (iv_red == null) {
                    return;
                }
                // The toolbar message dot follows is_new_by_message, separate from the grid
                // badges.
                if (dto.getData().getIs_new_by_message() > 0) {
                    iv_red.setVisibility(View.VISIBLE);
                } else {
                    iv_red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<UserCenterDTO> response) {
                // After the base error handling, ends the refresh animation so the list does not
                // stay in its loading state.
                super.onError(response);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's status-bar setting for this fragment.
        return !super.isStatusBarEnabled();
    }

    /**
     * 通过eventBus切换监听的tab，重新加载我的信息
     */
    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Only position 5 triggers the reload, the title refresh and the OpenHomeClick log.
        if (event.getSelectPosition() == 5) {
            getServerData();

            toolbar.setTitle(LoginHelper.getCompanyName());

            Map<String, String> stringObjectMap = EventHelper.getInstance().getStringObjectMap();
            stringObjectMap.put("companyId", LoginHelper.getCompanyId());
            stringObjectMap.put("time", TimeUtils.getNowString());
            EventHelper.getInstance().addEventMap("OpenHomeClick", stringObjectMap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the company name on every resume, so a name saved by getServerData shows up.
        toolbar.setTitle(LoginHelper.getCompanyName());
    }

    //支付成功后回调的方法
    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        // Payment events with any other flag are ignored, so only payments started from the header
        // pay button trigger the expiry dialog.
        if (DialogHelper.CURRENT_EVENT_FLAG == 6) {
            isPaySuccess = true;
            getServerData();
        }
    }

    @OnClick({R.id.rl_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_msg://消息
                // Hides the dot at once; the next successful reply sets it again from
                // is_new_by_message.
                iv_red.setVisibility(View.GONE);
                MessageActivity.start(requireContext(), -1);
                break;
        }
    }

    /**
     * Posts a CHECK_MESSAGE request with the given type plus the token and company identifiers,
     * then ignores the reply. It is static and touches no fragment state, so any Context can call
     * it.
     */
    public static void setServerMsgCount(Context context, int messageType) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("type", messageType);

        Api.post(context, ApiUrl.CHECK_MESSAGE, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO data) {

            }
        });
    }
}
