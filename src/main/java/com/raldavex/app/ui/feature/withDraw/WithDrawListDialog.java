/*
 * Builds a dialog listing the per-order breakdown of one withdrawal. The Builder inflates the
 * layout and sets up a list with WithDrawDialogAdapter and a footer whose confirm text closes the
 * dialog. setListDataId starts the detail request, and its result replaces the list rows when it
 * arrives. Because the request starts before show, the rows may fill in before or after the dialog
 * appears, and either way the same adapter updates.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.WithDrawListDialogDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public final class WithDrawListDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final RecyclerView recyclerView;

        /**
         * When true, tapping the footer confirm closes the dialog; when false, that tap does
         * nothing.
         */
        private boolean mAutoDismiss = true;
        private final FragmentActivity activity;
        private WithDrawDialogAdapter mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_with_draw);

            setAnimStyle(BaseDialog.AnimStyle.IOS);

            // This lookup only works after setContentView above, so the order of these calls
            // matters.
            recyclerView = findViewById(R.id.recycler_view);
            initRecycler();
        }

        private void initRecycler() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new WithDrawDialogAdapter(new ArrayList<>());
            recyclerView.setAdapter(mAdapter);
            // The footer is kept apart from the data rows, so a later setNewData leaves it in
            // place.
            mAdapter.addFooterView(getFooterView());
        }

        private View getFooterView() {
            // Inflated against the recycler's parent for layout params but not attached to it.
            View bottomView = activity.getLayoutInflater().inflate(R.layout.item_with_dialog_bottom, (ViewGroup) recyclerView.getParent(), false);
            TextView tvInput = bottomView.findViewById(R.id.tv_input_confirm);
            tvInput.setOnClickListener(this);
            return bottomView;
        }

        public Builder setAutoDismiss(boolean enable) {
            mAutoDismiss = enable;
            return this;
        }

        /**
         * Despite the setter name, this sends the network request immediately, so each call issues
         * another request.
         */
        public Builder setListDataId(int id) {
            getServerData(id);
            return this;
        }

        @Override
        public void onClick(View view) {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        private void getServerData(int id) {
            HttpParams params = new HttpParams();
            params.put("token", LoginHelper.getToken());
            params.put("company_id", LoginHelper.getCompanyId());
            params.put("company_info_id", LoginHelper.getCompanyInfoId());
            params.put("id", id);//提现id
            Api.post(activity, ApiUrl.TIXIAN_CASHDETAIL, params, new MyCallback<WithDrawListDialogDTO>() {
                @Override
                public void onSuccess(WithDrawListDialogDTO withDrawListDialogDTO) {
                    // With no data the list stays empty, showing only the footer.
                    if (withDrawListDialogDTO.getData() != null) {
                        mAdapter.setNewData(withDrawListDialogDTO.getData().getCash_list());
                    }
                }
            });
        }

    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
