/*
 * Defines the share result callback, the link-share data and the adapter between them and Umeng.
 * ShareData collects the title, description, page address and logo, and create() builds the UMWeb
 * card from them. ShareListenerWrapper receives Umeng's answers for one share and forwards them as
 * OnShareListener calls tagged with the Platform the caller picked.
 */
package com.raldavex.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享的回调.
 */
public final class UmengShare {

    private UmengShare() {
    }

    public interface OnShareListener {

        /** 分享成功 */
        void onSucceed(Platform platform);

        /** 分享失败 */
        void onError(Platform platform, Throwable t);

        /** 分享取消 */
        void onCancel(Platform platform);
    }

    /**
     * 分享的链接: title, description, page address and logo (an image address, or else a local
     * image resource).
     */
    public static final class ShareData {

        private final Context context;
        private String title;
        private String description;
        private String url;
        private String logoUrl;
        /**
         * 0 means no resource logo.
         */
        private int logoId;

        public ShareData(Context context) {
            this.context = context;
        }

        public void setShareTitle(String title) {
            this.title = title;
        }

        public void setShareDescription(String description) {
            this.description = description;
        }

        public void setShareUrl(String url) {
            this.url = url;
        }

        public void setShareLogo(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setShareLogo(int logoId) {
            this.logoId = logoId;
        }

        /**
         * The link card Umeng shares.
         */
        UMWeb create() {
            // Title and description are set even when null; only the thumbnail is optional.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            // An image address wins over a resource id: with both set, the address is used; with
            // neither (empty address, id 0), the card has no thumbnail.
            if (!TextUtils.isEmpty(logoUrl)) {
                web.setThumb(new UMImage(context, logoUrl));
            } else if (logoId != 0) {
                web.setThumb(new UMImage(context, logoId));
            }
            return web;
        }
    }

    /**
     * Turns Umeng's share answers into OnShareListener calls for the platform that was asked for.
     */
    static final class ShareListenerWrapper implements UMShareListener {

        /**
         * Kept because Umeng reports its own SHARE_MEDIA value, which these callbacks ignore; the
         * listener always hears the Platform that was asked for.
         */
        private final Platform platform;
        private final OnShareListener listener;

        ShareListenerWrapper(Platform platform, OnShareListener listener) {
            this.platform = platform;
            this.listener = listener;
        }

        /**
         * The start of a share is not forwarded.
         */
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // A null listener is allowed; answers are then dropped.
            if (listener != null) {
                listener.onSucceed(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (listener != null) {
                listener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            if (listener != null) {
                listener.onCancel(platform);
            }
        }
    }
}
