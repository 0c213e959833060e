package com.raldavex.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享的入口.
 */
public final class UmengClient {

    private UmengClient() {
    }

    /**
     * 分享链接 to the given platform; the result reaches the listener.
     */
    public static void share(Activity activity, Platform platform, UmengShare.ShareData data, UmengShare.OnShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(data.create())
                .setCallback(new UmengShare.ShareListenerWrapper(platform, listener))
                .share();
    }

    /**
     * 分享图片 to the given platform; the result reaches the listener.
     */
    public static void shareImage(Activity activity, Platform platform, UMImage image, UmengShare.OnShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform.getThirdParty())
                .withMedia(image)
                .setCallback(new UmengShare.ShareListenerWrapper(platform, listener))
                .share();
    }
}
