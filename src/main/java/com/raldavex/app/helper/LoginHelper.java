/*
 * Keeps login state in preferences: a boolean login flag, a LoginDTO stored through
 * SharedResponseHelper, and several separate flags and phone numbers. Each field getter reads the
 * stored LoginDTO only while the flag is true. Otherwise it returns "" (or 0 for the int fields).
 * setLoginData raises the flag, stores the DTO and posts an event. loginOut wipes preferences but
 * keeps the guide and agreement flags, then sends the user to LoginActivity.
 */
package com.raldavex.app.helper;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.event.LoginStatusChangedEvent;
import com.raldavex.app.ui.feature.LoginActivity;
import com.raldavex.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private LoginHelper() {
    }

    public static String getToken() {
        // Stays "" when logged out or when the login data or its inner data is missing. An
        // exception while reading is printed and also leaves "".
        String token = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    token = String.valueOf(LoginHelper.getLoginData().getData().getToken());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return token;
    }

    public static String getCompanyId() {
        String company_id = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    company_id = String.valueOf(LoginHelper.getLoginData().getData().getCompany_id());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return company_id;
    }

    public static String getVipPrice() {
        String vip_price = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    // Converts the member money field to text with String.valueOf.
                    vip_price = String.valueOf(LoginHelper.getLoginData().getData().getMember_money());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return vip_price;
    }

    public static String getVipDate() {
        // Holds the member date, returned as text.
        String vip_price = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    vip_price = String.valueOf(LoginHelper.getLoginData().getData().getMember_date());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return vip_price;
    }

    public static String getCompanyName() {
        String company_name = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    company_name = String.valueOf(LoginHelper.getLoginData().getData().getCompany_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return company_name;
    }

    public static String getAccount() {
        String account = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    account = String.valueOf(LoginHelper.getLoginData().getData().getAccount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return account;
    }

    public static int getMaterial() {
        // 0 is returned when logged out, when the data is missing, or when reading fails.
        int material = 0;
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    material = LoginHelper.getLoginData().getData().getMaterial();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return material;
    }

    public static String getCompanyInfoId() {
        String company_info_id = "";
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    company_info_id = String.valueOf(LoginHelper.getLoginData().getData().getCompany_info_id());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return company_info_id;
    }

    public static int getIsCheck() {
        int is_check = 0;
        if (LoginHelper.isLogin())
            try {
                if (LoginHelper.getLoginData() != null && LoginHelper.getLoginData().getData() != null) {
                    is_check = LoginHelper.getLoginData().getData().getIs_check();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return is_check;
    }

    public static void loginOut() {
        // Both flags are read before clear() because clear() removes every key in the default
        // store. They are written back afterwards so the guide and agreement screens keep their
        // earlier state.
        boolean isYinDao = isShowYinDao();
        boolean isShowUserAgreement = isShowUserAgreement();
        // This also drops the city caches and phone numbers kept in the same default SPUtils
        // store.
        SPUtils.getInstance().clear();
        if (ActivityUtils.getTopActivity() != null) {
            ImageLoader.clear(ActivityUtils.getTopActivity());
        }

        LoginHelper.setLoginStatus(false);
        setShowYinDao(isYinDao);
        setShowUserAgreement(isShowUserAgreement);
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity, the login screen is not started and push is not stopped, but the
        // stack manager call below still runs.
        if (topActivity != null) {
            topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
            JPushInterface.stopPush(topActivity);// 极光推送 推送停止
        }
        ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
    }

    public static void setLoginData(LoginDTO loginBean) {
        // The flag is written before the DTO is stored and the event is posted, so subscribers
        // calling isLogin see true.
        setLoginStatus(true);
        SharedResponseHelper.setBean("sp_login_bean", loginBean);
        EventBus.getDefault().post(new LoginStatusChangedEvent(true));
    }

    public static LoginDTO getLoginData() {
        return SharedResponseHelper.getBean("sp_login_bean", LoginDTO.class);
    }

    public static boolean isLogin() {
        // Defaults to false when the key is absent, which is also the state right after loginOut's
        // clear().
        return SPUtils.getInstance().getBoolean("sp_login_status", false);
    }

    public static void setShowYinDao(boolean showYinDao) {
        SPUtils.getInstance().put("sp_show_yin_dao", showYinDao);
    }

    public static void setServerPhone(String serverPhone) {
        SPUtils.getInstance().put("sp_service_phone", serverPhone);
    }

    public static String getServerPhone() {
        // SPUtils getString without a default returns "" when nothing has been saved.
        return SPUtils.getInstance().getString("sp_service_phone");
    }

    private static boolean isShowYinDao() {
        // Defaults to true, so the guide counts as shown until it is set to false.
        return SPUtils.getInstance().getBoolean("sp_show_yin_dao", true);
    }

    private static void setLoginStatus(boolean login) {
        SPUtils.getInstance().put("sp_login_status", login);
    }

    // 是否显示协议界面
    public static void setShowUserAgreement(boolean showUserAgreement) {
        SPUtils.getInstance().put("sp_show_user_agreement", showUserAgreement);
    }

    // 是否显示协议界面
    public static boolean isShowUserAgreement() {
        boolean agreement = SPUtils.getInstance().getBoolean("sp_show_user_agreement", true);
        return agreement;
    }

    public static void setCompanyPhone(String phone) {
        SPUtils.getInstance().put("sp_company_phone", phone);
    }

    public static String getCompanyPhone() {
        return SPUtils.getInstance().getString("sp_company_phone");
    }

}
