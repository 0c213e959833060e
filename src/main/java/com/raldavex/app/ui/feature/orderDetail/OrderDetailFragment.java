/*
 * Shows one order's details for a company account and lets the user act on the order according to
 * its status. initView reads the order id and the access flags from the arguments. initData and
 * pull-to-refresh then call getServerData, which stores the reply in orderDTO, fills the text
 * fields and calls setOrderStatusUI and then setImageList to choose the visible buttons, links and
 * aunt avatars. Button listeners and EventBus handlers post the actions: confirm order, cancel,
 * agree to a cancellation refund, confirm aunt, and set the order when the countdown ends. Most of
 * these reload the details on success. orderDTO and auntId are shared state that click listeners
 * read at click time, and onStart and onStop use orderDTO to restart and halt the status-0
 * countdown.
 */
package com.raldavex.app.ui.feature.orderDetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.OrderDetailDTO;
import com.raldavex.app.dataRespone.http.dto.OrderListDTO;
import com.raldavex.app.dataRespone.http.dto.XuFeiListDTO;
import com.raldavex.app.event.AuntChangedEvent;
import com.raldavex.app.event.CancelOrderEvent;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.RefreshOrderDetailEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.event.YesCancelOrderEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.ImageHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.commentDetail.CommentDetailActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;
import com.raldavex.app.ui.fragment.orderfragment.OrderAdapter;
import com.raldavex.app.ui.fragment.orderfragment.setprice.FilterDrawerPopupViewSetPrice;
import com.raldavex.base.BaseDialog;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosted by OrderDetailActivity, the type argument of MyLazyFragment. getLayoutId and getTitleId
 * supply the layout and the title bar, and the back arrow calls finish().
 */
public final class OrderDetailFragment extends MyLazyFragment<OrderDetailActivity> {

    /**
     * Packs the four values into the arguments Bundle that initView reads back. isFree is stored
     * under "intent_is_one" and becomes the isOne field. Together with isAuth and isOneOrder it
     * decides whether status-0 actions and the customer's contact details are available.
     */
    public static OrderDetailFragment newInstance(int orderId, boolean isAuth, boolean isFree, boolean isOneOrder) {
        Bundle args = new Bundle();
        args.putInt("intent_order_id", orderId);
        args.putBoolean("intent_isauth", isAuth);
        args.putBoolean("intent_is_one", isFree);
        args.putBoolean("intent_is_one_order", isOneOrder);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Views bound by ButterKnife from fragment_order_detail. tv_a, tv_b and tv_c are the buttons
     * inside rl_button_bar, and setOrderStatusUI rewrites their texts and listeners for each
     * status.
     */
    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_count_down)
    CountdownView countdownView;
    @BindView(R.id.tv_count_down_text)
    TextView tv_count_down_text;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_a)
    TextView tv_a;
    @BindView(R.id.tv_b)
    TextView tv_b;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_company_service)
    TextView tvCompanyService;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_down_order_time)
    TextView tvDownOrderTime;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_youhuiquan_money)
    TextView tvYouhuiquanMoney;
    @BindView(R.id.tv_pay_dingjin)
    TextView tvPayDingjin;
    @BindView(R.id.tv_weikuan)
    TextView tv_weikuan;
    @BindView(R.id.tv_pay_dingjin_real)
    TextView tv_pay_dingjin_real;
    @BindView(R.id.tv_weikuan_real)
    TextView tv_weikuan_real;
    @BindView(R.id.tv_tuikuan)
    TextView tvTuikuan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_chakan_aunt)
    TextView tvChakanAunt;
    @BindView(R.id.tv_chakan_xufei)
    TextView tvChakanXufei;
    @BindView(R.id.tv_yixufei)
    TextView tvYixufei;
    @BindView(R.id.cv_top)
    CardView cvTop;
    @BindView(R.id.cv_mid)
    CardView cvMid;
    @BindView(R.id.cv_bottom)
    CardView cvBottom;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Up to four aunt avatars. setImageList shows one avatar per aunt_photo entry and hides the
     * rest.
     */
    @BindView(R.id.iv_photo_0)
    CircleImageView iv_photo_0;
    @BindView(R.id.iv_photo_1)
    CircleImageView iv_photo_1;
    @BindView(R.id.iv_photo_2)
    CircleImageView iv_photo_2;
    @BindView(R.id.iv_photo_3)
    CircleImageView iv_photo_3;
    @BindView(R.id.tv_order_note)
    TextView tv_order_note;
    @BindView(R.id.rl_button_bar)
    CardView rl_button_bar;


    /**
     * Read once in initView from the arguments, and sent as order_id with every request on this
     * page except the two event-driven posts, which use the event's own id.
     */
    private int orderId;
    /**
     * Aunt id opened by the 查看 links, read when a link is clicked. It is 0 until setImageList
     * assigns it.
     */
    private int auntId;
    /**
     * When true, status-0 actions and full contact details are allowed whatever isOne and
     * isOneOrder say. onWeiPayEvent sets it to true after a qualifying payment.
     */
    private boolean isAuth;
    /**
     * isOne and isOneOrder grant the same access as isAuth only when both are true. If either is
     * false, the user gets the members-only dialog and the masked address.
     */
    private boolean isOne;
    private boolean isOneOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    /**
     * Runs before initData. getArguments() must be the Bundle built by newInstance, because any
     * absent key reads back as 0 or false. The refresh listener is attached here so that a pull
     * reloads through getServerData.
     */
    @Override
    protected void initView() {
        orderId = getArguments().getInt("intent_order_id");
        isAuth = getArguments().getBoolean("intent_isauth");
        isOne = getArguments().getBoolean("intent_is_one");
        isOneOrder = getArguments().getBoolean("intent_is_one_order");
        setTitle("订单详情");
        setRefreshListener();
    }


    /**
     * Pull-to-refresh reloads the order. The spinner is stopped in getServerData's onFinish, which
     * runs after both success and error.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData();
            }
        });
    }

    /**
     * The first load shows the loading overlay, and showComplete in getServerData's onFinish
     * removes it.
     */
    @Override
    protected void initData() {
        showLoading();
        getServerData();
    }

    /**
     * Last successful ORDER_INFO payload. It is null until the first load succeeds, so onStart and
     * onStop check it before touching the countdown. Click listeners read it when tapped, so they
     * see the newest load.
     */
    private OrderDetailDTO.DataBean orderDTO;

    /**
     * 设置订单状态
     *
     * @param orderStatus
     */
    @SuppressLint("SetTextI18n")
    private void setOrderStatusUI(int orderStatus, final String time) {
        // Statuses not listed here (such as 9) fall to default and leave the views as the layout
        // or the previous load set them. A countdown from an earlier status-0 load is stopped;
        // status 0 starts it again.
        countdownView.stop();
        // Each case shows only its own buttons, either through setViewVisibility or through
        // switchAunt, and then sets texts and listeners. Listeners left on buttons that a case
        // hides stay attached from an earlier status but cannot be clicked while the view is gone.
        switch (orderStatus) {
            case 0:
                // Shows the countdown, its text and buttons a and b. The branch below then hides
                // one of the two countdown views.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                // ctime comes from the order's create time and the server's now_time passed in as
                // time. Three outcomes follow. -1 is the case the toast below describes: more than
                // an hour unhandled and moved to the grab pool. A positive value is the
                // milliseconds left and starts the timer. 0 or any other negative value shows
                // zeros and the text view instead.
                long ctime = OrderAdapter.getCountDownTime(orderDTO.getCreate_time(), time);
                if (ctime == -1) {
                    countdownView.setVisibility(View.GONE);
                    tv_count_down_text.setVisibility(View.VISIBLE);
                } else if (ctime > 0) {
                    countdownView.setVisibility(View.VISIBLE);
                    tv_count_down_text.setVisibility(View.GONE);
                    countdownView.start(ctime);
                } else {
                    countdownView.stop();
                    countdownView.allShowZero();
                    countdownView.setVisibility(View.GONE);
                    tv_count_down_text.setVisibility(View.VISIBLE);
                }
                // When a running countdown reaches zero, the text view replaces it and
                // postSetOrder reports the order to the server. That call does not reload the
                // screen.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        tv_count_down_text.setVisibility(View.VISIBLE);
                        postSetOrder();
                    }
                });
                tv_a.setText("确认接单");
                tv_b.setText("取消订单");
                // The remaining time is recomputed on every tap from the create time and the
                // now_time captured at load, and a -1 result blocks the action with a toast.
                // Access then follows the isAuth rule, or isOne && isOneOrder. Everyone else gets
                // showNoHuiYuanDialog with 5, the same value onWeiPayEvent compares against
                // CURRENT_EVENT_FLAG.
                tv_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long ctime = OrderAdapter.getCountDownTime(orderDTO.getCreate_time(), time);
                        if (ctime == -1) {
                            ToastUtils.showShort("超过1小时未处理，订单已进入抢单池中，不可操作");
                            return;
                        }

                        if (isAuth) {
                            postConfirmOrder();
                        } else {
                            if (isOne) {
                                if (isOneOrder) {
                                    postConfirmOrder();
                                } else {
                                    DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 5);
                                }
                            } else {
                                DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 5);
                            }
                        }
                    }
                });
                // Same time check and the same access rule as the confirm button. Allowed users
                // get the cancel dialog for this order.
                tv_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long ctime = OrderAdapter.getCountDownTime(orderDTO.getCreate_time(), time);
                        if (ctime == -1) {
                            ToastUtils.showShort("超过1小时未处理，订单已进入抢单池中，不可操作");
                            return;
                        }
                        if (isAuth) {
                            DialogHelper.showCancelOrderDialog(true, orderId);
                        } else {
                            if (isOne) {
                                if (isOneOrder) {
                                    DialogHelper.showCancelOrderDialog(true, orderId);
                                } else {
                                    DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 5);
                                }
                            } else {
                                DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 5);
                            }
                        }
                    }
                });
                // 查看 opens auntId's details. auntId is assigned by setImageList, which runs after
                // this method, and is read only when the link is tapped.
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 1:
                // Countdown hidden, and all three buttons shown.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                tv_a.setText("确认阿姨");
                tv_b.setText("匹配阿姨");
                tv_c.setText("取消订单");
                tv_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmation dialog in which only onConfirm posts AFFIRM_AUNT; the
                        // cancel callback does nothing.
                        DialogHelper.showDefaultDialog("确定阿姨", "是否指定该阿姨进行服务？", "取消", "确定", new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                postConfirmAunt();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        });

                    }
                });
                tv_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The serve date is parsed with the pattern yyyy-MM-dd and divided by
                        // 1000, so the match screen receives whole seconds as an int. For example,
                        // 86,400,000 ms becomes 86400. Only the leading date is read, so any time
                        // of day in serve_time is ignored.
                        MatchAuntActivity.startMatchAunt(getActivity(), orderId, (int) (TimeUtils.string2Millis(orderDTO.getServe_time(), "yyyy-MM-dd") / 1000), MatchAuntActivity.PAGE_TYPE_MATCH_AUNT_ORDER, -1);
                    }
                });
                tv_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 1 cancels without the time check or the access rule used in
                        // status 0.
                        DialogHelper.showCancelOrderDialog(true, orderId);
                    }
                });
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("匹配阿姨");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same launch as button b, so the header link and the button reach the
                        // same match screen.
                        MatchAuntActivity.startMatchAunt(getActivity(), orderId, (int) (TimeUtils.string2Millis(orderDTO.getServe_time(), "yyyy-MM-dd") / 1000), MatchAuntActivity.PAGE_TYPE_MATCH_AUNT_ORDER, -1);
                    }
                });
                break;
            case 2:
                // Only button a is shown.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_a.setText("设置费用");
                tv_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The set-price popup takes an order-list item, so a minimal one is built
                        // from this order. It carries only is_long, the serve time as begin_time,
                        // and the id.
                        OrderListDTO.DataBean.ListBean listBean = new OrderListDTO.DataBean.ListBean();
                        listBean.setIs_long(orderDTO.getIs_long());
                        listBean.setBegin_time(orderDTO.getServe_time());
                        listBean.setId(orderId);

                        FilterDrawerPopupViewSetPrice setPrice = new FilterDrawerPopupViewSetPrice(getActivity(), listBean);
                        // Opens as a drawer that slides in from the right.
                        new XPopup.Builder(getActivity())
                                .popupPosition(PopupPosition.Right)//右边
                                .hasStatusBarShadow(false) //不启用状态栏阴影
                                .asCustom(setPrice)
                                .show();
                    }
                });
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 3:
                // No buttons; only the 查看 link remains.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.GONE, View.GONE, View.GONE);
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 4:
                // Statuses 4, 5 and 8 share this setup: button a and the header link both open the
                // switch-aunt screen for this order.
                switchAunt(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, "切换阿姨");
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("切换阿姨");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatchAuntActivity.startSwitchAunt(getActivity(), orderId);
                    }
                });
                break;
            case 5:
                switchAunt(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, "切换阿姨");
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("切换阿姨");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatchAuntActivity.startSwitchAunt(getActivity(), orderId);
                    }
                });
                break;
            case 6:
                // tv_b is passed in tv_a's slot, so tv_b takes v2 and is shown while tv_a takes v3
                // and is hidden. The bar stays visible with the single 同意取消 button.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_b, tv_a, tv_c, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_b.setText("同意取消");
                tv_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is given the actually paid deposit, real_earnest_price,
                        // together with this order's id.
                        DialogHelper.showYesCancelDialog(true, orderDTO.getReal_earnest_price(), orderId);
                    }
                });
                tvChakanAunt.setVisibility(View.GONE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 7:
                // Everything is hidden, including the 查看 link.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.GONE, View.GONE, View.GONE);
                tvChakanAunt.setVisibility(View.GONE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 8:
                switchAunt(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, "切换阿姨");
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("切换阿姨");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatchAuntActivity.startSwitchAunt(getActivity(), orderId);
                    }
                });
                break;
            case 10:
                // Same layout as status 3: no buttons, only the 查看 link.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.GONE, View.GONE, View.GONE);
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            case 11:
                // Same swapped slots as status 6. Only tv_b is visible, and here it opens the
                // order's review page.
                setViewVisibility(countdownView, tv_count_down_text, rl_button_bar, tv_b, tv_a, tv_c, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_b.setText("查看评价");
                tv_b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailActivity.start(getActivity(), orderId);
                    }
                });
                tvChakanAunt.setVisibility(View.VISIBLE);
                tvChakanAunt.setText("查看");
                tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuntDetailActivity.start(getActivity(), auntId);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Chooses how many avatars to show from the size of aunt_photo. 0 hides every avatar and the
     * 查看 link, 1 to 3 show that many, and 4 or more show only the first four. The caller skips
     * this method when the list is null. Because it runs after setOrderStatusUI, an empty list
     * overrides the link visibility that the status chose.
     */
    private void setImageList() {
        if (orderDTO.getAunt_photo().size() == 0) {
            iv_photo_0.setVisibility(View.GONE);
            iv_photo_1.setVisibility(View.GONE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
            tvChakanAunt.setVisibility(View.GONE);
        } else if (orderDTO.getAunt_photo().size() == 1) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.GONE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
            // Assigned only when exactly one photo is returned. With two or more photos, auntId
            // keeps its previous value.
            auntId = orderDTO.getAunt_photo().get(0).getId();
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
        } else if (orderDTO.getAunt_photo().size() == 2) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
        } else if (orderDTO.getAunt_photo().size() == 3) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.VISIBLE);
            iv_photo_3.setVisibility(View.GONE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 2, iv_photo_2);
        } else {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.VISIBLE);
            iv_photo_3.setVisibility(View.VISIBLE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 2, iv_photo_2);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 3, iv_photo_3);
        }
    }


    /**
     * Used by statuses 4, 5 and 8. Only button a is shown, labelled with text, and it opens the
     * switch-aunt screen for this order. The parameters shadow the fields of the same names, so
     * the caller decides which views are used.
     */
    private void switchAunt(CountdownView countdown
            , TextView tv_count_down_text
            , CardView rl_button_bar
            , TextView tv_a
            , TextView tv_b
            , TextView tv_c
            , String text) {
        setViewVisibility(countdown, tv_count_down_text, rl_button_bar, tv_a, tv_b, tv_c, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        tv_a.setText(text);
        tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchAuntActivity.startSwitchAunt(getActivity(), orderId);
            }
        });
    }

    /**
     * Applies four visibilities. v1 goes to the countdown and its text together, v2 to the button
     * bar and whichever view is in the tv_a slot, v3 to the tv_b slot, and v4 to the tv_c slot.
     * Statuses 6 and 11 swap the two button arguments so that tv_b is shown alone.
     */
    private void setViewVisibility(CountdownView countdown
            , TextView tv_count_down_text
            , CardView rl_button_bar
            , TextView tv_a
            , TextView tv_b
            , TextView tv_c
            , int v1, int v2, int v3, int v4) {
        countdown.setVisibility(v1);
        tv_count_down_text.setVisibility(v1);
        rl_button_bar.setVisibility(v2);
        tv_a.setVisibility(v2);
        tv_b.setVisibility(v3);
        tv_c.setVisibility(v4);
    }

    /**
     * The title bar's back arrow closes the page.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Loads the order using the session's token and company ids. onFinish runs after success or
     * error and clears both the loading overlay and the pull-to-refresh spinner, and an error
     * closes the page. A successful reply with a null body or null data leaves every view
     * unchanged.
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.ORDER_INFO, params, new MyCallback<OrderDetailDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
                refreshLayout.finishRefresh();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(OrderDetailDTO orderDetailDTO) {
                if (orderDetailDTO != null && orderDetailDTO.getData() != null) {
                    orderDTO = orderDetailDTO.getData();
                    tvStatus.setText(orderDTO.getStatus_message());
                    OrderDetailDTO.DataBean.AddressBean address = orderDTO.getAddress();
                    // Contact name, phone and address are masked as 会员可见 only for status-0 orders
                    // viewed without access, that is, neither isAuth nor both isOne and
                    // isOneOrder. Every other status shows them in full.
                    if (orderDTO.getOrder_status() == 0) {
                        if (isAuth) {
                            tvNamePhone.setText(address.getUser_name() + "   " + address.getPhone());
                            tvAddress.setText("地址:" + address.getArea() + address.getAddress());
                        } else {
                            if (isOne) {
                                if (isOneOrder) {
                                    tvNamePhone.setText(address.getUser_name() + "   " + address.getPhone());
                                    tvAddress.setText("地址:" + address.getArea() + address.getAddress());
                                } else {
                                    tvNamePhone.setText("会员可见");
                                    tvAddress.setText("地址:会员可见");
                                }
                            } else {
                                tvNamePhone.setText("会员可见");
                                tvAddress.setText("地址:会员可见");
                            }
                        }
                    } else {
                        tvNamePhone.setText(address.getUser_name() + "   " + address.getPhone());
                        tvAddress.setText("地址:" + address.getArea() + address.getAddress());
                    }
                    tvCompanyService.setText(orderDTO.getServe_name());
                    tvServiceTime.setText(orderDTO.getServe_time());
                    // A null or empty need shows 暂无.
                    if (TextUtils.isEmpty(orderDTO.getNeed())) {
                        tv_order_note.setText("暂无");
                    } else {
                        tv_order_note.setText(orderDTO.getNeed());
                    }
                    tvOrderNumber.setText(orderDTO.getOrder_number());
                    // create_time is in seconds, and seconds2String turns it into a yyyy-MM-dd
                    // HH:mm:ss string.
                    tvDownOrderTime.setText(seconds2String(orderDTO.getCreate_time()));
                    // Money values are shown exactly as the server returns them, wrapped in ¥ and
                    // 元, with no number formatting here.
                    tvServiceMoney.setText("¥" + orderDTO.getPrice() + "元");
                    tvPayDingjin.setText("¥" + orderDTO.getEarnest_price() + "元");
                    tv_weikuan.setText("¥" + orderDTO.getServe_price() + "元");
                    tvTuikuan.setText("¥" + orderDTO.getRefund() + "元");
                    tvYixufei.setText("已续费" + orderDTO.getRenew_count() + "次");
                    // The renewals link is shown when renew_count is non-zero. A zero count leaves
                    // the link's visibility as it was.
                    if (orderDTO.getRenew_count() != 0) {
                        tvChakanXufei.setVisibility(View.VISIBLE);
                    }
                    // This line shows the real deposit with 元 but without the ¥ prefix the other
                    // amounts use.
                    tv_pay_dingjin_real.setText(orderDTO.getReal_earnest_price() + "元");
                    tv_weikuan_real.setText("¥" + orderDTO.getReal_serve_price() + "元");
                    // discount_price and serve_price are strings that must parse as floats, and
                    // the shown coupon amount is capped at serve_price. A discount of 10 with a
                    // serve price of 30 gives 30 − 10 = 20 > 0 and shows 劵-10元. A discount of 10
                    // with a serve price of 8 gives −2 and shows 劵-8元. A zero discount leaves the
                    // line untouched.
                    if (Float.parseFloat(orderDTO.getDiscount_price()) != 0) {
                        if (Float.parseFloat(orderDTO.getServe_price()) - Float.parseFloat(orderDTO.getDiscount_price()) > 0) {
                            tvYouhuiquanMoney.setText("劵-" + orderDTO.getDiscount_price() + "元");
                        } else {
                            tvYouhuiquanMoney.setText("劵-" + orderDTO.getServe_price() + "元");
                        }
                    }
                    // Status buttons are set before the photos so that setImageList can still hide
                    // the 查看 link afterwards.
                    setOrderStatusUI(orderDTO.getOrder_status(), orderDTO.getNow_time());
                    if (orderDTO.getAunt_photo() != null) {
                        setImageList();
                    }
                }
            }

            // Any failed load closes the page, including a failed pull-to-refresh or a reload
            // after an action.
            @Override
            public void onError(Response<OrderDetailDTO> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * ButterKnife click binding. Only the renewals link is bound, and it opens the renewal list.
     */
    @OnClick({R.id.tv_chakan_xufei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chakan_xufei:
                getServerDataXuFeiList();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the order with the loading overlay when a RefreshOrderDetailEvent is posted. The log
     * text names this as the refresh after fees are set.
     */
    @Subscribe
    public void onRefreshOrderDetailEvent(RefreshOrderDetailEvent event) {
        LogUtils.d("设置费用完成之后，刷新。");
        showLoading();
        getServerData();
    }

    /**
     * Reloads the order when an AuntChangedEvent is posted, the aunt switch or match case named in
     * the log text.
     */
    @Subscribe
    public void onAuntChangedEvent(AuntChangedEvent event) {
        LogUtils.d("切换阿姨/匹配阿姨 之后通知");
        showLoading();
        getServerData();
    }

    /**
     * Acts only on events whose isDetail() is true, and sends the refund using the event's own
     * order id and amount rather than the orderId field.
     */
    @Subscribe
    public void onYesCancelOrderEvent(YesCancelOrderEvent event) {
        if (event.isDetail()) {
            postYesCancelReason(event);
            LogUtils.d("同意取消");
        }
    }

    /**
     * Sent when the status-0 countdown ends, from either setOrderStatusUI's listener or onStart's
     * listener. The reply body is ignored and the page is not reloaded.
     */
    private void postSetOrder() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.SET_ORDER, params, new MyCallback<ObjectDTO>() {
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

            }
        });
    }

    /**
     * Posts the refund amount for an agreed cancellation. On success it reloads this page and
     * posts TabChangedEvent(1).
     */
    private void postYesCancelReason(final YesCancelOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("backmoney", event.getBackMoney());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.BACK_MONEY, params, new MyCallback<ObjectDTO>() {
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
                showLoading();
                getServerData();
                EventBus.getDefault().post(new TabChangedEvent(1));
            }
        });
    }

    /**
     * Accepts the order with type 2. On success the page reloads and TabChangedEvent(1) is posted.
     * Errors go only to the base callback, so the page stays open.
     */
    private void postConfirmOrder() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", orderId);
        params.put("type", 2);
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
                showLoading();
                getServerData();
                EventBus.getDefault().post(new TabChangedEvent(1));
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Acts only on events whose isDetail() is true, and forwards the reason and type carried by
     * the event with the event's order id.
     */
    @Subscribe
    public void onCancelOrderEvent(CancelOrderEvent event) {
        if (event.isDetail()) {
            postCancelReason(event);
            LogUtils.d("点击了确定-取消原因回调");
        }
    }

    /**
     * On success this posts TabChangedEvent(1) and closes the page instead of reloading it.
     */
    private void postCancelReason(final CancelOrderEvent event) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("order_id", event.getOrderId());
        params.put("desc", event.getReason());
        params.put("type", event.getType());
        Api.post(getActivity(), ApiUrl.CANCEL_ORDER, params, new MyCallback<ObjectDTO>() {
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
                EventBus.getDefault().post(new TabChangedEvent(1));
                finish();
            }
        });
    }


    /**
     * Confirms the aunt for this order with type 1; it is reached from status 1's confirm button.
     * Success reloads the page and posts TabChangedEvent(1).
     */
    private void postConfirmAunt() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        params.put("type", 1);
        Api.post(getActivity(), ApiUrl.AFFIRM_AUNT, params, new MyCallback<ObjectDTO>() {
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
                showLoading();
                getServerData();
                EventBus.getDefault().post(new TabChangedEvent(1));
            }
        });
    }

    /**
     * Fetches the renewal records. The overlay is shown before the request and cleared in
     * onFinish, and the bottom sheet opens only after a successful reply.
     */
    private void getServerDataXuFeiList() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.RENEW_LIST, params, new MyCallback<XuFeiListDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(XuFeiListDTO xuFeiListDTO) {
                initBottomSheetDialog(xuFeiListDTO.getData());
            }
        });
    }

    /**
     * Does nothing when the list is null or empty, or when the fragment no longer has an activity
     * by the time the reply arrives.
     */
    private void initBottomSheetDialog(final List<XuFeiListDTO.DataBean> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), R.layout.dialog_bottom_sheet_xufei, null);
        dialog.setContentView(view);
        // Views are looked up on the dialog after setContentView, so they come from
        // dialog_bottom_sheet_xufei.
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new XufeiBottomSheetAdapter(list));
        // 关闭按钮与发送按钮都关闭dialog
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Returns the opposite of the parent's choice for the status bar font colour.
     */
    @Override
    protected boolean statusBarDarkFont() {
        // 返回false表示白色，true表示黑色
        return !super.statusBarDarkFont();
    }

    /**
     * Appends "000" to the decimal text instead of multiplying, and parses the result as a long.
     * So 12 seconds becomes 12000 ms and -5 becomes -5000, and no int overflow can occur.
     */
    private String seconds2String(int seconds) {
        String format = "yyyy-MM-dd HH:mm:ss";
        long millis = Long.parseLong(seconds + "000");
        return TimeUtils.millis2String(millis, format);
    }

    /**
     * Restarts the status-0 countdown each time the fragment starts again, because onStop halts
     * it. The time is recomputed from the create_time and now_time of the last load, with the same
     * three outcomes as setOrderStatusUI.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (orderDTO != null && orderDTO.getOrder_status() == 0) {
            long ctime = OrderAdapter.getCountDownTime(orderDTO.getCreate_time(), orderDTO.getNow_time());
            if (ctime == -1) {
                countdownView.setVisibility(View.GONE);
                tv_count_down_text.setVisibility(View.VISIBLE);
            } else if (ctime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tv_count_down_text.setVisibility(View.GONE);
                countdownView.start(ctime);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
                countdownView.setVisibility(View.GONE);
                tv_count_down_text.setVisibility(View.VISIBLE);
            }
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    countdownView.setVisibility(View.GONE);
                    tv_count_down_text.setVisibility(View.VISIBLE);
                    postSetOrder();
                }
            });
        }
    }

    /**
     * Halts the timer while the fragment is stopped, only for status-0 orders.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (orderDTO != null && orderDTO.getOrder_status() == 0) {
            countdownView.stop();
        }
    }

    /**
     * 支付成功的回调
     * Subscribe 订阅事件
     */
    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {

        // Runs only when DialogHelper.CURRENT_EVENT_FLAG is 5, the value this page passes to
        // showNoHuiYuanDialog. It grants access, reloads the order without the overlay, and shows
        // a notice with the expiry string from TextHelper.
        if (DialogHelper.CURRENT_EVENT_FLAG == 5) {
            isAuth = true;
            getServerData();
            DialogHelper.showDefaultDialog("温馨提示", "交费成功，到期时间为" + TextHelper.getCurrentMemberString(), null, "我知道了", null);
        }
    }
}
