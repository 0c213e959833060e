/*
 * Holds the order id of a finished comment. When the send button is tapped, it closes the screen
 * and opens the comment detail for that order. The id comes in through arguments in initView,
 * initData does nothing, and the view reuses the comment list's contract type.
 */
package com.raldavex.app.ui.feature.commentSuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.app.R;
import com.raldavex.app.mvp.MvpLazyFragment;
import com.raldavex.app.ui.feature.commentDetail.CommentDetailActivity;
import com.raldavex.app.ui.feature.commentList.CommentContract;

/**
 * 文 件 名: CommentSuccessFragment.java
 */
public class CommentSuccessFragment extends MvpLazyFragment implements CommentContract.View {


    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.bt_send)
    Button btSend;


    /**
     * Stays 0 if arguments are missing; it is set in initView and read only when the send button
     * is clicked.
     */
    private int orderId;

    public static CommentSuccessFragment newInstance(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_order_id", orderId);
        CommentSuccessFragment fragment = new CommentSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_success;
    }



    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderId = getArguments().getInt("intent_order_id");
        }
    }

    @OnClick(R.id.bt_send)
    public void onClick(android.view.View view) {
        // The binding routes only the bt_send click here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bt_send:
                finish();
                CommentDetailActivity.start(getActivity(), orderId);
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
