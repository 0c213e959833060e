/*
 * Form for publishing a cooperation order. The user picks a service on SelectServiceAuntActivity,
 * which reports back through DanXuanServerSelectEvent, chooses a start date in a dialog, and types
 * an address and content. Confirm runs checkDataNull, which must pass before postServer reads the
 * selected service and parses the date. A successful post closes the form and sends
 * RefreshCooperAtionListEvent so the order list reloads its published tab.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.event.RefreshCooperAtionListEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateCooperationOrderActivity extends MyActivity {

    /**
     * Opens the form from any Context; the Intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateCooperationOrderActivity.class);
        context.startActivity(starter);
    }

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_ticket;
    }

    @Override
    protected void initView() {
        setTitle("发布合作订单");
        initListener();
    }

    @Override
    protected void initData() {

    }

    private void initListener() {
        // Shared by both multi-line fields: while a finger is down the parent may not intercept,
        // so drags scroll the text instead of the page, and ACTION_UP gives control back.
        // Returning false lets the EditText still handle the touch itself.
        View.OnTouchListener listener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);

                // ACTION_MASK removes the pointer index bits, so the comparison uses the action
                // alone.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {

                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }

                return false;
            }
        };
        mEtServiceAddress.setOnTouchListener(listener);
        mEtServiceContent.setOnTouchListener(listener);
    }

    @OnClick({R.id.tv_service_name_select, R.id.tv_start_time, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_name_select:
                // The chosen service comes back through onDanXuanServerSelectEvent, not through an
                // activity result.
                SelectServiceAuntActivity.start(getActivity(), -1, SelectServiceAuntActivity.MODE_DAN_XUAN);
                break;
            case R.id.tv_start_time:
                // The dialog writes the picked date into mTvStartTime, which postServer later
                // parses.
                DialogHelper.showFutureTimeDialog(getActivity(), mTvStartTime);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                checkDataNull();
                break;
        }
    }

    /**
     * 检查信息不能为空
     */
    private void checkDataNull() {
        // Checks run in screen order and stop at the first blank field, so only one toast shows;
        // input made only of whitespace counts as blank.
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
        postServer();
    }

    private void postServer() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The name check before this call relies on onDanXuanServerSelectEvent setting the name
        // text and this field together.
        params.put("serve_id", currentSelectService.getId());
        // The text must be in yyyy-MM-dd form; milliseconds become whole seconds, for example
        // 1700000000000 ms gives 1700000000, which fits in an int.
        params.put("serve_time", (int) (TimeUtils.string2Millis(mTvStartTime.getText().toString(), "yyyy-MM-dd") / 1000));
        // Address and content are sent as typed, since only the checks trimmed them.
        params.put("address", mEtServiceAddress.getText().toString());
        params.put("content", mEtServiceContent.getText().toString());
        Api.post(getActivity(), ApiUrl.POOL_ADD_TEAM, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO response) {
                toast("发布成功");
                // finish() comes before the post, but the event still reaches the list fragment,
                // which switches to its published tab and reloads.
                finish();
                EventBus.getDefault().post(new RefreshCooperAtionListEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Set only by onDanXuanServerSelectEvent, and null until a service is chosen.
     */
    private ServiceAuntListDTO.ServerBean currentSelectService;

    @Subscribe
    public void onDanXuanServerSelectEvent(DanXuanServerSelectEvent event) {
        mTvServiceNameSelect.setText(event.getServerBean().getName());
        currentSelectService = event.getServerBean();
    }
}
