/*
 * Tests the change-password screen against the stub server. The test logs in with the seed
 * account, fills the three password fields and checks each rejection in the order the screen
 * applies them. It then changes the password for real and calls LOGIN directly to prove the new
 * password works and the old one no longer does.
 */
package com.raldavex.app.ui.fragment.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordActivityTest extends ServerTest {

    /** Whether LOGIN accepts the seed account with this password. */
    private boolean logsIn(String password) {
        HttpParams params = new HttpParams();
        params.put("account", server.seedAccount());
        // The server is sent the lowercase hex MD5 of the password, not the plain text.
        params.put("password", EncryptUtils.encryptMD5ToString(password).toLowerCase());
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals; null means the server has not answered yet.
        final Boolean[] accepted = {null};
        Api.post(RuntimeEnvironment.getApplication(), ApiUrl.LOGIN, params, new MyCallback<LoginDTO>() {
            @Override
            public void onSuccess(LoginDTO dto) {
                accepted[0] = true;
            }

            @Override
            public void onError(Response<LoginDTO> response) {
                accepted[0] = false;
            }
        });
        // Blocks until either callback has written the slot, so the unboxing on return never sees
        // null.
        waitUntil(() -> accepted[0] != null);
        return accepted[0];
    }

    @Test
    public void checksTheFieldsThenChangesThePasswordForTheNextLogin() {
        loginSeed();
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        EditText old = screen.findViewById(R.id.et_password_old);
        EditText fresh = screen.findViewById(R.id.et_password_new);
        EditText again = screen.findViewById(R.id.et_password_new_2);
        Button submit = screen.findViewById(R.id.bt_submit);

        // The submit button stays disabled until all three fields hold text: with only two filled
        // it is still off.
        assertFalse(submit.isEnabled());
        old.setText(server.seedPassword());
        fresh.setText("12345");
        assertFalse(submit.isEnabled());
        again.setText("12345");
        assertTrue(submit.isEnabled());
        click(submit);
        // Five characters fail the length check before the two new fields are even compared.
        assertEquals("密码最少6位", lastToast());

        fresh.setText("newpass88");
        again.setText("newpass89");
        click(submit);
        assertEquals("两次密码输入不一致", lastToast());

        // The new and repeated fields now match, so the only fault left is the old password, which
        // only the server can reject; settle lets its answer arrive.
        old.setText("not-my-password");
        again.setText("newpass88");
        click(submit);
        settle();
        assertEquals("原密码错误", lastToast());
        assertFalse(screen.isFinishing());

        old.setText(server.seedPassword());
        click(submit);
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", lastToast());
        // The check runs after the screen finishes, so the server has already stored the new
        // password.
        assertTrue(logsIn("newpass88"));
        assertFalse(logsIn(server.seedPassword()));
    }
}
