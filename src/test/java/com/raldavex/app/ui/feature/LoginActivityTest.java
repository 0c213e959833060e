/*
 * Drives the login form against the test server. The button stays disabled until both fields hold
 * text, and a wrong password is refused with a toast and leaves no stored login. The seed password
 * then logs in, finishes the form and starts the home screen.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.LoginHelper;

import org.junit.Test;

public class LoginActivityTest extends ServerTest {

    @Test
    public void logsInWithTheRightPasswordOnly() {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText password = login.findViewById(R.id.et_password);
        Button button = login.findViewById(R.id.bt_login);

        phone.setText(server.seedAccount());
        // Only the account is filled at this point, so the button stays disabled until a password
        // is typed.
        assertFalse(button.isEnabled());
        password.setText("wrong-password");
        assertTrue(button.isEnabled());

        click(button);
        settle();
        assertFalse(LoginHelper.isLogin());
        assertEquals("账号或密码错误", lastToast());

        password.setText(server.seedPassword());
        click(button);
        // The successful login completes asynchronously, so the test waits for the form to finish
        // before it reads the stored login.
        waitUntil(login::isFinishing);
        assertTrue(LoginHelper.isLogin());
        assertEquals(server.seedAccount(), LoginHelper.getLoginData().getData().getAccount());
        HomeActivity home = openStarted(HomeActivity.class);
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_home_pager)).getAdapter().getCount());
        settle();
    }
}
