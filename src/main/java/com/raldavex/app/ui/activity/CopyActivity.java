package com.raldavex.app.ui.activity;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * The blank screen that new screens are started from: a title bar over an empty body, with the
 * three steps every MyActivity fills in. It holds no content of its own.
 */
public final class CopyActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.app_name));
    }

    @Override
    protected void initData() {

    }
}
