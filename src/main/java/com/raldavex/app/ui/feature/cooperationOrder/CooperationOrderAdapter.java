/*
 * Binds cooperation order rows for a list that has three modes: a pool of orders open to apply
 * for, orders the user has applied for, and orders the user has published. The mode comes from
 * currentType, which the owner sets through setCurrentType. Within each mode, the item's status
 * picks the status label, which contact lines and call icon appear, and which buttons show. Button
 * taps never change data here. They post a CooperationOrderEvent on the default EventBus, carrying
 * the order id and an action code, and whoever subscribes carries out the action. Tapping the card
 * itself opens the detail screen.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CooperationDTO;
import com.raldavex.app.event.CooperationOrderEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.fragment.orderfragment.OrderAdapter;
import com.raldavex.base.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CooperationOrderAdapter extends BaseQuickAdapter<CooperationDTO.DataBean, BaseViewHolder> {
    /**
     * Holds one of the CooperationOrderFragment TYPE_ constants. convert reads it at bind time,
     * and the card's click listener reads it again when tapped.
     */
    private int currentType;

    public CooperationOrderAdapter(List<CooperationDTO.DataBean> data) {
        super(R.layout.item_coopertation, data);
    }

    /**
     * Does not refresh the list, so rows already bound keep their old mode until they are rebound.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CooperationDTO.DataBean item) {
        ImageView iv_call4 = helper.getView(R.id.iv_call_4);
        ImageView iv_call1 = helper.getView(R.id.iv_call_1);
        // Runs first so both call icons start hidden and have listeners. Each branch below then
        // only reveals the icon it wants.
        setCallClick(item, iv_call4, iv_call1);
        View view_divider = helper.getView(R.id.view_divider);
        RelativeLayout rl_button_bar = helper.getView(R.id.rl_button_bar);
        TextView tv_a = helper.getView(R.id.tv_a);
        TextView tv_b = helper.getView(R.id.tv_b);
        TextView tv_photo = helper.getView(R.id.tv_photo);
        // Chooses the service-type picture from the item name through OrderAdapter's shared static
        // helper.
        OrderAdapter.setServiceStrPhoto(item.getName(), tv_photo);//判断服务类型显示图片
        // create_time is in seconds, and appending "000" turns it into milliseconds, so 1700000000
        // becomes 1700000000000. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getCreate_time() + "000")));//下单时间
        // Reads currentType when tapped, not when bound, so it passes the mode in force at click
        // time.
        helper.getView(R.id.cv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CooperationOrderDetailActivity.start(mContext, item.getOrder_id(), currentType);
            }
        });
        // These view ids hold different lines in each mode, so follow the text set into them, not
        // their names. For example, tv_service_people shows the phone line here and the service
        // time line in the published mode.
        switch (currentType) {
            case CooperationOrderFragment.TYPE_POOL://可接单
                iv_call4.setVisibility(View.GONE);
                iv_call1.setVisibility(View.GONE);
                // In the pool, the contact phone stays hidden until the user applies, and both
                // call icons stay hidden.
                helper.setText(R.id.tv_service_people, "服务电话：申请后可见");
                helper.setText(R.id.tv_service_phone, "服务时间：" + TimeUtils.millis2String(Long.parseLong(item.getServe_time() + "000"), "yyyy-MM-dd"));
                helper.setText(R.id.tv_service_time, "联系企业：" + item.getCompany_name());
                helper.setText(R.id.tv_service_address, "服务地址：" + item.getAddress());
                // With BaseViewHolder.setGone, true means visible and false means GONE, so these
                // calls show the company and address lines.
                helper.setGone(R.id.tv_service_time, true);
                helper.setGone(R.id.tv_service_address, true);
                // Only status 0 has a branch. Rows with any other status get none of the status
                // text, divider or button setup.
                switch (item.getStatus()) {//0-未接单 1-已申请 2-已合作 3-已删除
                    case 0:
                        helper.setText(R.id.tv_status, "待合作");
                        view_divider.setVisibility(View.VISIBLE);
                        rl_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.GONE);
                        tv_a.setText("申请合作");

                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action codes across this adapter are 1 apply, 2 cancel
                                // application, 3 delete, 4 refuse and 5 agree. The first argument
                                // is false for every one of them.
                                EventBus.getDefault().post(new CooperationOrderEvent(false, item.getOrder_id(), 1));
                            }
                        });
                        break;
                }
                break;
            case CooperationOrderFragment.TYPE_APPLIED://申请中
                // Applicants see the order's tel, and iv_call1 dials that same number.
                iv_call1.setVisibility(View.VISIBLE);
                iv_call4.setVisibility(View.GONE);
                helper.setText(R.id.tv_service_people, "服务电话：" + item.getTel());
                helper.setText(R.id.tv_service_phone, "服务时间：" + TimeUtils.millis2String(Long.parseLong(item.getServe_time() + "000"), "yyyy-MM-dd"));
                helper.setText(R.id.tv_service_time, "联系企业：" + item.getCompany_name());
                helper.setText(R.id.tv_service_address, "服务地址：" + item.getAddress());
                helper.setGone(R.id.tv_service_time, true);
                helper.setGone(R.id.tv_service_address, true);
                switch (item.getStatus()) {//0-未接单 1-已申请 2-已合作 3-已删除
                    case 1:
                        helper.setText(R.id.tv_status, "申请中");
                        view_divider.setVisibility(View.VISIBLE);
                        rl_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.GONE);
                        tv_a.setText("取消申请");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                EventBus.getDefault().post(new CooperationOrderEvent(false, item.getOrder_id(), 2));
                            }
                        });
                        break;
                    // Once the cooperation is agreed there is nothing left to act on, so the
                    // divider and button bar are removed.
                    case 2:
                        view_divider.setVisibility(View.GONE);
                        rl_button_bar.setVisibility(View.GONE);
                        helper.setText(R.id.tv_status, "已合作");
                        break;
                }
                break;
            // Published orders move service time and address up into the first two lines. The
            // company lines are shown only for statuses 1 and 2, where another company is
            // involved.
            case CooperationOrderFragment.TYPE_PUBLISHED:
                helper.setText(R.id.tv_service_people, "服务时间: " + TimeUtils.millis2String(Long.parseLong(item.getServe_time() + "000"), "yyyy-MM-dd"));
                helper.setText(R.id.tv_service_phone, "服务地址：" + item.getAddress());
                iv_call4.setVisibility(View.GONE);
                iv_call1.setVisibility(View.GONE);
                switch (item.getStatus()) {//0-未接单 1-已申请 2-已合作 3-已删除
                    case 0:
                        iv_call1.setVisibility(View.GONE);
                        iv_call4.setVisibility(View.GONE);
                        // Hides the company and phone lines because no company has applied yet.
                        helper.setGone(R.id.tv_service_time, false);
                        helper.setGone(R.id.tv_service_address, false);
                        helper.setText(R.id.tv_status, "待合作");
                        view_divider.setVisibility(View.VISIBLE);
                        rl_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        tv_b.setVisibility(View.GONE);
                        tv_a.setText("删除订单");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting asks for confirmation first. The event with code 3 is
                                // posted only from onConfirm, and cancelling does nothing.
                                DialogHelper.showDefaultDialog("温馨提示", "删除后订单将无法被其他企业申请", "暂不删除", "确认删除", new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        EventBus.getDefault().post(new CooperationOrderEvent(false, item.getOrder_id(), 3));
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                });
                            }
                        });
                        break;
                    case 1:
                        helper.setText(R.id.tv_status, "申请中");
                        iv_call1.setVisibility(View.GONE);
                        // iv_call4 dials join_tel, the applying company's phone, not the order's
                        // tel.
                        iv_call4.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_service_time, "合作企业：" + item.getCompany_name());
                        helper.setText(R.id.tv_service_address, "合作企业电话：" + item.getJoin_tel());
                        helper.setGone(R.id.tv_service_time, true);
                        helper.setGone(R.id.tv_service_address, true);
                        view_divider.setVisibility(View.VISIBLE);
                        rl_button_bar.setVisibility(View.VISIBLE);
                        tv_a.setVisibility(View.VISIBLE);
                        // Status 1 is the only case that shows two buttons: tv_a refuses with code
                        // 4 and tv_b agrees with code 5.
                        tv_a.setText("拒绝合作");
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new CooperationOrderEvent(false, item.getOrder_id(), 4));

                            }
                        });
                        // tv_b is made visible only in this branch. The other branches that show
                        // the bar hide it explicitly, so a reused holder does not keep the agree
                        // button.
                        tv_b.setVisibility(View.VISIBLE);
                        tv_b.setText("同意合作");
                        tv_b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                EventBus.getDefault().post(new CooperationOrderEvent(false, item.getOrder_id(), 5));
                            }
                        });
                        break;
                    case 2:
                        helper.setText(R.id.tv_status, "已合作");
                        iv_call1.setVisibility(View.GONE);
                        iv_call4.setVisibility(View.VISIBLE);
                        // Keeps the partner company and its phone visible after agreement so the
                        // publisher can still call through iv_call4.
                        helper.setText(R.id.tv_service_time, "合作企业：" + item.getCompany_name());
                        helper.setText(R.id.tv_service_address, "合作企业电话：" + item.getJoin_tel());
                        helper.setGone(R.id.tv_service_time, true);
                        helper.setGone(R.id.tv_service_address, true);
                        view_divider.setVisibility(View.GONE);
                        rl_button_bar.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Deleted orders show only the label: no call icon, no company lines and
                        // no buttons.
                        helper.setText(R.id.tv_status, "已删除");
                        iv_call4.setVisibility(View.GONE);
                        iv_call1.setVisibility(View.GONE);
                        helper.setGone(R.id.tv_service_time, false);
                        helper.setGone(R.id.tv_service_address, false);
                        view_divider.setVisibility(View.GONE);
                        rl_button_bar.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Hides both icons and sets their listeners on every bind. Each listener reads the phone from
     * the item when tapped and shows the call dialog only when that number is non-empty, so a
     * visible icon with no number does nothing. iv_call1 uses tel and iv_call4 uses join_tel.
     */
    private void setCallClick(CooperationDTO.DataBean item, ImageView iv_call4, ImageView iv_call1) {
        iv_call1.setVisibility(View.GONE);
        iv_call4.setVisibility(View.GONE);
        iv_call1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(item.getTel())) {
                    DialogHelper.showCallDialog("拨打电话", item.getTel(), "确定", "取消");
                }
            }
        });
        iv_call4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(item.getJoin_tel())) {
                    DialogHelper.showCallDialog("拨打电话",item.getJoin_tel(), "确定", "取消");
                }
            }
        });
    }

}
