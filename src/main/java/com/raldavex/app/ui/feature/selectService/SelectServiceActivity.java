/*
 * Lets the user pick one or more services from a server-supplied grid and returns the whole list,
 * checked flags included, through an ItemSelectSuccessEvent on the default EventBus. initView sets
 * up an empty four-column adapter and reads the ids passed in. initData then requests the list,
 * pre-checks items whose ids match those ids, and fills the adapter. Item taps toggle a flag and
 * refresh the count on the confirm button. Confirm is refused while nothing is checked.
 */
package com.raldavex.app.ui.feature.selectService;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.HomeDTO;
import com.raldavex.app.dataRespone.http.dto.ServiceListDTO;
import com.raldavex.app.event.ItemSelectSuccessEvent;
import com.raldavex.app.helper.LoginHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务类型
 */
public final class SelectServiceActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tb)
    TitleBar toolbar;

    private SelectServiceAdapter mSelectServiceAdapter;
    /**
     * Comes from the intent extra. initView reads it before initData starts the request, so it is
     * set by the time onSuccess uses it.
     */
    private ArrayList<Integer> selectedIds;

    /**
     * Ids in selectedIds are pre-checked once the server list arrives. The choice comes back as an
     * ItemSelectSuccessEvent, not as an activity result.
     */
    public static void start(Context context, ArrayList<Integer> selectedIds) {
        Intent intent = new Intent(context, SelectServiceActivity.class);
        intent.putIntegerArrayListExtra("intent_item_list", selectedIds);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleId() {
        return R.id.tb;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service;
    }

    @Override
    protected void initView() {
        setTitle("选择服务");
        initTopRecycler();
        selectedIds = getIntent().getIntegerArrayListExtra("intent_item_list");
        toolbar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is taken from the adapter's current flags, so it includes both
                // pre-checked items and toggled items.
                int checkedCount = 0;
                for (HomeDTO.DataBean.ServeBean bean : mSelectServiceAdapter.getData()) {
                    if (bean.isCheck()) {
                        checkedCount++;
                    }
                }
                if (checkedCount == 0) {
                    toast("请至少选择一个服务项目");
                } else {
                    // The event carries every item in the adapter, not just the checked ones.
                    // Receivers must filter on isCheck themselves.
                    EventBus.getDefault().post(new ItemSelectSuccessEvent(mSelectServiceAdapter.getData()));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        // Token and company identifiers come from LoginHelper and are sent with every request for
        // the list.
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        Api.post(getActivity(), ApiUrl.ALL_SERVE, httpParams, new MyCallback<ServiceListDTO>() {
            @Override
            public void onStart(Request<ServiceListDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ServiceListDTO serviceListDTO) {

                // A null or empty list leaves the grid empty and the button label unchanged.
                if (serviceListDTO.getData() == null || serviceListDTO.getData().size() == 0) {
                    return;
                }
                List<HomeDTO.DataBean.ServeBean> serveBeanList = serviceListDTO.getData();
                if (selectedIds.size() != 0) {
                    // The label uses the number of ids passed in, not how many of them matched.
                    // For example, ids [3, 9] against a list holding ids 3, 5 and 7 check only
                    // item 3, but the label still reads 2.
                    tv_confirm.setText(selectedIds.size() + "  确定");
                    for (HomeDTO.DataBean.ServeBean serveBean : serveBeanList) {
                        for (Integer selectedId : selectedIds) {
                            // This is a nested scan over every item and every id. With ids [3, 7]
                            // and items 3, 5 and 7, items 3 and 7 end up checked and item 5 stays
                            // as it came.
                            if (serveBean.getId() == selectedId){
                                serveBean.setCheck(true);
                            }
                        }
                    }
                }
                mSelectServiceAdapter.setNewData(serveBeanList);
            }

            @Override
            public void onError(Response<ServiceListDTO> response) {
                super.onError(response);
            }
        });
    }

    private void initTopRecycler() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list so taps and getData work before the server reply
        // arrives.
        mSelectServiceAdapter = new SelectServiceAdapter(new ArrayList<>());
        recyclerView.setAdapter(mSelectServiceAdapter);
        mSelectServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                HomeDTO.DataBean.ServeBean serveBean = (HomeDTO.DataBean.ServeBean) adapter.getData().get(position);
                if (serveBean.isCheck()) {
                    serveBean.setCheck(false);
                } else {
                    serveBean.setCheck(true);
                }
                // Redrawing the whole grid updates the checkbox on the tapped cell.
                mSelectServiceAdapter.notifyDataSetChanged();
                int checkedCount = 0;
                for (HomeDTO.DataBean.ServeBean bean : mSelectServiceAdapter.getData()) {
                    if (bean.isCheck()) {
                        checkedCount++;
                    }
                }
                // The label is recounted from scratch after each tap. For example, with two items
                // checked, tapping a third makes it read 3.
                tv_confirm.setText(checkedCount + "  确定");

            }
        });
    }
}
