/*
 * Collects the fields of a new work order and, once all are filled, renders them into a bitmap
 * shown in a share dialog. The service name comes from a single-select list screen whose choice
 * comes back as a DanXuanServerSelectEvent, and the start time from a future-time picker that
 * writes into its TextView. Confirm checks the fields in screen order and stops at the first empty
 * one with a toast naming it.
 */
package com.raldavex.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.Layout2BitmapHelper;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.Subscribe;

public class IssueTicketActivity extends MyActivity {

    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.tv_left_service_name)
    TextView mTvLeftServiceName;
    @BindView(R.id.tv_service_name_select)
    TextView mTvServiceNameSelect;
    @BindView(R.id.tv_left_start_time)
    TextView mTvLeftStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_left_service_address)
    TextView mTvLeftServiceAddress;
    @BindView(R.id.et_service_address)
    EditText mEtServiceAddress;
    @BindView(R.id.tv_left_service_content)
    TextView mTvLeftServiceContent;
    @BindView(R.id.et_service_content)
    EditText mEtServiceContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Last service chosen on the select screen; set together with the displayed name in
     * onDanXuanServerSelectEvent.
     */
    private ServiceAuntListDTO.ServerBean currentSelectService;


    /**
     * Plain launch with no extras, so the form always opens empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IssueTicketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_ticket;
    }

    @Override
    protected void initView() {
        setTitle("发布工单");
        initListener();
    }


    private void initListener() {
        // 多行输入框内滑动时不让父布局拦截触摸事件
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index, so this matches the lift of the gesture;
                // from then on the parent may intercept again.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // its own scrolling still work.
                return false;
            }
        };
        mEtServiceAddress.setOnTouchListener(listener);
        mEtServiceContent.setOnTouchListener(listener);
    }


    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_service_name_select, R.id.tv_start_time})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                checkDataNull();
                break;
            case R.id.tv_service_name_select:

                // The choice does not come back as an activity result but through the
                // DanXuanServerSelectEvent handled below.
                SelectServiceAuntActivity.start(getActivity(),-1,SelectServiceAuntActivity.MODE_DAN_XUAN);

                break;


            case R.id.tv_start_time:

                // The picker writes the chosen time straight into mTvStartTime, which
                // checkDataNull later reads.
                DialogHelper.showFutureTimeDialog(getActivity(),mTvStartTime);

                break;
        }
    }


    /**
     * Each value is trimmed before the test, so text of only spaces counts as empty; the values
     * passed on to the picture are the untrimmed text.
     */
    private void checkDataNull() {

        if (TextUtils.isEmpty(mTvServiceNameSelect.getText().toString().trim())) {
            toast("请选择服务名称");
            return;
        }

        if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
            toast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(mEtServiceAddress.getText().toString().trim())) {
            toast("请输入服务地址");
            return;
        }

        if (TextUtils.isEmpty(mEtServiceContent.getText().toString().trim())) {
            toast("请输入服务内容");
            return;
        }

        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            toast("请输入预估费用");
            return;
        }



        View view = Layout2BitmapHelper.createSharedView(getActivity(),mTvServiceNameSelect.getText().toString(),mTvStartTime.getText().toString(),mEtServiceAddress.getText().toString(),
                mEtServiceContent.getText().toString(),et_money.getText().toString());

        // Draws the view at a fixed 355 by 445 dp converted to pixels for the screen density; at
        // density 2.0, for example, that is 710 by 890 px.
        Bitmap bitmap = Layout2BitmapHelper.createBitmapAtSize(view, ConvertUtils.dp2px(355.0F), ConvertUtils.dp2px(445.0F));
        DialogHelper.showSharedImageDialog(getActivity(), bitmap);
    }


    @Subscribe
    public void onDanXuanServerSelectEvent(DanXuanServerSelectEvent event) {

        mTvServiceNameSelect.setText(event.getServerBean().getName());
        currentSelectService = event.getServerBean();
    }



}
