/*
 * Checks where the launcher sends the user: to the login screen when no login is stored, and to
 * the home screen after the seed login. Both tests open LauncherActivity, assert that it finishes,
 * then take up the activity it started. When the start.shot system property is set, the first test
 * also renders the login window to a PNG file and prints its visible texts, those of any showing
 * dialog, and the seed account and password.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.raldavex.app.ServerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start. With -Dstart.shot=FILE (the README's start command) the first screen is also
 * saved as a picture and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherActivityTest extends ServerTest {

    @Test
    public void opensLoginWithoutAStoredLogin() throws IOException {
        // Removes the stored user-agreement flag before launching, so this run does not depend on
        // a value left by an earlier start.
        SPUtils.getInstance().remove("sp_show_user_agreement");
        assertTrue(open(LauncherActivity.class).isFinishing());
        LoginActivity login = openStarted(LoginActivity.class);

        String shot = System.getProperty("start.shot");
        if (shot != null) {
            View decor = login.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and the class's native graphics
            // mode is what makes draw() paint real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            // Only the most recent dialog is read, and only while it still shows, so a dismissed
            // one stays out of the printed texts.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.append("-- dialog --\n");
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
            System.out.println("Screen saved to " + new File(shot).getAbsolutePath() + "\n" + texts
                    + "Seed account: " + server.seedAccount() + " / password " + server.seedPassword());
        }
    }

    @Test
    public void opensHomeForAStoredLogin() {
        loginSeed();
        assertTrue(open(LauncherActivity.class).isFinishing());
        openStarted(HomeActivity.class);
        settle();
    }

    /**
     * Walks the view tree depth-first and appends one line per visible TextView, and a hidden view
     * skips its whole subtree. An empty TextView falls back to its hint, so empty input fields
     * still show what they ask for, and one with neither adds nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
