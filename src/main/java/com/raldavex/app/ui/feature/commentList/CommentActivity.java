/*
 * Hosts the comment list for one aunt id. start() puts the id in an Intent extra, and initData()
 * reads it back, using -1 when the extra is absent. It then places a CommentFragment built from
 * that id into the frame_content container of a plain frame layout.
 */
package com.raldavex.app.ui.feature.commentList;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * 文 件 名: CommentActivity
 */
public final  class CommentActivity extends MyActivity {

    public static void start(Context context, int auntId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The extra key must match the one start() writes, or the fragment receives -1 as its aunt
        // id.
        CommentFragment fragment = CommentFragment.newInstance(getIntent().getIntExtra("intent_aunt_id",-1));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }

}
