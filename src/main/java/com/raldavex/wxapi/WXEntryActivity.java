package com.raldavex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * =======================================================================================
 * <p>
 * 此类系使用友盟分享功能时，接口给出的微信相关接口存放类
 * 微信分享回调
 * <p>
 * =======================================================================================
 */
public class WXEntryActivity extends WXCallbackActivity {

}
