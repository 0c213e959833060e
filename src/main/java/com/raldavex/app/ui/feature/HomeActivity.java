/*
 * Hosts the four main tabs as fragments in a ViewPager kept in step with a bottom tab bar, and
 * runs a silent login when data loads. Tab taps and page swipes both go through one select
 * listener, which moves the pager and posts a TabChangedEvent on EventBus with a code per tab.
 * After the silent login the screen either sends the user to fill in the company profile or, when
 * the reply has no openid, shows a prompt about binding WeChat. Binding runs from an EventBus
 * request through UMeng authorisation, whose result is forwarded from onActivityResult, to a bind
 * request and a follow-up dialog.
 */
package com.raldavex.app.ui.feature;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.entity.TabEntity;
import com.raldavex.app.event.StartWeiChatAuthEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.event.WeiChatBindSuccessEvent;
import com.raldavex.app.event.WeiChatUnBindSuccessEvent;
import com.raldavex.app.helper.ActivityStackManager;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.DoubleClickHelper;
import com.raldavex.app.helper.KeyboardWatcher;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.raldavex.app.ui.fragment.auntfragment.AuntFragment;
import com.raldavex.app.ui.fragment.homefragment.HomeFragment;
import com.raldavex.app.ui.fragment.minefragment.MineFragment;
import com.raldavex.app.ui.fragment.orderfragment.OrderFragment;
import com.raldavex.base.BaseDialog;
import com.raldavex.base.BaseFragmentAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class HomeActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener{
    /**
     * initTablayout reads all three arrays by the same index, so they must keep the same length
     * and order as each other and as the fragments added to the adapter.
     */
    private static String[] mTitles = {"首页", "阿姨", "订单", "我的"};
    private static int[] mIconUnselectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_aunt_normal,
            R.mipmap.ic_order_normal, R.mipmap.ic_mine_normal};
    private static int[] mIconSelectIds = {
            R.mipmap.ic_home, R.mipmap.ic_aunt,
            R.mipmap.ic_order, R.mipmap.ic_mine};

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the four tab fragments; onKeyDown asks its current fragment first, and onDestroy
     * detaches it from the pager.
     */
    private BaseFragmentAdapter<MyLazyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // The two keyboard callbacks below hide the tab bar while the soft keyboard is open and
        // show it again when it closes.
        KeyboardWatcher.with(this).setListener(this);
        initTablayout();
    }

    private void initTablayout() {

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(AuntFragment.newInstance());
        mPagerAdapter.addFragment(OrderFragment.newInstance());
        mPagerAdapter.addFragment(MineFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mTabLayout.setTabData(mTabEntities);
        final OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                mViewPager.setCurrentItem(position);

                // Each tab posts a fixed code: tab 0 posts 5, tab 1 posts 3, tab 2 posts 1 and tab
                // 3 posts 4; any other position posts nothing.
                switch (position){
                    case 0:
                        EventBus.getDefault().post(new TabChangedEvent(5));
                        break;
                    case 1:
                        EventBus.getDefault().post(new TabChangedEvent(3));
                        break;
                    case 2:
                        EventBus.getDefault().post(new TabChangedEvent(1));

                        break;
                    case 3:
                        EventBus.getDefault().post(new TabChangedEvent(4));
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        mTabLayout.setOnTabSelectListener(tabSelectListener);
        // A tapped tab has moved the tab bar already and posts its own code. A swipe has not, so
        // here it moves the bar and posts the tab's code as a tap does.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // After a tap the bar is already on this position, so the check skips it and the
                // event is not posted a second time.
                if (mTabLayout.getCurrentTab() != position) {
                    mTabLayout.setCurrentTab(position);
                    tabSelectListener.onTabSelect(position);
                }
            }
        });
        // 设置默认显示第一个页面
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected void initData() {
        getServerData();
    }

    /**
     * Sends the stored token and company ids to the silent-login endpoint. A missing reply, reply
     * data or saved login data ends the success handler with no change.
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token",LoginHelper.getToken());
        params.put("company_id",LoginHelper.getCompanyId());
        params.put("company_info_id",LoginHelper.getCompanyInfoId());
        // 静默登录
        Api.post(HomeActivity.this, ApiUrl.SILENT,params,new MyCallback<LoginDTO>() {

            @Override
            public void onStart(Request<LoginDTO, ? extends Request> request) {

            }

            @Override
            public void onSuccess(LoginDTO dto) {
                if (dto == null) {
                    return;
                }
                if (dto.getData() == null) {
                    return;
                }

                //登录
                if (LoginHelper.getLoginData() == null) {
                    return;
                }
                if (LoginHelper.getLoginData().getData() == null) {
                    return;
                }
                // Saves the new reply with the account and token taken from the previously saved
                // login, so those two values carry over instead of coming from the reply.
                LoginActivity.setLoginData(dto, LoginHelper.getLoginData().getData().getAccount(), LoginHelper.getLoginData().getData().getToken());

                // A material value of 0 opens the company-detail editor in register mode; only
                // otherwise is the WeChat binding checked.
                if (LoginHelper.getMaterial() == 0) {
                    EditCompanyDetailActivity.start(getActivity(), EditCompanyDetailActivity.PAGE_REGISTER);

                } else {

                    if (TextUtils.isEmpty(dto.getData().getOpenid())) {//用户未绑定微信

                        showBindWeiChatDialog();
                    }
                }
            }

            @Override
            public void onError(Response<LoginDTO> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the key first; the activity handles it only when the fragment
        // returns false.
        if (mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a hint; a second press that DoubleClickHelper counts as a
        // double click moves the task to the back, and 300 ms later every activity on the stack is
        // finished.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }
        moveTaskToBack(false);
        postDelayed(() -> {
            ActivityStackManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void onDestroy() {
        // Detaching the adapter and the tab listener before super lets the pager and tab bar drop
        // their references to the fragments and to this activity.
        mViewPager.setAdapter(null);
        mTabLayout.setOnTabSelectListener(null);
        super.onDestroy();
    }


    /**
     * Sends the openid from authorisation with the stored token and company ids. The loading
     * indicator spans the request from onStart to onFinish; on success a WeiChatBindSuccessEvent
     * is posted and a dialog asks the user to follow an account.
     */
    private void postBindOpenId(String openId) {

        HttpParams params = new HttpParams();
        params.put("token",LoginHelper.getToken());
        params.put("company_id",LoginHelper.getCompanyId());
        params.put("company_info_id",LoginHelper.getCompanyInfoId());
        params.put("open_id",openId);
        //绑定openid
        Api.post(getActivity(), ApiUrl.OPEN_WEICHAT,
                params,
                new MyCallback<ObjectDTO>() {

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

                    @Override
                    public void onSuccess(ObjectDTO dto) {
                        EventBus.getDefault().post(new WeiChatBindSuccessEvent());



                        DialogHelper.showDefaultDialog(null, "绑定微信成功还需一步便可微信实时接收订单信息:\n" +
                                        "\n*微信搜索并关注\"星河生活服务\"公众号\n*已帮您复制好公众号名称", null, "现在去关注", Gravity.TOP, true, false, new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                                // Confirming copies the account name shown in the dialog to the
                                // clipboard, then opens WeChat so the user can paste it into
                                // search.
                                ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Label", "星河生活服务");
// 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(clipData);

                                startWeiChat();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                LoginHelper.loginOut();

                            }
                        });

                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng needs this result to finish the authorisation begun in startWeiChatAuth and call
        // its listener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shown after silent login when the reply has no openid, and whenever a
     * WeiChatUnBindSuccessEvent arrives; both buttons only close it.
     */
    public void showBindWeiChatDialog(){
        DialogHelper.showDefaultDialog("温馨提示", "您还未绑定微信，登录电脑端绑定微信便可实时接收订单信息", null, "好的，我知道了", Gravity.TOP, true, false, new MessageDialog.OnListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {

            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
    }


    /**
     * Asks UMeng for the user's WeChat profile. The loading indicator shown in onStart is hidden
     * again in onComplete and onError.
     */
    public void startWeiChatAuth() {

        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showLoading();
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                showComplete();
                // The profile fields are joined only for a debug log; only openid is used after
                // this.
                String name = "昵称：" + data.get("name");
                String sex = ",性别：" + data.get("gender");
                String iconurl = ",头像：" + data.get("iconurl");
                String uid = ",id：" + data.get("uid");
                String openid = ",openid：" + data.get("openid");

                Log.d("login_success = ", name + sex + iconurl + uid + openid);


                postBindOpenId(data.get("openid"));
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.e(t.getMessage());
                LogUtils.d("Authorize fail");
                showComplete();
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

                LogUtils.d("Authorize cancel");
            }
        });
    }


    private void startWeiChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the WeChat launcher activity by explicit component, and NEW_TASK starts it
            // in its own task. When WeChat is not installed, startActivity throws
            // ActivityNotFoundException, which becomes a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");


            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Runs when a WeiChatUnBindSuccessEvent is posted on EventBus and prompts the user to bind
     * again.
     */
    @Subscribe
    public void onWeiChatUnBindSuccessEvent(WeiChatUnBindSuccessEvent event){

        showBindWeiChatDialog();
    }

    /**
     * Starts the authorisation flow whenever a StartWeiChatAuthEvent is posted on EventBus.
     */
    @Subscribe
    public void onStartWeiChatAuthEvent(StartWeiChatAuthEvent event){

        startWeiChatAuth();
    }



}
