/*
 * Hosts PublishingRequirementsFragment in the default layout, passing it the five values that
 * start() puts in the launching intent.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.helper.EventHelper;

/**
 * 发布需求 activity
 */
public final class PublishingRequirementsActivity extends MyActivity {

    /**
     * initData reads these extras back under the same keys. A missing int extra becomes -1 and a
     * missing string becomes null.
     */
    public static void start(Context context, int auntId, String auntName, int sonServeId, String filterTime, int companyId) {
        Intent intent = new Intent(context, PublishingRequirementsActivity.class);
        intent.putExtra("intent_son_serve_id", sonServeId);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_aunt_name", auntName);
        intent.putExtra("intent_filter_time", filterTime);
        intent.putExtra("intent_company_id", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        setTitle("发布需求");
    }

    @Override
    protected void initData() {

        // A new fragment built from the intent replaces whatever is in frame_content each time
        // initData runs.
        PublishingRequirementsFragment fragment = PublishingRequirementsFragment.newInstance(
                getIntent().getIntExtra("intent_aunt_id", -1),
                getIntent().getStringExtra("intent_aunt_name"),
                getIntent().getIntExtra("intent_son_serve_id", -1),
                getIntent().getStringExtra("intent_filter_time"),
                getIntent().getIntExtra("intent_company_id", -1)
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }

    /**
     * Leaves outState empty by not calling super, so neither the window's view state nor the
     * fragment manager's state is written into it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Recorded after the default back handling has run.
        EventHelper.getInstance().addEventClick("IssueBack");
    }
}
