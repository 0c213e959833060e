package com.raldavex.app.ui.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldavex.app.helper.LoginHelper;

/**
 * The app's start: opens the home screen for a stored login, else the login screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginHelper.isLogin() ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
