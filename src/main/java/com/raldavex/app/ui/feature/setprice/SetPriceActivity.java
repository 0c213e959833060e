/*
 * Opens the "set fee" screen for an order: start passes the order id, and initView reads it and
 * sets the title. initData loads nothing.
 */
package com.raldavex.app.ui.feature.setprice;

import android.content.Context;
import android.content.Intent;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntAdapter;

/**
 * description: 设置费用
 */
public class SetPriceActivity extends MyActivity {

    private int orderId;
    private MatchAuntAdapter mMatchAuntAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_price;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    /**
     * Stores the id under the same key initView reads.
     */
    public static void start(Context context, int orderId) {
        Intent it = new Intent(context, SetPriceActivity.class);
        it.putExtra("intent_order_id", orderId);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the intent carries no order id.
        orderId = getIntent().getIntExtra("intent_order_id", -1);
        setTitle("设置费用");
    }

    @Override
    protected void initData() {

    }
}
