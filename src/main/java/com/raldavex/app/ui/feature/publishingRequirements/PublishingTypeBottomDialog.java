/*
 * Bottom sheet dialog that shows service types in a three-column grid and reports one chosen type
 * through a callback. ButterKnife binds its views in bindView, which then wires cancel and confirm
 * and builds the grid adapter over the list given to the constructor. On confirm, the first item
 * in the adapter whose isChecked flag is set goes to the listener, and then the dialog closes. The
 * bindings are released in onDestroy.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PublishingTypeBottomDialog extends BaseBottomDialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private BottomDialogAdapter mAdapterType;
    /**
     * The adapter is built over this same list object. Items are not copied, so checked flags set
     * on them are visible to whoever supplied the list.
     */
    private final List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> listData;


    public PublishingTypeBottomDialog(List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> listData) {
        super();
        this.listData = listData;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or with no item checked, confirm only dismisses. If several
                // are checked, only the first in adapter order is reported.
                if (onDialogClickListener != null) {
                    for (PublishingDefaultDataDTO.DataBean.ServeTypeBean serveTypeBean : mAdapterType.getData()) {
                        if (serveTypeBean.isChecked()) {
                            onDialogClickListener.onConfirm(serveTypeBean);
                            break;
                        }
                    }
                }
                dismiss();
            }
        });
        initRecyclerType();
    }


    private void initRecyclerType() {
        // Three columns. For example, seven types lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        mAdapterType = new BottomDialogAdapter(listData);
        recyclerView.setAdapter(mAdapterType);
        // The handler is empty, so a click here changes no checked flag. The flags that confirm
        // reads are set somewhere other than this class.
        mAdapterType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_type;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bindView sets unbinder, so this relies on bindView having run before the dialog is
        // destroyed.
        unbinder.unbind();
    }

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onConfirm(PublishingDefaultDataDTO.DataBean.ServeTypeBean serveType);
    }
}
