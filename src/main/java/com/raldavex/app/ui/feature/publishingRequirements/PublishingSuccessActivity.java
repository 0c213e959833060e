/*
 * Shows a confirmation screen after a service request is published, with the service name, passed
 * in the intent, inserted into a message. Its only button closes this screen and the company list
 * and posts a tab-change event on the default EventBus. Back presses are ignored, so the button is
 * the way out.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.ui.feature.CompanyListActivity;

import org.greenrobot.eventbus.EventBus;

public final class PublishingSuccessActivity extends MyActivity {

    private static final String SERVICE_NAME = "serviceName";
    /**
     * The name is carried in the intent extra under SERVICE_NAME and read back in initView.
     */
    public static void start(Context context,String serviceName) {
        Intent intent = new Intent(context, PublishingSuccessActivity.class);
        intent.putExtra(SERVICE_NAME,serviceName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initView() {
        String serviceName = getIntent().getStringExtra(SERVICE_NAME);
        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Closing the company list as well means the user does not land back on it. The
                // TabChangedEvent with value 1 is left for subscribers to act on.
                ActivityUtils.finishActivity(CompanyListActivity.class);
                EventBus.getDefault().post(new TabChangedEvent(1));
            }
        });
        TextView two = findViewById(R.id.two);
        // If the extra is absent, string concatenation inserts the text null into the message.
        two.setText("您的"+serviceName+"服务发布成功啦专业顾问马上为你服务");

    }

    @Override
    protected void initData() {

    }
    @Override
    public void onBackPressed() {

    }
}
