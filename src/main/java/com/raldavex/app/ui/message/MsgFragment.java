package com.raldavex.app.ui.message;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.MessageTitleDTO;
import com.raldavex.app.entity.MsgEntity;
import com.raldavex.app.helper.LoginHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MsgFragment extends MyLazyFragment<MessageActivity> {

    @BindView(R.id.toolbar)
    TitleBar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MsgFmAdapter mAdapter;

    /**
     * Page types also passed to MessageActivity.start. Only 1 to 3 are handled there, so 4 and 5
     * open no sub-page.
     */
    public static final int MSG_ORDER = 1;
    public static final int MSG_SYSTEM = 2;
    public static final int MSG_ACTIVE = 3;
    public static final int MSG_HEZUO_ORDER = 4;
    public static final int MSG_POOL = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        initRecycler();

    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id",LoginHelper.getCompanyId());
        params.put("company_info_id",LoginHelper.getCompanyInfoId());
        Api.post(getActivity(), ApiUrl.MESSAGE_TITLE, params, new MyCallback<MessageTitleDTO>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(MessageTitleDTO baseDto) {
                // A null body or data keeps the zero-count rows set up in initRecycler.
                if(baseDto == null || baseDto.getData() == null){
                    return;
                }

                // Argument order is order, activity, system, matching getRecyclerData(order,
                // active, system); swapping them puts counts on the wrong rows.
                mAdapter.setNewData(getRecyclerData(baseDto.getData().getOrder()
                        ,baseDto.getData().getActivity(),baseDto.getData().getSystem()));
            }

            @Override
            public void onError(Response<MessageTitleDTO> response) {
                super.onError(response);
            }
        });
    }


    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    private void initRecycler(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Shows all three rows with zero counts before the server replies. onSuccess uses
        // mAdapter, so it must exist before a response arrives.
        mAdapter = new MsgFmAdapter(getRecyclerData(0,0,0));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgEntity entity = mAdapter.getItem(position);
                // Clears the badge for this row only on screen; nothing is sent to the server
                // here.
                entity.setMsgCount(0);
                mAdapter.setData(position,entity);

                // Dispatch is by title text, so these strings must stay identical to those in
                // getRecyclerData.
                switch (entity.getTitle()){
                    case "订单消息":
                        Navigation.findNavController(view).navigate(R.id.action_msgFragment_to_orderMsgFragment);
                        break;
                    case "活动消息":
                        Navigation.findNavController(view).navigate(R.id.action_msgFragment_to_activeMsgFragment);
                        break;
                    case "系统消息":
                        Navigation.findNavController(view).navigate(R.id.action_msgFragment_to_systemMsgFragment);
                        break;
                }

            }
        });
    }

    /**
     * Row order is fixed as order, activity, system. Clicks are matched by title, not position.
     */
    private ArrayList<MsgEntity> getRecyclerData(int order,int active,int system){

        ArrayList<MsgEntity> msg = new ArrayList<>();

        msg.add(new MsgEntity("订单消息",R.mipmap.ic_msg_order,order));
        msg.add(new MsgEntity("活动消息",R.mipmap.ic_msg_active,active));
        msg.add(new MsgEntity("系统消息",R.mipmap.ic_msg_system,system));
        return msg;
    }
}
