package com.raldavex.app.ui.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 *    desc   : 分享链接对话框 with WeChat friends as the only target.
 */
public final class ShareOnlyWeiChatDialog {

    public static final class Builder extends ShareDialog.LinkBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity, false);
        }
    }
}
