/*
 * Supplies only a layout resource to MyActivity; the view and data hooks are empty, so the screen
 * shows its static layout with no setup or loading.
 */
package com.raldavex.app.ui.feature;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

public class FeedBackActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
