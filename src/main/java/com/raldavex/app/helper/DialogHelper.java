/*
 * Builds and shows the app's pop-up dialogs and pickers, each attached to the activity on top of
 * the stack through ActivityUtils.getTopActivity() or to an activity the caller passes in. Most
 * dialogs do no work themselves: they either call a listener the caller supplied, or post an
 * EventBus event (CancelOrderEvent, YesCancelOrderEvent, ShowPayDialogEvent, PaySuccessEvent) for
 * subscribers to act on. The membership flow is chained: showNoHuiYuanDialog records the caller's
 * flag in CURRENT_EVENT_FLAG, opens a PayBottomDialog, and passes the chosen mode to
 * postPayServerOrder, which posts the order and hands the reply to PayHelper. The date pickers
 * read a yyyy-MM-dd value from a TextView, limit the range, and write the chosen date back in the
 * same format.
 */
package com.raldavex.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.WeiChatPayDTO;
import com.raldavex.app.dataRespone.http.dto.ZhiFuBaoDTO;
import com.raldavex.app.event.CancelOrderEvent;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.ShowPayDialogEvent;
import com.raldavex.app.event.YesCancelOrderEvent;
import com.raldavex.app.ui.dialog.InputAuntDialog;
import com.raldavex.app.ui.dialog.InputCheckBoxCancelOrderDialog;
import com.raldavex.app.ui.dialog.InputDialog;
import com.raldavex.app.ui.dialog.InputYesCancelOrderDialog;
import com.raldavex.app.ui.dialog.MessageDefaultDialog;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.dialog.ShareDialog;
import com.raldavex.app.ui.dialog.ShareImageDialog;
import com.raldavex.app.ui.dialog.ShareOnlyWeiChatDialog;
import com.raldavex.app.ui.dialog.UserAgreementDialog;
import com.raldavex.app.ui.feature.PasswordForgetActivity;
import com.raldavex.app.ui.fragment.orderfragment.PayBottomDialog;
import com.raldavex.app.wxapi.PayHelper;
import com.raldavex.base.BaseDialog;
import com.raldavex.umeng.Platform;
import com.raldavex.umeng.UmengShare;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DialogHelper {

    /**
     * Caller identifiers meant for the FLAG argument of showNoHuiYuanDialog, which copies it into
     * CURRENT_EVENT_FLAG; all six are distinct and nonzero.
     */
    public static final int FLAG_MINE_CENTER = 1;
    public static final int FLAG_POOL_LIST = 2;
    public static final int FLAG_POOL_DETAIL = 3;
    public static final int FLAG_ORDER_LIST = 4;
    public static final int FLAG_ORDER_DETAIL = 5;
    public static final int FLAG_HOME = 6;

    /**
     * Global mutable state: starts at 0, which matches none of the FLAG_ constants, and keeps the
     * last FLAG given to showNoHuiYuanDialog until it is written again, even if the user declined
     * to pay.
     */
    public static int CURRENT_EVENT_FLAG = 0;

    /**
     * 拨打电话
     */
    public static void showCallDialog(String title, String phone, String confirm, String cancel) {
        // A null or empty phone shows nothing and gives no feedback to the caller.
        if (!TextUtils.isEmpty(phone)) {
            // Precondition: the top activity must be a FragmentActivity, or this cast throws
            // ClassCastException; the other top-activity dialogs below have the same rule.
            new MessageDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                    .setTitle(title)
                    .setMessage("拨打:" + phone)
                    .setConfirm(confirm)
                    .setCancel(cancel)
                    .setAnimStyle(BaseDialog.AnimStyle.DEFAULT)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Opens the dialer with the number filled in, then closes the dialog;
                            // cancel only closes it.
                            PhoneUtils.dial(phone);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shares a link with a title and description; the caller decides where the dialog attaches by
     * passing the activity.
     */
    public static void showSharedDialog(FragmentActivity activity, String title, String description, String url, String imageUrl, int localImageRes) {

        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        // A non-empty imageUrl wins; localImageRes is used only when the URL is null or empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            builder.setShareLogo(imageUrl);
        } else {
            builder.setShareLogo(localImageRes);
        }
        builder.setShareTitle(title)
                .setShareDescription(description)
                .setShareUrl(url)
                .setListener(new UmengShare.OnShareListener() {
                    // All three share callbacks are empty, so success, failure and cancel look the
                    // same to the caller.
                    @Override
                    public void onSucceed(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }
                })
                .show();
    }

    /**
     * Same flow and logo rule as showSharedDialog, but builds ShareOnlyWeiChatDialog instead of
     * ShareDialog.
     */
    public static void showSharedOnlyWeiChatDialog(FragmentActivity activity, String title, String description, String url, String imageUrl, int localImageRes) {

        ShareOnlyWeiChatDialog.Builder builder = new ShareOnlyWeiChatDialog.Builder(activity);
        if (!TextUtils.isEmpty(imageUrl)) {
            builder.setShareLogo(imageUrl);
        } else {
            builder.setShareLogo(localImageRes);
        }
        builder.setShareTitle(title)
                .setShareDescription(description)
                .setShareUrl(url)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }
                })
                .show();
    }

    /**
     * Shares a ready-made bitmap rather than a link; setShowImage(true) asks the dialog to show
     * the image, and the share results are ignored here as well.
     */
    public static void showSharedImageDialog(FragmentActivity activity, Bitmap bitmap) {
        new ShareImageDialog.Builder(activity)
                .setImage(bitmap)
                .setShowImage(true)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }
                })
                .show();
    }

    /**
     * 默认messageDialog
     */
    public static void showPasswordSuccessDialog(final PasswordForgetActivity activity, String message, String confirmText) {
        // The dialog attaches to the top activity, but confirming finishes the activity passed in,
        // so the two can differ if another activity is on top.
        new MessageDefaultDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setMessage(message)
                .setConfirm(confirmText)
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setListener(new MessageDefaultDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        activity.finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 默认messageDialog
     */
    public static void showDefaultDialog(String title, String message, String cancel, String confirm, MessageDialog.OnListener listener) {
        // Short form: the message is centered, has no side margin, and a tap outside closes the
        // dialog.
        showDefaultDialog(title, message, cancel, confirm, Gravity.CENTER, false, true, listener);
    }
    /**
     * 默认messageDialog
     */
    public static void showDefaultDialog(String title, String message, String cancel, String confirm,int messageGravity, boolean messageMargin, boolean cancelable, MessageDialog.OnListener listener) {
        // messageGravity takes a Gravity constant; a null cancel text hides the cancel button, as
        // the existing comments note.
        new MessageDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                // 标题可以不用填写
                .setTitle(title)
                // 内容必须要填写
                .setMessage(message)
                // 确定按钮文本
                .setConfirm(confirm)
                // 设置 null 表示不显示取消按钮
                .setCancel(cancel)
                //设置文字对齐方式
                .setMessageGravity(messageGravity)
                //点击空白是否消失
                .setCancelable(cancelable)
                //设置文字是否margin
                .setMessageMargin(messageMargin)
                .setListener(listener)
                .show();
    }

    //首次登陆弹出用户协议
    public static void showUserAgreementDialog() {
        // Shown only while LoginHelper still flags the agreement as unseen.
        if (LoginHelper.isShowUserAgreement()) {
            new UserAgreementDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                    // 标题可以不用填写
                    .setTitle("感谢使用海螺姑娘企业版")
                    // 内容必须要填写
                    .setMessage(R.string.user_agreement)
                    // 确定按钮文本
                    .setConfirm("同意")
                    // 设置 null 表示不显示取消按钮
                    .setCancel("不同意")
                    //设置文字居中
                    .setMessageGravity(Gravity.CENTER)
                    //点击空白不能消失
                    .setCancelable(false)
                    //设置文字是否左右margin
                    .setMessageMargin(true)
                    .setListener(new UserAgreementDialog.OnListener() {

                        @Override

                        public void onConfirm(BaseDialog dialog) {
                            // Agreeing clears the flag, so later calls show nothing.
                            LoginHelper.setShowUserAgreement(false);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Declining closes every activity; because setCancelable(false) blocks
                            // tapping outside, the user has to pick one of the two buttons.
                            ActivityUtils.finishAllActivities();
                        }
                    })
                    .show();
        }
    }

    /**
     * 取消订单
     */
    public static void showCancelOrderDialog(boolean isOrderDetail, int orderId) {
        // The dialog only collects the input; the cancel request itself is left to whoever
        // subscribes to CancelOrderEvent.
        new InputCheckBoxCancelOrderDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setTitle("取消订单")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new InputCheckBoxCancelOrderDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String reason, int isReturned) {
                        // Carries isOrderDetail so a subscriber can tell whether the order detail
                        // page or the list started it, along with the entered reason, the order id
                        // and the isReturned value from the dialog.
                        EventBus.getDefault().post(new CancelOrderEvent(isOrderDetail, reason, orderId, isReturned));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 取消订单
     */
    public static void showYesCancelDialog(boolean isOrderDetail, String cancelPrice, int orderId) {
        // cancelPrice is shown as the earnest amount; this variant collects only a reason, with no
        // isReturned value.
        new InputYesCancelOrderDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setTitle("取消订单")
                .setEarnestPrice(cancelPrice)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new InputYesCancelOrderDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String reason) {
                        EventBus.getDefault().post(new YesCancelOrderEvent(isOrderDetail, reason, orderId));
                    }


                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 意见反馈
     */
    public static void showFeedBackDialog(InputDialog.OnListener onListener) {
        // The caller's listener handles submission; this method only sets the title and button
        // texts.
        new InputDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setTitle("意见反馈")
                .setConfirm("提交")
                .setCancel("取消")
                .setListener(onListener)
                .show();
    }

    /**
     * 录入阿姨
     */
    public static void showInputAuntDialog(InputAuntDialog.OnListener onListener) {
        // Same pattern as showFeedBackDialog: the caller's listener receives whatever the dialog
        // collects.
        new InputAuntDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setTitle("录入阿姨")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(onListener)
                .show();
    }


    /**
     * 不是会员或者会员已经过期弹出交费弹框
     */
    public static void showNoHuiYuanDialog(MyActivity activity, int FLAG) {
        // Written before the prompt appears, so the flag changes even when the user taps the
        // decline button.
        DialogHelper.CURRENT_EVENT_FLAG = FLAG;
        DialogHelper.showDefaultDialog("温馨提示", "您还不是会员或者会员已经过期了，交费后才可进行操作。", "暂不交费", "立即交费", new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Posted before the pay sheet opens so subscribers know a payment dialog is
                // starting.
                EventBus.getDefault().post(new ShowPayDialogEvent());
                // The price comes from LoginHelper.getVipPrice(); the two -1 values and false are
                // passed to PayBottomDialog as they stand.
                PayBottomDialog payDialog = new PayBottomDialog("海螺会员", LoginHelper.getVipPrice(), -1, -1,false);
                payDialog.setOnDialogClickListener(new PayBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int selectId, int mode) {
                        // The mode picked in the pay sheet is sent to postPayServerOrder and
                        // becomes the request's pay_type.
                        postPayServerOrder(activity, mode);
                    }
                });
                // Attached to the given activity's fragment manager rather than the top activity.
                payDialog.show(activity.getSupportFragmentManager()
                );
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }

        });
    }

    /**
     * Sends a membership order to ApiUrl.PAY_MEMBER with the login token, company ids and pay_type
     * set to from; both branches call the same URL and differ only in how the reply is handled and
     * which PaySuccessEvent value they post.
     */
    public static void postPayServerOrder(MyActivity context, int from) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("pay_type", from);
        // from == 1 takes the WeiChatPayDTO path; every other value, including 0 or negatives,
        // takes the ZhiFuBaoDTO path.
        if (from == 1) {
            Api.post(context, ApiUrl.PAY_MEMBER, params, new MyStringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // A loading indicator is shown when the request starts and cleared in
                    // onFinish.
                    context.showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    context.showComplete();
                }

                @Override
                public void onSuccess(String result) {
                    // Only two reply codes are handled: 10028 posts PaySuccessEvent(1) at once
                    // without starting a client payment, and 1001 starts one; any other code ends
                    // silently after the loading indicator is cleared.
                    int code = JsonParseHelper.getInstant().getCode(result);
                    if (code == 10028) {
                        EventBus.getDefault().post(new PaySuccessEvent(1));
                    } else if (code == 1001) {
                        // The whole body is parsed again into the DTO, and only its data part goes
                        // to PayHelper.payWeiChat.
                        WeiChatPayDTO response = new Gson().fromJson(result, WeiChatPayDTO.class);
                        PayHelper.getInstance().payWeiChat(response.getData());
                    }
                }
            });
        } else {
            // Example: from = 2 with reply code 1001 reaches payV2 with the ZhiFuBaoDTO data; with
            // reply code 10028 it posts PaySuccessEvent(2).
            Api.post(context, ApiUrl.PAY_MEMBER, params, new MyStringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    context.showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    context.showComplete();
                }

                @Override
                public void onSuccess(String result) {
                    int code = JsonParseHelper.getInstant().getCode(result);
                    if (code == 10028) {
                        EventBus.getDefault().post(new PaySuccessEvent(2));
                    } else if (code == 1001) {
                        ZhiFuBaoDTO response = new Gson().fromJson(result, ZhiFuBaoDTO.class);
                        PayHelper.getInstance().payV2(response.getData());
                    }
                }
            });
        }
    }

    /**
     * 拨打电话
     */
    public static void showCallNoPremission() {
        // The message and the dial action both read LoginHelper.getServerPhone(), so they show the
        // number as it is at build time and at tap time.
        new MessageDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setMessage("您还没有购买该课程，购买后才可学习。购买请联系" + LoginHelper.getServerPhone())
                .setConfirm("拨打电话购买")
                .setCancel("取消")
                .setAnimStyle(BaseDialog.AnimStyle.DEFAULT)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        PhoneUtils.dial(LoginHelper.getServerPhone());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Midnight time-of-day text with a leading space, in HH:mm:ss form; appending it to a
     * yyyy-MM-dd string gives a full yyyy-MM-dd HH:mm:ss value.
     */
    public final static String startTimeHouZhui = " 00:00:00";

    /**
     * 时间选择器
     *
     * @param context
     * @param birthday
     */
    public static void showBirthdayDialog(Context context, final TextView birthday) {
        // The TextView acts as both input and output: its current text sets the starting
        // selection, and the picked date replaces it.
        String time = birthday.getText().toString();
        final Calendar selectedDate = Calendar.getInstance();
        // Empty text leaves the selection at the current moment; otherwise the text is parsed with
        // the same yyyy-MM-dd pattern used when writing it back.
        if (!TextUtils.isEmpty(time)) {
            Date dateTime = TimeUtils.string2Date(time, "yyyy-MM-dd");
            selectedDate.setTime(dateTime);
        }

        // The range ends at the current moment, so future dates cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1940, 1, 1);
        Calendar endDate = Calendar.getInstance();

        SelectDateUtils.getInstance().selectDate(context, selectedDate, startDate, endDate, 0, new SelectDateUtils.OnTimeSelectCustomListener() {
            @Override
            public void onTimeSelect(Date date, View v, int type) {
                // The output pattern matches the parse pattern, so reopening the picker starts on
                // the date shown.
                birthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
    }

    /**
     * 时间选择器
     *
     * @param context
     * @param selectTimeView
     */
    public static void showTimeDialog(Context context, final TextView selectTimeView) {
        // Same steps and range as showBirthdayDialog, for any date field that must not be in the
        // future.
        String time = selectTimeView.getText().toString();
        final Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            Date dateTime = TimeUtils.string2Date(time, "yyyy-MM-dd");
            selectedDate.setTime(dateTime);
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1940, 1, 1);
        Calendar endDate = Calendar.getInstance();

        SelectDateUtils.getInstance().selectDate(context, selectedDate, startDate, endDate, 0, new SelectDateUtils.OnTimeSelectCustomListener() {
            @Override
            public void onTimeSelect(Date date, View v, int type) {
                selectTimeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
    }

    /**
     * 时间选择器
     *
     * @param context
     * @param selectTimeView
     */
    public static void showFutureTimeDialog(Context context, final TextView selectTimeView) {
        String time = selectTimeView.getText().toString();
        final Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            Date dateTime = TimeUtils.string2Date(time, "yyyy-MM-dd");
            selectedDate.setTime(dateTime);
        }

        // The range here starts at the current moment and ends in 2050, so past dates cannot be
        // picked.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 1, 1);

        SelectDateUtils.getInstance().selectDate(context, selectedDate, startDate, endDate, 0, new SelectDateUtils.OnTimeSelectCustomListener() {
            @Override
            public void onTimeSelect(Date date, View v, int type) {
                selectTimeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
    }

    /**
     * Static so the button handlers built inside the custom layout can reach the picker; they read
     * this field when clicked, by which time build() has returned and the field is set.
     */
    private static OptionsPickerView pvCustomOptions;

    /**
     * Callback that receives the chosen option text rather than its index.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    /**
     * 选择学历
     *
     * @param context
     * @param listener
     */
    public static void showXueLiDialog(Context context, OnSelectListener listener) {
        // List order defines the wheel positions: index 0 is the first entry and index 5 the last.
        final ArrayList<String> xueLiItems = new ArrayList<>();
        xueLiItems.add("小学");
        xueLiItems.add("初中");
        xueLiItems.add("高中");
        xueLiItems.add("大专");
        xueLiItems.add("本科");
        xueLiItems.add("研究生");
        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // With one list only options1 matters; it indexes xueLiItems to turn the position back
            // into text for the listener.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                listener.onSelect(xueLiItems.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The ids must exist in R.layout.pickerview_custom_time, or findViewById
                        // returns null and setting the click listener throws.
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = v.findViewById(R.id.tv_cancel_dialog);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // listener above, and the picker closes afterwards.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling the listener.
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(true)
                .setTitleSize(16)
                .setContentTextSize(18)
                .setTextColorOut(context.getResources().getColor(R.color.color_959595))
                .setTextColorCenter(context.getResources().getColor(R.color.color_353535))
                .setDividerColor(context.getResources().getColor(R.color.color_D8D8D8))
                .build();
        // Data is set after build() on the built picker; a single list makes a one-wheel picker.
        pvCustomOptions.setPicker(xueLiItems);//添加数据源
        pvCustomOptions.show();

    }

}
