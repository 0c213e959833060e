// Stand-in for the JPush client SDK (cn.jpush.android.api, not served). No push server is reached: the calls
// are logged, and setAlias answers on the main thread with 0 (success), as the service does once the alias
// is stored.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

public final class JPushInterface {

    private static final String TAG = "JPush";

    private static volatile boolean pushStopped;

    private JPushInterface() {
    }

    public static void resumePush(Context context) {
        pushStopped = false;
        Log.i(TAG, "resumePush");
    }

    public static void stopPush(Context context) {
        pushStopped = true;
        Log.i(TAG, "stopPush");
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        Log.i(TAG, "setAlias " + newAlias + (pushStopped ? " (push stopped)" : ""));
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.gotResult(0, newAlias, Collections.<String>emptySet()));
    }
}
