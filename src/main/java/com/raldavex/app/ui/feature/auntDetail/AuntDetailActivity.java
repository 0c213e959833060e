package com.raldavex.app.ui.feature.auntDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.helper.EventHelper;

public final class AuntDetailActivity extends MyActivity {

    /**
     * Opens the detail page with the aunt's signing status shown; startTalent opens the same page
     * with it hidden. Neither shows the 签约 button.
     */
    public static void start(Context context, int auntId) {
        Intent intent = new Intent(context, AuntDetailActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_hide_qianyue", true);
        context.startActivity(intent);
    }

    public static void startTalent(Context context, int auntId) {
        Intent intent = new Intent(context, AuntDetailActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_hide_qianyue", false);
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
        // If this extra is missing, the signing status is hidden. If the aunt id is missing, -1 is passed.
        boolean showQianyue = getIntent().getBooleanExtra("intent_hide_qianyue", false);

        AuntDetailFragment fragment = AuntDetailFragment.newInstance(getIntent().getIntExtra("intent_aunt_id", -1), showQianyue);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }

    /**
     * Does not call super, so no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the event is still recorded when the back press finishes the
        // activity.
        EventHelper.getInstance().addEventClick("AuntDetailBack");
    }
}
