/*
 * Binds each order row of a list: it fills the header (the name wrapped for the badge, creation
 * time and status), shows or masks the employer's contact details, and chooses the countdown and
 * action buttons from the order status. Masking and the button gates depend on adapter-wide flags
 * set from outside (auth, isOne, isCountDown) together with each item's isOneOrder. New orders
 * (status 0) get a countdown from getCountDownTime, which relies on isInDate; once it returns -1,
 * the row's click and buttons refuse to act. Actions leave the adapter as EventBus events,
 * DialogHelper dialogs or started activities, and onCountStop and onCountStart flip isCountDown
 * and rebind the list.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.dto.OrderListDTO;
import com.raldavex.app.event.ConfirmAuntEvent;
import com.raldavex.app.event.ConfirmOrderEvent;
import com.raldavex.app.event.CountDownEvent;
import com.raldavex.app.helper.Constant;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.commentDetail.CommentDetailActivity;
import com.raldavex.app.ui.feature.orderDetail.OrderDetailActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;
import com.raldavex.app.ui.fragment.orderfragment.setprice.FilterDrawerPopupViewSetPrice;
import com.raldavex.base.BaseDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderListDTO.DataBean.ListBean, BaseViewHolder> {
    /**
     * When false, setCountDown returns before starting any timer. It is toggled only by
     * onCountStop and onCountStart, which both rebind the list so the change takes effect.
     */
    private boolean isCountDown = true;
    private boolean auth;//是否有进行实名认证

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    /**
     * Passed as the second argument to every getCountDownTime call in this adapter.
     */
    private String nowTime;

    public void setNowTime(String nowtime) {
        nowTime = nowtime;
    }

    /**
     * When auth is false, a status-0 item is still shown in full and can be acted on if this is
     * true and the item's isOneOrder is true.
     */
    private boolean isOne;

    public void setIsOne(boolean isOne) {
        this.isOne = isOne;
    }

    public OrderAdapter(List<OrderListDTO.DataBean.ListBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDTO.DataBean.ListBean item) {
        // Taking this holder out of RecyclerView reuse means its views, including a running
        // CountdownView and the listeners set below, are not handed to another item.
        helper.setIsRecyclable(false);

        TextView tvPhoto = helper.getView(R.id.tv_photo);
        setServiceStrPhoto(item.getName(), tvPhoto);

        //拨打电话
        ImageView ivCall = helper.getView(R.id.iv_call);

        TextView tvTime = helper.getView(R.id.tv_time);
        // create_time is in seconds, and appending "000" multiplies it by 1000 to get
        // milliseconds, e.g. 1234 becomes 1234000.
        tvTime.setText(TimeUtils.millis2String(Long.parseLong(item.getCreate_time() + "000")));

        helper.setText(R.id.tv_status, item.getStatus_message());

        String str = mContext.getResources().getString(R.string.str_service_people);
        //是否达到访问权限
        if (item.getOrder_status() == 0) {
            if (auth) {
                setItemData(helper, item, str);
            } else {
                if (isOne/*开通1元会员*/) {
                    if (item.isOneOrder()) {
                        setItemData(helper, item, str);
                    } else {
                        helper.setText(R.id.tv_service_people, String.format("会员可见"));
                        helper.setText(R.id.tv_service_phone, "联系电话：会员可见");
                        helper.setText(R.id.tv_service_time, "服务时间：" + item.getBegin_time());
                        helper.setText(R.id.tv_service_address, "服务地址：会员可见");
                    }
                } else {
                    helper.setText(R.id.tv_service_people, String.format("会员可见"));
                    helper.setText(R.id.tv_service_phone, "联系电话：会员可见");
                    helper.setText(R.id.tv_service_time, "服务时间：" + item.getBegin_time());
                    helper.setText(R.id.tv_service_address, "服务地址：会员可见");
                }
            }
        } else {
            // Orders past status 0 always show real contact details, whatever auth and isOne are.
            setItemData(helper, item, str);
        }

        //设置子项点击事件
        helper.getView(R.id.cv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expired status-0 order shows a toast instead of opening the detail.
                // getCountDownTime also returns -1 when create_time is 0, so such an order is
                // blocked too.
                if (item.getOrder_status() == 0) {
                    long countDownTime = getCountDownTime(item.getCreate_time(), nowTime);
                    if (countDownTime == -1) {//超时未处理，进入抢单池中
                        ToastUtils.showShort("超过1小时未处理，订单已进入抢单池中，不可操作");
                        return;
                    }
                    OrderDetailActivity.start(mContext, item.getId(), auth, isOne, item.isOneOrder());
                } else {
                    OrderDetailActivity.start(mContext, item.getId(), auth, isOne, item.isOneOrder());

                }
            }
        });

        // Each status case below sets the visibility of these seven views through
        // setViewVisibility or switchAunt, then sets text and listeners only on the buttons it
        // shows.
        final CountdownView cvOrderCountdown = helper.getView(R.id.tv_count_down);
        final TextView tv_count_down_text = helper.getView(R.id.tv_count_down_text);
        final View divider = helper.getView(R.id.view_divider);
        final RelativeLayout rl_button_bar = helper.getView(R.id.rl_button_bar);
        final TextView tvA = helper.getView(R.id.tv_a);
        final TextView tvB = helper.getView(R.id.tv_b);
        final TextView tvC = helper.getView(R.id.tv_c);
        showCall(ivCall, item);
        switch (item.getOrder_status()) {
            case 0:
                // Both the countdown view and its text are made VISIBLE here. setCountDown then
                // hides one of them, unless isCountDown is false and it returns first.
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                //倒计时如果为0,则展示tv_count_down_text  超过1小时未处理，则进入抢单池
                setCountDown(item, cvOrderCountdown, tv_count_down_text);
                //确认接单
                tvA.setText("确认接单");
                //取消订单
                tvB.setText("取消订单");
                tvA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expiry is checked again at click time because the value computed at
                        // bind time grows stale while the row stays on screen.
                        long countDownTime = getCountDownTime(item.getCreate_time(), nowTime);
                        if (countDownTime == -1) {//超时未处理，进入抢单池中
                            ToastUtils.showShort("超过1小时未处理，订单已进入抢单池中，不可操作");
                            return;
                        }
                        // A row can be confirmed when auth is true, or when isOne is true and the
                        // item is a one-yuan order. Every other combination opens the membership
                        // dialog instead of posting ConfirmOrderEvent.
                        if (auth) {//实名认证
                            EventBus.getDefault().post(new ConfirmOrderEvent(item.getId()));
                        } else {
                            if (isOne) {//开通了1元会员
                                if (item.isOneOrder()) {
                                    EventBus.getDefault().post(new ConfirmOrderEvent(item.getId()));
                                } else {
                                    DialogHelper.showNoHuiYuanDialog((MyActivity) mContext, 4);
                                }
                            } else {//没有开通1元会员，实名认证/开通1元会员
                                DialogHelper.showNoHuiYuanDialog((MyActivity) mContext, 4);
                            }
                        }

                    }
                });

                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long countDownTime = getCountDownTime(item.getCreate_time(), nowTime);
                        if (countDownTime == -1) {//超时未处理，进入抢单池中
                            ToastUtils.showShort("超过1小时未处理，订单已进入抢单池中，不可操作");
                            return;
                        }
                        // Uses the same expiry check and the same gate as the confirm button, but
                        // opens the cancel dialog instead of posting an event.
                        if (auth) {//实名认证
                            DialogHelper.showCancelOrderDialog(false, item.getId());
                        } else {
                            if (isOne) {//开通了1元会员
                                if (item.isOneOrder()) {
                                    DialogHelper.showCancelOrderDialog(false, item.getId());
                                } else {
                                    DialogHelper.showNoHuiYuanDialog((MyActivity) mContext, 4);
                                }
                            } else {//没有开通1元会员，实名认证/开通1元会员
                                DialogHelper.showNoHuiYuanDialog((MyActivity) mContext, 4);
                            }
                        }
                    }
                });
                break;
            case Constant.ORDER_NOT_SERVED_AUNT:
                // With the countdown hidden, all three buttons show: confirm aunt, match aunt and
                // cancel.
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                //确认阿姨
                tvA.setText("确认阿姨");
                //匹配阿姨
                tvB.setText("匹配阿姨");
                //取消订单
                tvC.setText("取消订单");
                tvA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ConfirmAuntEvent is posted only after the user confirms. Cancelling the
                        // dialog does nothing.
                        DialogHelper.showDefaultDialog("确定阿姨", "是否指定该阿姨进行服务？", "取消", "确定", new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                EventBus.getDefault().post(new ConfirmAuntEvent(item.getId()));
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        });
                    }
                });
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // begin_time is parsed as a yyyy-MM-dd date, and the result is divided by
                        // 1000 and cast to int, so the activity receives epoch seconds.
                        MatchAuntActivity.startMatchAunt(mContext, item.getId(),
                                (int) (TimeUtils.string2Millis(item.getBegin_time(), "yyyy-MM-dd") / 1000), MatchAuntActivity.PAGE_TYPE_MATCH_AUNT_ORDER, -1);
                    }
                });
                tvC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showCancelOrderDialog(false, item.getId());
                    }
                });
                break;
            case Constant.ORDER_NOT_SERVED_PRICE:
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.GONE, View.VISIBLE, View.GONE, View.GONE);
                //设置费用
                tvA.setText("设置费用");
                //设置费用
                tvA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup takes the whole item and slides in from the right as a drawer.
                        FilterDrawerPopupViewSetPrice popupView = new FilterDrawerPopupViewSetPrice(mContext, item);
                        XPopup.Builder builder = new XPopup.Builder(mContext);
                        builder.popupPosition(PopupPosition.Right)
                                .hasStatusBarShadow(false)
                                .asCustom(popupView)
                                .show();
                    }
                });
                break;
            case Constant.ORDER_NOT_SERVED_PAY_DEPOSIT:
                // Deposit-pending orders show no countdown, divider, bar or buttons.
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case Constant.ORDER_NOT_SERVED_PAY_BALANCE:
                // Balance-pending, serving and not-served orders all get the same single
                // switch-aunt button through switchAunt.
                switchAunt(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC, "切换阿姨", item);
                break;
            case Constant.ORDER_SERVING:
                switchAunt(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC, "切换阿姨", item);
                break;
            case Constant.ORDER_AFTER_SALE_CANCELLING:
                // tvB and tvA are passed in swapped order, so tvB gets the second visibility
                // (VISIBLE) and tvA gets GONE. This leaves tvB as the only button.
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvB, tvA, tvC,
                        View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tvB.setText("同意取消");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's real earnest price and id to the agree-to-cancel
                        // dialog.
                        DialogHelper.showYesCancelDialog(false, item.getReal_earnest_price(), item.getId());
                    }
                });
                break;
            case Constant.ORDER_AFTER_SALE_CANCELLED:
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case Constant.ORDER_NOT_SERVED:
                switchAunt(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC, "切换阿姨", item);
                break;
            case Constant.ORDER_COMPLETED_COMMENT:
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvA, tvB, tvC,
                        View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case Constant.ORDER_COMPLETED_REVIEWED:
                //查看评价详情
                setViewVisibility(cvOrderCountdown, tv_count_down_text, divider, rl_button_bar, tvB, tvA, tvC,
                        View.GONE, View.VISIBLE, View.GONE, View.GONE);
                // Uses the same swapped argument order as the cancelling case, so the view-review
                // button is tvB.
                tvB.setText("查看评价");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailActivity.start(mContext, item.getId());
                    }
                });
                break;
        }
    }


    /*
     * 设置倒计时
     * */
    private void setCountDown(OrderListDTO.DataBean.ListBean item, CountdownView cvOrderCountdown, TextView tv_count_down_text) {
        // When paused, the countdown view and text keep the visibility they were given before this
        // call, and no timer is started.
        if (!isCountDown) {
            return;
        }
        //倒计时如果为0,则展示tv_count_down_text  超过1小时未处理，则进入抢单池
        long countDownTime = getCountDownTime(item.getCreate_time(), nowTime);
        // -1 covers both an expired window and a create_time of 0. In either case only the text is
        // shown.
        if (countDownTime == -1) {
            //不处理，进入抢单池中
            cvOrderCountdown.setVisibility(View.GONE);
            tv_count_down_text.setVisibility(View.VISIBLE);
        } else if (countDownTime > 0) {
            //有效时间，处理倒计时
            cvOrderCountdown.setVisibility(View.VISIBLE);
            tv_count_down_text.setVisibility(View.GONE);
            // The countdown runs for the remaining milliseconds, e.g. 1800000 displays thirty
            // minutes.
            cvOrderCountdown.start(countDownTime);
        } else {
            cvOrderCountdown.stop();
            cvOrderCountdown.allShowZero();
            cvOrderCountdown.setVisibility(View.GONE);
            tv_count_down_text.setVisibility(View.VISIBLE);
        }
        // Set on every bind. When a running timer reaches zero, the row swaps to the text and
        // posts CountDownEvent with the order id so listeners can react.
        cvOrderCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cvOrderCountdown.setVisibility(View.GONE);
                tv_count_down_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CountDownEvent(item.getId()));
            }
        });
    }

    /**
     * 是否展示打电话
     *
     * @param ivCall
     * @param item
     */
    private void showCall(ImageView ivCall, OrderListDTO.DataBean.ListBean item) {

        // The call icon is shown only to authenticated users. A click opens the dialog only when
        // the order has a non-empty employer phone.
        if (auth) {
            ivCall.setVisibility(View.VISIBLE);
        } else {
            ivCall.setVisibility(View.GONE);
        }

        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getEmployer_phone())) {
                    DialogHelper.showCallDialog("拨打电话", item.getEmployer_phone(), "确定", "取消");

                }
            }
        });
    }

    private void setItemData(BaseViewHolder helper, OrderListDTO.DataBean.ListBean item, String peopleFormat) {
        // peopleFormat is a format string from resources, and the employer name fills its placeholder.
        helper.setText(R.id.tv_service_people, String.format(peopleFormat, item.getEmployer()));
        helper.setText(R.id.tv_service_phone, "联系电话：" + item.getEmployer_phone());
        helper.setText(R.id.tv_service_time, "服务时间：" + item.getBegin_time());
        helper.setText(R.id.tv_service_address, "服务地址：" + item.getArea());
    }

    /**
     * Shows only tvA, with the given label, together with the divider and bar. A click opens the
     * switch-aunt screen for the order id.
     */
    private void switchAunt(CountdownView cvOrderCountdown, TextView tvTimer, View divider,
                            RelativeLayout rl_button_bar, TextView tvA, TextView tvB, TextView tvC,
                            String name, OrderListDTO.DataBean.ListBean item) {
        setViewVisibility(cvOrderCountdown, tvTimer, divider, rl_button_bar, tvA, tvB, tvC,
                View.GONE, View.VISIBLE, View.GONE, View.GONE);
        tvA.setText(name);
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchAuntActivity.startSwitchAunt(mContext, item.getId());
            }
        });
    }

    /**
     * The first visibility applies to both the countdown view and its text. The second applies to
     * the divider, the bar and whichever TextView is passed as tvA. The third and fourth apply to
     * tvB and tvC, so swapping tvA and tvB in a call swaps which button is shown.
     */
    private void setViewVisibility(CountdownView cvOrderCountdown, TextView tv_count_down_text,
                                   View divider, RelativeLayout rl_button_bar, TextView tvA,
                                   TextView tvB, TextView tvC, int cvOrderCountdownVisibility,
                                   int viewVisibility, int tvBVisibility, int tvCVisibility) {
        cvOrderCountdown.setVisibility(cvOrderCountdownVisibility);
        tv_count_down_text.setVisibility(cvOrderCountdownVisibility);
        divider.setVisibility(viewVisibility);
        rl_button_bar.setVisibility(viewVisibility);
        tvA.setVisibility(viewVisibility);
        tvB.setVisibility(tvBVisibility);
        tvC.setVisibility(tvCVisibility);
    }

    /**
     * An empty or null name becomes "未知". A name of four chars or fewer is shown as is. A longer
     * name is split into lines of four chars, with at most three breaks, so anything past the
     * twelfth char stays on the fourth line.
     */
    public static void setServiceStrPhoto(String name, TextView textView) {
        if (TextUtils.isEmpty(name)) {
            textView.setText("未知");
        } else {
            if (name.length() > 4) {
                char[] chars = name.toCharArray();
                List<String> list = new ArrayList<>();
                for (char aChar : chars) {
                    list.add(Character.toString(aChar));
                }
                // Trace for "ABCDEFGHIJ": a break inserted at index 4 gives ABCD\nEFGHIJ (size
                // 11), then one at index 9 gives ABCD\nEFGH\nIJ (size 12), which is not over 14,
                // so the result has three lines.
                if (list.size() > 4) {
                    list.add(4, "\n");
                }
                if (list.size() > 9) {
                    list.add(9, "\n");
                }
                if (list.size() > 14) {
                    list.add(14, "\n");
                }
                String text = "";
                for (String s : list) {
                    text += s;
                }
                textView.setText(text);
            } else {
                textView.setText(name);
            }
        }
    }

    /*获取倒计时时间*/
    public static long getCountDownTime(int createTime, String nowTime) {
        // A create_time of 0 is treated as expired rather than as a timestamp.
        if (createTime == 0) {
            return -1;
        }
        // Seconds are turned into milliseconds, so orderTime always ends in 000 ms.
        long orderTime = Long.parseLong(createTime + "000");//下单时间的时间戳（毫秒）
        long now = System.currentTimeMillis();
        // The string has the library's default yyyy-MM-dd HH:mm:ss layout, which the fixed
        // substring offsets in isInDate depend on.
        String time = TimeUtils.millis2String(orderTime);//传入订单的时间戳，得到下单时间的年月日时分秒
        // 1小时的倒计时
        // 21点到23点59分59秒下单的，以次日10点为准
        if (isInDate(time, "21:00:00", "23:59:59")) {
            //设置时间为下单次日的10点  到当前时间的毫秒数
            Date date = new Date(orderTime);
            // Orders placed from 21:00:00 to 23:59:59 count down to 10:00 the next day, and Date
            // rolls a month-end day over to the next month. For example, an order at 22:15 checked
            // at 23:00 gets 11 hours, or 39600000 ms.
            date.setDate(date.getDate() + 1);
            date.setHours(10);
            date.setMinutes(0);
            // setSeconds leaves the milliseconds of the order time, which are 0, so the target is
            // 10:00:00.
            date.setSeconds(0);
            long targetMillis = date.getTime();
            long countDown = targetMillis - now;
            //只有到未来10点才是有效的倒计时时间
            return countDown > 0 ? countDown : -1;
        }

        // 0点到9点下单
        if (isInDate(time, "00:00:00", "09:00:00")) {
            /*
             * 设置当前时间 到下单当天10点的有效倒计时时间
             */

            Date date = new Date(orderTime);
            // Orders placed from 00:00:00 to 09:00:00 inclusive count down to 10:00 the same day.
            // For example, an order at 08:00 checked at 08:20 gets 6000000 ms. Orders from
            // 09:00:01 to 20:59:59 fall through to the one-hour rule.
            date.setDate(date.getDate());
            date.setHours(10);
            date.setMinutes(0);
            date.setSeconds(0);
            long targetMillis = date.getTime();
            long countDown = targetMillis - now;
            return countDown > 0 ? countDown : -1;
        }

        // This is the time left in the hour after ordering. An order at 14:20 checked at 14:50
        // gives 3600000 - 1800000 = 1800000. The result is -1 once the hour has passed, and also
        // when now is before orderTime, because res is then at least 3600000.
        long res = 3600 * 1000 - (now - orderTime);
        //只有在当前时间的到一小时之间的时间的倒计时时间才是有效的
        return (res > 0 && res < 3600 * 1000) ? res : -1;
    }


    /**
     * Compares only the time of day, as six-digit HHmmss integers, with both bounds inclusive.
     * strDate must be at least 19 chars with hours at index 11, and both bounds must be HH:mm:ss.
     */
    public static boolean isInDate(String strDate, String beginTime, String endTime) {
        //截取当前时间 时分秒   小时分钟秒钟拼接为六位数
        String strDateH = strDate.substring(11, 13);
        String strDateM = strDate.substring(14, 16);
        String strDateS = strDate.substring(17, 19);
        String dateDigits = strDateH + "" + strDateM + "" + strDateS;
        // Example: "21:30:05" becomes 213005. A leading zero drops, so "09:00:00" becomes 90000,
        // and the numeric order still matches the clock order.
        int time = Integer.parseInt(dateDigits);
        //截取传入开始时间的 时分秒     小时分钟秒钟拼接为六位数
        String beginTimeH = beginTime.substring(0, 2);
        String beginTimeM = beginTime.substring(3, 5);
        String beginTimeS = beginTime.substring(6, 8);
        String beginDigits = beginTimeH + "" + beginTimeM + "" + beginTimeS;
        int begin = Integer.parseInt(beginDigits);
        //截取传入结束 时间的  时分秒 小时分钟秒钟拼接为六位数
        String endTimeH = endTime.substring(0, 2);
        String endTimeM = endTime.substring(3, 5);
        String endTimeS = endTime.substring(6, 8);
        String endDigits = endTimeH + "" + endTimeM + "" + endTimeS;
        int end = Integer.parseInt(endDigits);
        return time >= begin && time <= end;
    }

    /**
     * Rebinds the list with isCountDown false, so binds from now on start no timers.
     */
    public void onCountStop() {
        isCountDown = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the list so status-0 rows start their timers again from the current time.
     */
    public void onCountStart() {
        isCountDown = true;
        notifyDataSetChanged();
    }


}
