// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the activity WeChat returns to after a
// share or sign-in. No WeChat answers here, so it only closes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
