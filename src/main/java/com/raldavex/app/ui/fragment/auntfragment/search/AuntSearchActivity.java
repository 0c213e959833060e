/*
 * Lets the user search aunts by name and act on the results, in one of two modes read from the
 * intent. A tap on the search button or the Enter key makes searchKeyForServer post the typed key
 * with the login's token and company ids. It then fills AuntAdapter with the results or shows an
 * empty view, and any edit to the text clears the list first. In HIDE_BOTTOM_BAR mode a tapped row
 * is posted as an AuntSelectEvent and both this screen and SelectAuntActivity close. Otherwise a
 * tap opens the aunt's details, and each row offers edit and unbind; a confirmed unbind reruns the
 * current search.
 */
package com.raldavex.app.ui.fragment.auntfragment.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.dataRespone.http.dto.AuntSearchDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.AuntSelectEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.addorder.SelectAuntActivity;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAuntDetailActivity;
import com.raldavex.app.ui.fragment.auntfragment.AuntAdapter;
import com.raldavex.app.ui.fragment.auntfragment.search.helper.EditTextFilterHelper;
import com.raldavex.base.BaseDialog;
import com.raldavex.widget.view.ClearEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AuntSearchActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private View emptyView;
    private AuntAdapter mAdapter;
    /**
     * Overwritten in initView from the intent. A launch without the extra gives 0, which matches
     * neither mode constant.
     */
    private int currentPageMode = SHOW_BOTTOM_BAR;
    public static final int SHOW_BOTTOM_BAR = 1;
    public static final int HIDE_BOTTOM_BAR = 2;

    /**
     * pageMode should be SHOW_BOTTOM_BAR or HIDE_BOTTOM_BAR. It decides both the row buttons and
     * what a row tap does.
     */
    public static void start(Context context, int pageMode) {
        Intent intent = new Intent(context, AuntSearchActivity.class);
        intent.putExtra("intent_page_type", pageMode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The mode must be read before initRecycler, which configures the adapter and its click
        // handling from it.
        currentPageMode = getIntent().getIntExtra("intent_page_type", 0);
        initRecycler();
        initToolbar();
    }

    private void initToolbar() {
        EditTextFilterHelper.setInputFilter(etSearch);
        etSearch.setHint("请输入阿姨姓名");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the current results as soon as the text changes, so rows from an earlier
                // key are not left under edited text.
                mAdapter.setNewData(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchKeyForServer();
                }
                // Returning false lets the field still handle the key itself.
                return false;
            }
        });
    }

    private void initRecycler() {
        // Inflated with the RecyclerView's parent for layout params but not attached; it is
        // installed only when a search returns nothing.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AuntAdapter(new ArrayList<AuntListDTO.DataBean.AuntListBean>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In picking mode the chosen aunt is posted on the default EventBus. Then the
                // picker screen below this one is closed as well.
                if (currentPageMode == HIDE_BOTTOM_BAR) {
                    EventBus.getDefault().post(new AuntSelectEvent(mAdapter.getItem(position)));
                    ActivityUtils.finishActivity(SelectAuntActivity.class);
                    finish();
                } else {
                    AuntDetailActivity.start(getActivity(), mAdapter.getData().get(position).getAunt_id());
                }
            }
        });
        // With mode 0 neither branch runs, which leaves the adapter's own default for the bottom
        // bar.
        if (currentPageMode == HIDE_BOTTOM_BAR) {
            mAdapter.setShowBottomBar(false);
        } else if (currentPageMode == SHOW_BOTTOM_BAR) {
            mAdapter.setShowBottomBar(true);
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Opens the editor for that aunt in edit mode, passing an empty final
                    // argument.
                    case R.id.tv_edit_aunt:
                        EditAuntDetailActivity.start(getActivity(), EditAuntDetailActivity.PAGE_EDIT, mAdapter.getData().get(position).getAunt_id(), "");
                        break;
                    case R.id.tv_confirm:
                        DialogHelper.showDefaultDialog("温馨提示", "解绑阿姨后，该阿姨将不会在企业中展示",
                                "取消", "确定", new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Uses the position captured when the button was tapped,
                                        // so the unbind goes to the aunt at that index when the
                                        // user confirms.
                                        postUnBind(mAdapter.getData().get(position).getAunt_id());
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Sends the unbind for one aunt. The loading indicator covers the request from start to
     * finish.
     */
    private void postUnBind(final int auntId) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("aunt_id", auntId);
        Api.post(getActivity(), ApiUrl.UN_BIND, params, new MyCallback<ObjectDTO>() {

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO bean) {
                // Refreshes the list by searching again with the box's current text. If the box
                // has been emptied meanwhile, this only shows the empty-input toast.
                searchKeyForServer();
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                searchKeyForServer();
                break;
            default:
                break;
        }
    }

    private void searchKeyForServer() {
        // An empty box sends no request and only shows a short toast.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("company_id", LoginHelper.getLoginData().getData().getCompany_id());
        params.put("key", etSearch.getText().toString());
        Api.post(getActivity(), ApiUrl.SEARCH_AUNT, params, new MyCallback<AuntSearchDTO>() {

            @Override
            public void onSuccess(AuntSearchDTO bean) {
                // A null or empty result clears the rows and installs the empty view.
                if (bean == null || bean.getData().size() == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    mAdapter.setNewData(bean.getData());
                }
            }
        });
    }

    /**
     * The layout must contain the views bound by id above: iv_back, et_search, tv_search and
     * recycler_view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_search;
    }

    @Override
    protected void initData() {

    }

    /**
     * Id of the title bar view in that layout.
     */
    @Override
    protected int getTitleId() {
        return R.id.header;
    }
}
