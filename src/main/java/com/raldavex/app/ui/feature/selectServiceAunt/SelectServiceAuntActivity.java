/*
 * Shows the service categories for one aunt, each with child services as checkboxes, and returns
 * the user's choice. start passes the aunt id and a page mode as extras. initView reads them and
 * builds the adapter, and initData loads the list from the server. In single-select mode the
 * bottom bar is hidden, and a checkbox change in the adapter posts DanXuanServerSelectEvent, which
 * closes this screen. In multi-select mode, confirm requires at least one checked child and then
 * posts the whole list in ItemSelectAuntSuccessEvent.
 */
package com.raldavex.app.ui.feature.selectServiceAunt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.event.ItemSelectAuntSuccessEvent;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 选择需要的服务阿姨
 */
public class SelectServiceAuntActivity extends MyActivity {

    /**
     * Single-select mode: there is no confirm bar, and each checkbox change closes the screen
     * through DanXuanServerSelectEvent. MODE_DUO_XUAN is multi-select, confirmed with the bottom
     * bar.
     */
    public static final int MODE_DAN_XUAN = 1;
    public static final int MODE_DUO_XUAN = 2;

    /**
     * Holds -1 when the intent carried no aunt id; getServerData checks for that value.
     */
    private Integer auntId;
    private SelectServiceAuntAdapter mSelectServiceAdapter;
    /**
     * Defaults to 0 when the extra is missing, which matches neither mode, so the bar stays
     * visible and the adapter posts no selection events.
     */
    private int currentPageMode;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_aunt;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void start(Context context, int auntId, int pageMode) {
        Intent it = new Intent(context, SelectServiceAuntActivity.class);
        it.putExtra("intent_aunt_id", auntId);
        it.putExtra("intent_page_type", pageMode);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        setTitle("选择服务");
        auntId = getIntent().getIntExtra("intent_aunt_id", -1);
        currentPageMode = getIntent().getIntExtra("intent_page_type", 0);
        // initRecycler passes currentPageMode to the adapter, so the extras must be read before it
        // runs.
        initRecycler();
        if (currentPageMode == MODE_DAN_XUAN) {
            ll_bottom_bar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and is filled once the server responds.
        mSelectServiceAdapter = new SelectServiceAuntAdapter(new ArrayList<>(), currentPageMode);
        recyclerView.setAdapter(mSelectServiceAdapter);
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        // A missing aunt id is still sent, as an empty aunt_id value rather than an omitted field.
        if (auntId == -1) {
            params.put("aunt_id", "");
        } else {
            params.put("aunt_id", auntId);
        }
        Api.post(getActivity(), ApiUrl.RETURN_SERVE, params, new MyCallback<ServiceAuntListDTO>() {
            @Override
            public void onStart(Request<ServiceAuntListDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ServiceAuntListDTO dto) {
                // Null or empty data leaves the adapter unchanged, so the list stays empty on
                // first load.
                if (dto.getData() == null || dto.getData().size() == 0) {
                } else {
                    mSelectServiceAdapter.setNewData(dto.getData());
                }
            }

            @Override
            public void onError(Response<ServiceAuntListDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Finishes in any mode, but only the single-select adapter posts this event.
     */
    @Subscribe
    public void onDanXuanServerSelectEvent(DanXuanServerSelectEvent event) {
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // These are the same bean objects the checkbox listeners update, so their have
                // flags hold the user's current choices.
                List<ServiceAuntListDTO.ServerBean> serverData = mSelectServiceAdapter.getData();
                boolean have = false;
                for (ServiceAuntListDTO.ServerBean serverBean : serverData) {
                    List<ServiceAuntListDTO.ServerBean> child = serverBean.getChild();
                    // Every child of every category is scanned, and have stays true once any child
                    // has have == 1.
                    for (ServiceAuntListDTO.ServerBean serverChild : child) {
                        if (serverChild.getHave() == 1) {
                            have = true;
                        }
                    }
                }
                if (!have) {
                    toast("至少选则一个服务");
                } else {
                    // The full category list is posted, unchecked children included, so receivers
                    // must filter by have.
                    EventBus.getDefault().post(new ItemSelectAuntSuccessEvent(mSelectServiceAdapter.getData()));
                    finish();
                }
                break;
            // Cancel closes the screen without posting any result.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
