package com.raldavex.app.ui.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * 管理优惠券: hosts one CouponFragment (its own title bar and the 全部 / 在线 / 下线 tabs) in the shared
 * frame layout.
 */
public final class CouponActivity extends MyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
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
        CouponFragment fragment = CouponFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Nothing is saved, so a recreated screen builds a fresh fragment in initData instead of
     * stacking a restored one under it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
