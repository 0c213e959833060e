// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the share and sign-in platforms in use.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat (and WeChat sign-in). */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
