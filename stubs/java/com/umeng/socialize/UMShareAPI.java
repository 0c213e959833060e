// Stand-in for the Umeng share SDK (com.umeng.socialize, not served). There is no WeChat here:
// getPlatformInfo signs the user in at once and answers with an "openid" taken from the system property
// stub.weixin.openid, or else a random one made once per process.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** The action number reported with a user-info answer. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final String RANDOM_OPENID = UUID.randomUUID().toString().replace("-", "");

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Answers on the main thread: onStart, then onComplete with the user's data (openid only).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (platform != SHARE_MEDIA.WEIXIN) {
                listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("platform " + platform));
                return;
            }
            String openid = System.getProperty("stub.weixin.openid");
            if (openid == null || openid.isEmpty()) {
                openid = RANDOM_OPENID;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /**
     * Sign-in and share answer at once here, so no activity result is ever pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
