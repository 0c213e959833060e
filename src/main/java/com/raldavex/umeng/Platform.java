package com.raldavex.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台, each tied to its Umeng platform.
 */
public enum Platform {

    /** 微信 */
    WECHAT(SHARE_MEDIA.WEIXIN),
    /** 朋友圈 */
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE);

    private final SHARE_MEDIA thirdParty;

    Platform(SHARE_MEDIA thirdParty) {
        this.thirdParty = thirdParty;
    }

    SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }
}
