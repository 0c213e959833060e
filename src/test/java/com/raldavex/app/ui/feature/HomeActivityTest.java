/*
 * Checks the home screen end to end. Opening it refreshes the stored login from the server and
 * shows the WeChat-binding notice, and taps on tabs move the pager. A swipe loads tab 3's data,
 * and a tap back to that tab loads it again. Once the server drops all sessions, the next
 * request's logout answer sends the user back to the login screen.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.stub.server.StubServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class HomeActivityTest extends ServerTest {

    @Test
    public void refreshesTheStoredLoginShowsTheBindingNoticeAndSwitchesTabs() {
        loginSeed();
        // A stale company name is stored first, so the check below shows that opening the screen
        // replaces it, while the token is kept.
        String token = LoginHelper.getToken();
        LoginDTO stale = LoginHelper.getLoginData();
        stale.getData().setCompany_name("旧名称");
        LoginHelper.setLoginData(stale);

        HomeActivity home = open(HomeActivity.class);
        Dialog notice = messageDialog();
        assertEquals("青岛星河家政服务有限公司", LoginHelper.getCompanyName());
        assertEquals(token, LoginHelper.getToken());
        assertEquals(server.seedAccount(), LoginHelper.getAccount());
        assertEquals("您还未绑定微信，登录电脑端绑定微信便可实时接收订单信息",
                ((TextView) notice.findViewById(R.id.tv_message_message)).getText().toString());
        click(notice.findViewById(R.id.tv_message_confirm));
        assertFalse(notice.isShowing());

        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        click(homeTab(home, 3));
        assertEquals(3, pager.getCurrentItem());
        click(homeTab(home, 1));
        assertEquals(1, pager.getCurrentItem());
        settle();
    }

    @Test
    public void aSwipeLoadsItsTabAndATapLoadsItOnce() {
        HomeActivity home = openHome();
        // As a swipe moves the pager, ahead of the tab bar.
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(3);
        settle();
        assertEquals("13395.00元", ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("去绑定", ((TextView) home.findViewById(R.id.tv_bind)).getText().toString());
        click(homeTab(home, 0));
        click(homeTab(home, 3));
        settle();
        String check = ApiUrl.CHECK_WEICHAT.replaceFirst("^https?://", "");
        assertEquals(2, Collections.frequency(server.requests(), check));
    }

    @Test
    public void anAnswerWithALogoutCodeGoesBackToTheLoginScreen() throws ReflectiveOperationException {
        HomeActivity home = openHome();
        // Reaches the server's private session map by reflection and clears it while holding the
        // store's lock, so every stored token stops being valid.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field sessions = store.getType().getDeclaredField("sessions");
        sessions.setAccessible(true);
        synchronized (store.get(server)) {
            ((Map<?, ?>) sessions.get(store.get(server))).clear();
        }

        // The tab-3 request now gets a logout answer: the screen finishes, the toast appears, all
        // login data is cleared, and LoginActivity starts.
        click(homeTab(home, 3));
        waitUntil(home::isFinishing);
        assertEquals("登录状态已失效，请重新登录", lastToast());
        assertFalse(LoginHelper.isLogin());
        assertNull(LoginHelper.getLoginData());
        openStarted(LoginActivity.class);
        settle();
    }
}
