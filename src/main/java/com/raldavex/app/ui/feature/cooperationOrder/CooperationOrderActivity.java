/*
 * Opens a screen that hosts one CooperationOrderFragment. start builds an explicit intent from any
 * Context. The frame layout gives a container, and initData puts a fresh fragment into it.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

public final class CooperationOrderActivity extends MyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CooperationOrderActivity.class);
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
        // replace rather than add, so the container holds just this fragment each time initData
        // runs.
        CooperationOrderFragment fragment = CooperationOrderFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
