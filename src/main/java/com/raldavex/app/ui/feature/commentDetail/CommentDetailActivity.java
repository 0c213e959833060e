/*
 * Hosts a CommentDetailFragment in the frame_content container of the default layout and passes it
 * the order id that start put into the intent.
 */
package com.raldavex.app.ui.feature.commentDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

public final class CommentDetailActivity extends MyActivity {

    /**
     * Opening the screen through this method keeps the extra key the same as the one initData
     * reads.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("intent_order_id", orderId);
        context.startActivity(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initView() {
        setTitle("评价详情");
    }

    @Override
    protected void initData() {
        // An intent without the extra hands -1 to the fragment.
        CommentDetailFragment fragment = CommentDetailFragment.newInstance(getIntent().getIntExtra("intent_order_id",-1));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }
}
