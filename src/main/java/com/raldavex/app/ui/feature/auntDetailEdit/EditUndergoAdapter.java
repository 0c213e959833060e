/*
 * Binds the list of training entries. Type 0 shows only the add label; type 1 shows the entry's
 * text with a delete icon. Hidden views use GONE, so each row collapses to only the views its type
 * needs.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.List;

public class EditUndergoAdapter extends BaseQuickAdapter<EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean>, BaseViewHolder> {
    public EditUndergoAdapter(List<EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean>> data) {
        super(R.layout.item_resume_jingli, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean> item) {
        TextView tvUndergo = helper.getView(R.id.tv_jingli);
        TextView tvAdd = helper.getView(R.id.tv_add_jingli);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // This is registered for every row, but type 1 hides the add label with GONE, so in
        // practice only the add row reports it.
        helper.addOnClickListener(R.id.tv_add_jingli);
        if (item.getItemType() == 0) {
            ivDelete.setVisibility(View.GONE);
            tvUndergo.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        } else if (item.getItemType() == 1) {
            ivDelete.setVisibility(View.VISIBLE);
            tvUndergo.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // The text comes from the wrapped UndergoBean; a null value shows as empty text.
            tvUndergo.setText(item.getBean().getUndergo());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }


}
