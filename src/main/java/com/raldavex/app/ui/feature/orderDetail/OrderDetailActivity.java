/*
 * Hosts the order detail screen as a single fragment. start packs an order id and three flags into
 * the intent, and initData reads them back to build OrderDetailFragment and place it in the
 * frame_content container of the shared frame layout.
 */
package com.raldavex.app.ui.feature.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

public final class OrderDetailActivity extends MyActivity{


    /**
     * 跳转到OrderDetailActivity
     */
    public static void start(Context context, int id, boolean isAuth,boolean isOne,boolean isOneOrder) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // These extra keys must match the strings read in initData. A mismatch is not reported:
        // the reader just gets -1 for the id or false for a flag.
        intent.putExtra("intent_order_id",id);
        intent.putExtra("intent_isauth",isAuth);
        intent.putExtra("intent_is_one",isOne);
        intent.putExtra("intent_is_one_order",isOneOrder);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(getIntent().getIntExtra("intent_order_id",-1),
                getIntent().getBooleanExtra("intent_isauth",false),
                getIntent().getBooleanExtra("intent_is_one",false),
                getIntent().getBooleanExtra("intent_is_one_order",false));
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();ft.replace(R.id.frame_content,orderDetailFragment);
        // commit schedules the replacement to run later on the main thread, so the fragment is not
        // yet attached when initData returns.
        ft.commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存任何状态
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_framelayout;
    }

}
