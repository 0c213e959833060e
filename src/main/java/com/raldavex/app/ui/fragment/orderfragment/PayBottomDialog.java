/*
 * Bottom payment dialog that shows a title and order amount, lets the user choose a payment type
 * and, when enabled, a coupon loaded from the server, and hands the choice to a listener on
 * confirm. bindView binds the views, fills them, and may start the coupon request, whose success
 * sets a count label that opens a sheet of coupons when tapped. Picking one recomputes the shown
 * amount and sets discountId, while the radio group sets payType, and the confirm button reads
 * both fields. The listener must be set before confirm is tapped, or confirm only dismisses.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.PayDialogYouHuiQuanDTO;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PayBottomDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_youhuiquan_money)
    TextView tv_youhuiquan_money;
    @BindView(R.id.bt_send)
    Button bt_send;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.view_divider_youhuiquan)
    View view_divider_youhuiquan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_yiyouhui)
    TextView tvYiyouhui;
    @BindView(R.id.tv_youhuiquan_name)
    TextView tvYouhuiquanName;
    @BindView(R.id.rl_youhuiquan_bar)
    RelativeLayout rlYouhuiquanBar;

    private String title;
    /**
     * Shown as is and parsed as a number when a coupon is picked, so it must hold a numeric
     * string.
     */
    private String orderMoney;

    private OnDialogClickListener onDialogClickListener;
    /**
     * Starts at 2 and changes only on a check change, so confirming without touching the group
     * sends 2.
     */
    private int payType = 2;//2：支付宝，其他：1
    private boolean isShowYouHuiQuan;
    /**
     * Stays 0 until a coupon is picked and is passed as is to onConfirm.
     */
    private int discountId = 0;

    private int companyId;
    private int serverId;

    private Unbinder unbinder;

    /**
     * Only stores the arguments; no view is touched until bindView runs.
     */
    public PayBottomDialog(String title, String orderMoney, int companyId, int serverId, boolean isShowYouHuiQuan) {
        this.title = title;
        this.orderMoney = orderMoney;
        this.companyId = companyId;
        this.serverId = serverId;
        this.isShowYouHuiQuan = isShowYouHuiQuan;

    }

    public interface OnDialogClickListener {
        /**
         * Receives discountId, 0 when no coupon was picked, and payType, which is 2 or 1.
         */
        void onConfirm(int discountId, int payType);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay;
    }

    @Override
    public void bindView(View v) {
        // Binding must come first because both calls below write to the bound views; the unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this, v);
        initViewData();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        tvTitle.setText(title);
        tvPayMoney.setText(orderMoney);

        // With coupons off no request is made and discountId stays 0.
        if (isShowYouHuiQuan) {
            tvYiyouhui.setVisibility(View.VISIBLE);
            rlYouhuiquanBar.setVisibility(View.VISIBLE);
            view_divider_youhuiquan.setVisibility(View.VISIBLE);
            getServerData(companyId, serverId);
        } else {
            tvYiyouhui.setVisibility(View.GONE);
            rlYouhuiquanBar.setVisibility(View.GONE);
            view_divider_youhuiquan.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every checked id other than rb_zhifubao maps to 1.
                if (checkedId == R.id.rb_zhifubao) {
                    payType = 2;
                } else {
                    payType = 1;
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not a listener is set.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirm(discountId, payType);
                }
                dismiss();
            }
        });
    }

    /**
     * Builds a new sheet on each tap of the coupon label, listing the coupons captured by the
     * request callback.
     */
    private void initBottomSheetDialog(List<PayDialogYouHuiQuanDTO.DataBean> beanList) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_bottom_sheet_detail, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PayBottomDialogAdapter adapter = null;
        // An empty list still opens the sheet, with the centred empty view in place of rows.
        if (beanList == null || beanList.size() == 0) {
            adapter = new PayBottomDialogAdapter(new ArrayList<>());
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view_default_center, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        } else {
            adapter = new PayBottomDialogAdapter(beanList);
        }
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter is filled only with DataBean items.
                PayDialogYouHuiQuanDTO.DataBean bean = (PayDialogYouHuiQuanDTO.DataBean) adapter.getItem(position);

                tvYouhuiquanName.setText( bean.getName());
                tv_youhuiquan_money.setText("-¥" + bean.getMoney());

                // Both amounts must be numeric strings. Each pick starts again from orderMoney,
                // not from the previously reduced amount, so coupons never stack. Example: an
                // order of 100 with a coupon of 30 shows 70.00 and 已优惠¥30.
                float payMoney = Float.parseFloat(orderMoney);
                float youHuiMoney = Float.parseFloat(bean.getMoney());

                // The floats only choose the branch; the shown amount is subtracted as BigDecimal
                // built from the original strings, so it carries no float rounding.
                if (payMoney > youHuiMoney) {
                    tvPayMoney.setText(new BigDecimal(orderMoney).subtract(new BigDecimal(bean.getMoney()))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    tvYiyouhui.setText("已优惠¥" + bean.getMoney());
                } else if(payMoney==0){
                    tvPayMoney.setText("0.00");
                    tvYiyouhui.setText("已优惠¥0.00");
                }else{
                    tvPayMoney.setText("0.00");
                    tvYiyouhui.setText("已优惠¥" + payMoney);
                }
                // Each pick overwrites the previous discountId before the sheet closes.
                discountId = bean.getD_id();
                dialog.cancel();

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which the coupon callback checks for once the dialog is gone.
        unbinder.unbind();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 获取可用优惠券
     */
    private void getServerData(int companyId, int serverId) {
        // The request carries the login token and company info id from LoginHelper plus the
        // company and service ids passed in.
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", companyId);
        params.put("serve_id", serverId);

        // The reply arrives asynchronously and may come after the dialog has been destroyed.
        Api.post(getActivity(), ApiUrl.USE_DISCOUNT, params, new MyCallback<PayDialogYouHuiQuanDTO>() {

            @Override
            public void onSuccess(PayDialogYouHuiQuanDTO data) {

                List<PayDialogYouHuiQuanDTO.DataBean> beanList = data.getData();
                // On a null list, the label and its click handler stay unset, so the coupon sheet
                // cannot be opened. Once the dialog is closed its views are unbound and null.
                if (beanList == null || data.getData() == null || tv_youhuiquan_money == null) {
                    return;
                }
                // For example, three coupons show 3张可用.
                tv_youhuiquan_money.setText(data.getData().size() + "张可用");
                // The same captured list feeds every later opening of the sheet.
                tv_youhuiquan_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBottomSheetDialog(beanList);
                    }
                });

            }

            @Override
            public void onError(Response<PayDialogYouHuiQuanDTO> response) {
                super.onError(response);
            }
        });
    }
}
