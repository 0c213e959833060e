/*
 * Walks the forgotten-password form through its checks and a full reset. The SMS code button first
 * refuses an empty phone number and then a malformed one. It then sends a code to the seed
 * company's phone and starts a resend countdown, and the test reads the code back from the test
 * server's inbox. Submit refuses a five-character password and then mismatched passwords, and a
 * valid submit resets the password and shows a dialog whose confirm closes the form. Logging in
 * afterwards shows that the old seed password is refused and the new one accepted.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.LoginHelper;

import org.junit.Test;

public class PasswordForgetActivityTest extends ServerTest {

    /** The seed company's principal_tel (stubs/server/seed.json). */
    private static final String SEED_PHONE = "13806421234";

    @Test
    public void resetsThePasswordWithAnSmsCodeAndLogsInWithTheNewOne() {
        PasswordForgetActivity forget = open(PasswordForgetActivity.class);
        EditText account = forget.findViewById(R.id.et_account);
        EditText phone = forget.findViewById(R.id.et_number);
        EditText code = forget.findViewById(R.id.et_code);
        EditText password = forget.findViewById(R.id.et_password);
        EditText password2 = forget.findViewById(R.id.et_password_2);
        TextView codeButton = forget.findViewById(R.id.tv_code);
        Button submit = forget.findViewById(R.id.bt_submit);
        assertFalse(submit.isEnabled());

        click(codeButton);
        assertEquals("请输入手机号", lastToast());
        // A ten-digit number is refused as malformed.
        phone.setText("2380642123");
        click(codeButton);
        assertEquals("请输入正确手机号", lastToast());

        phone.setText(SEED_PHONE);
        click(codeButton);
        // Sending is asynchronous, so the test waits for the sent toast before it checks that the
        // button has switched to its countdown text.
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        assertTrue(codeButton.getText().toString().startsWith("重新发送("));

        account.setText(server.seedAccount());
        code.setText(server.smsInbox(SEED_PHONE));
        // Five characters is one below the six-character minimum named in the toast.
        password.setText("new12");
        password2.setText("new12");
        click(submit);
        assertEquals("密码最少6位", lastToast());
        password.setText("new123");
        click(submit);
        assertEquals("两次密码输入不一致", lastToast());

        password2.setText("new123");
        click(submit);
        Dialog done = messageDialog();
        assertEquals("密码重置成功!", ((TextView) done.findViewById(R.id.tv_message_message)).getText().toString());
        click(done.findViewById(R.id.tv_message_confirm));
        assertTrue(forget.isFinishing());

        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(server.seedAccount());
        ((EditText) login.findViewById(R.id.et_password)).setText(server.seedPassword());
        click(login.findViewById(R.id.bt_login));
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(LoginHelper.isLogin());
        ((EditText) login.findViewById(R.id.et_password)).setText("new123");
        click(login.findViewById(R.id.bt_login));
        waitUntil(login::isFinishing);
        assertTrue(LoginHelper.isLogin());
    }
}
