/*
 * Tests two rows of the mine tab: the account binding toggle and logout. The binding test starts
 * from a company row that already holds an openid. It unbinds through a confirm dialog, then binds
 * again, and after each step reads back what the server stores through a silent-login request. A
 * system property supplies the openid that the stubbed sign-in returns. The logout test checks
 * that the stored login state is cleared and the login screen is started.
 */
package com.raldavex.app.ui.fragment.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.LoginActivity;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends ServerTest {

    private HomeActivity openMineTab() {
        HomeActivity home = openHome();
        click(homeTab(home, 3));
        settle();
        return home;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString();
    }

    /** The openid the server holds for the logged-in company, read from its silent login answer. */
    private String serverOpenid() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        // A one-slot array because the callback can only capture effectively final locals; an
        // empty string still counts as an answer, so the wait also ends after unbinding.
        final String[] openid = {null};
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.SILENT, params, new MyCallback<LoginDTO>() {
            @Override
            public void onSuccess(LoginDTO dto) {
                openid[0] = dto.getData().getOpenid();
            }
        });
        waitUntil(() -> openid[0] != null);
        return openid[0];
    }

    @Test
    public void unbindsWeChatAndBindsItAgainWithTheSignInOpenid() {
        // The openid the stubbed sign-in hands back; the final assertion expects the server to
        // hold exactly this value after rebinding.
        System.setProperty("stub.weixin.openid", "o-test-openid");
        try {
            loginSeed();
            // Seeding an earlier openid makes the company start as bound, so the row offers to
            // unbind.
            editRow("companies", 0, company -> company.addProperty("openid", "o-earlier"));
            HomeActivity home = open(HomeActivity.class);
            settle();
            // With the company bound, opening home shows no dialog.
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            click(homeTab(home, 3));
            settle();
            TextView bind = home.findViewById(R.id.tv_bind);
            assertEquals("点击解绑", bind.getText().toString());

            click(home.findViewById(R.id.ll_weichat_binding));
            Dialog confirm = messageDialog();
            assertEquals("解绑微信后，不可实时接收订单信息了", message(confirm));
            click(confirm.findViewById(R.id.tv_message_confirm));
            waitUntil(() -> "去绑定".equals(bind.getText().toString()));
            Dialog notice = messageDialog();
            assertEquals("您还未绑定微信，登录电脑端绑定微信便可实时接收订单信息", message(notice));
            click(notice.findViewById(R.id.tv_message_confirm));
            // After unbinding, the server keeps an empty openid rather than the earlier one.
            assertEquals("", serverOpenid());

            click(home.findViewById(R.id.ll_weichat_binding));
            waitUntil(() -> "点击解绑".equals(bind.getText().toString()));
            Dialog follow = messageDialog();
            assertTrue(message(follow).contains("星河生活服务"));
            click(follow.findViewById(R.id.tv_message_confirm));
            ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
            // Confirming the follow-up dialog copies the name shown in its message to the
            // clipboard.
            assertEquals("星河生活服务", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("o-test-openid", serverOpenid());
        } finally {
            // Cleared in finally so that later tests never see the stubbed openid, even when an
            // assertion fails.
            System.clearProperty("stub.weixin.openid");
        }
    }

    @Test
    public void logsOutFromTheExitSheet() {
        HomeActivity home = openMineTab();
        click(home.findViewById(R.id.tv_exit));
        click(shownDialog().findViewById(R.id.tv_que_ren));
        // Confirming the sheet clears the login flag, the stored login data and the agreement flag
        // together.
        assertFalse(LoginHelper.isLogin());
        assertNull(LoginHelper.getLoginData());
        assertFalse(LoginHelper.isShowUserAgreement());
        assertTrue(home.isFinishing());
        // Logging out finishes home and starts the login screen in its place.
        openStarted(LoginActivity.class);
    }
}
