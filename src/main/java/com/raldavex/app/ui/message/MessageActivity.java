package com.raldavex.app.ui.message;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.Navigation;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

/**
 * 消息界面
 */
public class MessageActivity extends MyActivity {

    public static void start(Context context, int type)
    {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("intent_page_type", type);
        // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP finishes any
        // activities above an existing MessageActivity in the task and brings it to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // Values follow MsgFragment's MSG_* constants: 1 order, 2 system, 3 activity. A missing
        // extra (-1) or any other value navigates nowhere.
        int page_type = getIntent().getIntExtra("intent_page_type",-1);
        if (page_type == MsgFragment.MSG_ORDER) {
            Navigation.findNavController(getActivity(),R.id.fragment).navigate(R.id.action_msgFragment_to_orderMsgFragment);
        }else if(page_type == MsgFragment.MSG_ACTIVE){
            Navigation.findNavController(getActivity(),R.id.fragment).navigate(R.id.action_msgFragment_to_activeMsgFragment);
        }else if(page_type == MsgFragment.MSG_SYSTEM){
            Navigation.findNavController(getActivity(),R.id.fragment).navigate(R.id.action_msgFragment_to_systemMsgFragment);
        }
    }

    @Override
    protected void initData() {

    }
}
