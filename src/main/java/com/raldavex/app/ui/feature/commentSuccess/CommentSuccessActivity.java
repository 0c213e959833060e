/*
 * Shows the comment-success screen for one order. start() puts the order id in an Intent extra,
 * and initView sets the title. initData reads the id, using -1 when the extra is absent, and puts
 * a CommentSuccessFragment built from it into frame_content.
 */
package com.raldavex.app.ui.feature.commentSuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * 文 件 名: CommentSuccessActivity
 */
public final  class CommentSuccessActivity extends MyActivity {

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        intent.putExtra("intent_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        setTitle("评价成功");
    }

    @Override
    protected void initData() {
        // The -1 default passes through to the fragment and on to the detail screen when the extra
        // was never set.
        CommentSuccessFragment fragment = CommentSuccessFragment.newInstance(getIntent().getIntExtra("intent_order_id",-1));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }

    // Instance state is deliberately not saved
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
