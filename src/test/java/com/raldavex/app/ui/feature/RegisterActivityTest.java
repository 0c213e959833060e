/*
 * Runs the registration form from its field checks to a new logged-in company. Malformed phone
 * numbers are refused before any SMS is sent, and the code for a valid number is read from the
 * test server's inbox. Short or mismatched passwords are refused without logging in. A valid
 * submit logs in as the new account and finishes the form, and the home screen it leads to then
 * starts the company profile form in its registration mode.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterActivityTest extends ServerTest {

    @Test
    public void registersLogsInAndSendsTheNewCompanyToItsProfileForm() {
        RegisterActivity register = open(RegisterActivity.class);
        EditText account = register.findViewById(R.id.et_account);
        EditText phone = register.findViewById(R.id.et_number);
        EditText code = register.findViewById(R.id.et_code);
        EditText password = register.findViewById(R.id.et_password);
        EditText password2 = register.findViewById(R.id.et_password_2);
        TextView codeButton = register.findViewById(R.id.tv_code);
        Button submit = register.findViewById(R.id.bt_submit);
        assertFalse(submit.isEnabled());

        click(codeButton);
        assertEquals("请输入手机号", lastToast());
        phone.setText("1391234");
        click(codeButton);
        assertEquals("请输入正确手机号", lastToast());
        settle();
        // Settling first lets any pending request complete, so an empty inbox for the refused
        // number shows that no code request reached the server.
        assertNull(server.smsInbox("1391234"));

        phone.setText("13912345678");
        click(codeButton);
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        assertTrue(codeButton.getText().toString().startsWith("重新发送("));
        // The button is also disabled during the countdown, so a second code cannot be requested.
        assertFalse(codeButton.isEnabled());

        account.setText("newshop");
        code.setText(server.smsInbox("13912345678"));
        password.setText("abc12");
        password2.setText("abc12");
        click(submit);
        assertEquals("密码最少6位", lastToast());
        password.setText("abc123");
        password2.setText("abc124");
        click(submit);
        assertEquals("两次密码输入不一致", lastToast());
        // Settling lets any pending request complete before the test checks that the refused
        // submits left no login behind.
        settle();
        assertFalse(LoginHelper.isLogin());

        password2.setText("abc123");
        click(submit);
        waitUntil(register::isFinishing);
        assertTrue(LoginHelper.isLogin());
        assertEquals("newshop", LoginHelper.getAccount());

        HomeActivity home = openStarted(HomeActivity.class);
        // The profile form is started by the home screen after that screen opens, so the test
        // waits for a started intent before it takes that intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditCompanyDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(EditCompanyDetailActivity.PAGE_REGISTER, form.getIntExtra("intent_company_edit_page_model", -1));
        settle();
    }
}
