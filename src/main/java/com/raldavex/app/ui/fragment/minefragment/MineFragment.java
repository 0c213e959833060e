/*
 * Shows the "mine" tab of HomeActivity: the company name, avatar, balance, account, WeChat binding
 * status, cache size and app version, plus actions for withdrawing, clearing the cache, opening
 * the agreement, editing company details and logging out. Data loads when the tab at index 4 is
 * selected, and again when edit or withdrawal events arrive over EventBus. Each load sends two
 * independent requests, company center data and WeChat binding status. The center response fills
 * the withdrawal fields passed to WithDrawActivity, and the status code decides what a tap on the
 * binding row does.
 */
package com.raldavex.app.ui.fragment.minefragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.UserCenterDTO;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.event.StartWeiChatAuthEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.event.TiXianEvent;
import com.raldavex.app.event.WeiChatBindSuccessEvent;
import com.raldavex.app.event.WeiChatUnBindSuccessEvent;
import com.raldavex.app.helper.CacheDataManager;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.JsonParseHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.SharedResponseHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.WebActivity;
import com.raldavex.app.ui.feature.companyDetail.CompanyDetailActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.app.ui.feature.withDraw.WithDrawActivity;
import com.raldavex.base.BaseDialog;
import com.raldavex.base.BaseDialogFragment;
import com.raldavex.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MineFragment extends MyLazyFragment<HomeActivity> {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;


    @BindView(R.id.tv_memory)
    TextView tv_memory;

    @BindView(R.id.tv_company_account)
    TextView tv_company_account;
    @BindView(R.id.tv_login_bt)
    TextView tvLoginBt;

    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_dangqianbanben)
    RelativeLayout rl_dangqianbanben;

    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.cv_exit)
    CardView cv_exit;

    /**
     * When true, the next successful center-data load shows a payment dialog with the new expiry
     * date and then clears the flag, so the dialog appears once.
     */
    private boolean isPaySuccess;
    /**
     * The balance, bank card and payee below start with defaults and are overwritten only by a
     * successful center-data load; they are forwarded unchanged to the withdrawal screen.
     */
    private String tixianMoney = "0.00";
    private String tixianBankCard = "";
    private String payee = "";
    // 1001: 已绑定微信, 1002: 未绑定微信
    private int currentBindStatus;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The account text is set only when stored login data and its inner data both exist;
        // otherwise the layout's default text stays.
        if (LoginHelper.getLoginData()!=null&&LoginHelper.getLoginData().getData()!=null){
            tv_company_account.setText(LoginHelper.getLoginData().getData().getAccount());
        }
    }

    private void showCacheSizeAndVersion() {
        // getActivity can be null while the fragment is detached, so the cache size and version
        // are skipped in that case.
        if (getActivity() != null) {
            tv_memory.setText(CacheDataManager.getTotalCacheSize(getActivity()));
            tv_version.setText("V" + AppUtils.getAppVersionName());
        }
    }

    /**
     * 获取企业中心数据
     */
    private void getCompanyCenterData() {
        // Without a login, no request is sent and the views keep their previous values.
        if (LoginHelper.isLogin()
        ) { HttpParams params = new HttpParams();
            params.put("token", LoginHelper.getToken());
            params.put("company_id", LoginHelper.getCompanyId());
            params.put("company_info_id", LoginHelper.getCompanyInfoId());
            Api.post(getContext(), ApiUrl.COMPANY_CENTER, params, new MyCallback<UserCenterDTO>() {
                @Override
                public void onSuccess(UserCenterDTO dataBean) {
                    if (dataBean != null && dataBean.getData() != null) {
                        // Login is checked again because the response arrives later; the review
                        // flag is copied into the stored login data and saved back.
                        if (LoginHelper.isLogin()) {
                            LoginDTO loginData = LoginHelper.getLoginData();
                            loginData.getData().setIs_check(dataBean.getData().getIs_check());
                            LoginHelper.setLoginData(loginData);
                        }
                        LoginHelper.setServerPhone(dataBean.getData().getServe_phone());
                        // An empty company name shows a placeholder text instead of a blank view.
                        if (TextUtils.isEmpty(dataBean.getData().getCompany_name())) {
                            tv_company_name.setText("未填写企业名称");
                        } else {
                            tv_company_name.setText(dataBean.getData().getCompany_name());
                        }
                        TextHelper.getMemberString(dataBean.getData().getMember(), dataBean.getData().getMember_date());

                        // The avatar URL is a fixed prefix plus the returned image path; the
                        // default photo is used both while loading and on error.
                        ImageLoader.with(getContext())
                                .load("http://oss.example/" + dataBean.getData().getCompany_img())
                                .error(getResources().getDrawable(R.mipmap.default_photo))
                                .placeholder(getResources().getDrawable(R.mipmap.default_photo))
                                .into(ivPhoto);
                        // The listener is replaced on every load, so it always opens the latest
                        // image path as a one-item list at index 0.
                        ivPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> photos = new ArrayList<>();
                                photos.add(dataBean.getData().getCompany_img());
                                BigPhotoActivity.start(getActivity(), photos, 0);
                            }
                        });
                        // The whole response is cached under "sp_user_center" for reading
                        // elsewhere.
                        SharedResponseHelper.setBean("sp_user_center", dataBean);
                        if (isPaySuccess) {
                            DialogHelper.showDefaultDialog("温馨提示", "交费成功，到期时间为" + dataBean.getData().getMember_date(), null, "我知道了", null);
                            isPaySuccess = false;
                        }
                        // An empty balance becomes "0.00", so "" shows "0.00元" and withdrawals
                        // receive "0.00".
                        tixianMoney = TextUtils.isEmpty(dataBean.getData().getBalance()) ? "0.00" : dataBean.getData().getBalance();
                        tv_money.setText(tixianMoney + "元");

                        // When the response has no bank object, the previous card and payee are
                        // kept; on the first load they stay empty strings.
                        if (dataBean.getData().getBank() != null) {
                            tixianBankCard = dataBean.getData().getBank().getBank_card();
                            payee = dataBean.getData().getBank().getPayee();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取微信绑定状态
     */
    private void getWeiChatBindStatus() {
        if (LoginHelper.isLogin()
        ) {
            HttpParams params = new HttpParams();
            params.put("token", LoginHelper.getToken());
            params.put("company_id", LoginHelper.getCompanyId());
            params.put("company_info_id", LoginHelper.getCompanyInfoId());
            params.put("id", LoginHelper.getCompanyId());
            Api.post(getActivity(), ApiUrl.CHECK_WEICHAT, params, new MyStringCallback() {
                @Override
                public void onSuccess(String result) {
                    // The response code is stored as is: 1001 shows the unbind label, and any
                    // other code shows the bind label. Only 1001 and 1002 make the row react in
                    // onClick.
                    currentBindStatus = JsonParseHelper.getInstant().getCode(result);
                    tv_bind.setText(currentBindStatus == 1001 ? "点击解绑" : "去绑定");
                }
            });
        }
    }

    @OnClick({R.id.tv_tixian, R.id.rl_dangqianbanben, R.id.rl_xieyi, R.id.rl_clear,
            R.id.tv_exit,R.id.tv_company_name,R.id.ll_weichat_binding,R.id.tv_login_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                WithDrawActivity.start(getActivity(), tixianMoney, tixianBankCard, payee);
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            case R.id.rl_dangqianbanben:
                toast("V" + AppUtils.getAppVersionName());
                break;
            case R.id.rl_xieyi:
                WebActivity.start(getActivity(), ApiUrl.AGREEMENT);
                break;
            case R.id.rl_clear:
                // Both the image loader cache and the app cache are cleared, then the label is set
                // to "0K" without measuring the size again.
                ImageLoader.clear(getActivity());
                CacheDataManager.clearAllCache(getActivity());
                tv_memory.setText("0K");
                toast("清除成功");
                break;
            case R.id.tv_company_name:
                // Tapping the company name and tapping the login button both open the company
                // detail screen.
                startActivity(CompanyDetailActivity.class);
                break;
            case R.id.tv_login_bt:
                startActivity(CompanyDetailActivity.class);
                break;
            case R.id.ll_weichat_binding:
                // 1002 (not bound) asks for WeChat authorization through an event; 1001 (bound)
                // asks for confirmation before unbinding.
                if (currentBindStatus == 1002) {
                    EventBus.getDefault().post(new StartWeiChatAuthEvent());
                } else if (currentBindStatus == 1001) {
                    showUnBindDialog();
                }
                break;

        }
    }



    /**
     * The two requests are independent, and either response may arrive first.
     */
    private void getServerData() {
        getCompanyCenterData();
        getWeiChatBindStatus();
    }

    private void showExitDialog() {
        // The dialog is attached to whichever activity is on top, cast to FragmentActivity, and
        // slides in from the bottom.
        new BaseDialogFragment.Builder<>((FragmentActivity) ActivityUtils.getTopActivity())
                .setContentView(R.layout.dialog_custom_exit)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .setOnClickListener(R.id.tv_que_ren, new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Only the avatar is reset here; the other labels keep their values until
                        // the next load.
                        LoginHelper.loginOut();
                        ivPhoto.setImageResource(R.mipmap.default_photo);
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_dialog_menu_cancel, new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Index 4 is this fragment's tab, so selecting it reloads both server requests and
        // refreshes the cache size and version.
        if (event.getSelectPosition() == 4) {
            getServerData();
            showCacheSizeAndVersion();
        }
    }

    @Subscribe
    public void onEditDetailSuccessEvent(EditDetailSuccessEvent event) {
        // After company details are edited, both requests are sent again to show the new name and
        // image.
        getServerData();
    }

    private void showUnBindDialog() {
        DialogHelper.showDefaultDialog("温馨提示", "解绑微信后，不可实时接收订单信息了",
                "取消", "确认解绑", new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Cancel does nothing; only confirm sends the unbind request.
                        postUnbind();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                });
    }

    private void postUnbind() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("id", LoginHelper.getCompanyId());
        Api.post(getActivity(), ApiUrl.CANCEL_WEICHAT, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO httpData) {
                // On success the state is set locally to not bound and an event is posted for
                // other listeners, without asking the server for the status again.
                EventBus.getDefault().post(new WeiChatUnBindSuccessEvent());
                currentBindStatus = 1002;
                tv_bind.setText("去绑定");
            }

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }
        });
    }


    @Subscribe
    public void onWeiChatBindSuccessEvent(WeiChatBindSuccessEvent event) {
        // Binding success comes from elsewhere as an event, so the status and label are updated
        // locally without a request.
        currentBindStatus = 1001;
        tv_bind.setText("点击解绑");
    }

    @Subscribe
    public void onTiXianEvent(TiXianEvent event) {
        // After a withdrawal event, the data is reloaded so the balance is current.
        getServerData();
    }

    @Override
    protected boolean statusBarDarkFont() {
        // This fragment uses the opposite of the base class's status-bar font setting.
        return !super.statusBarDarkFont();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void initData() {
    }

}
