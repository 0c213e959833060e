/*
 * Shows a company's ServeTypeBean entries as editable tiles in item_edit_city_item rows, the same
 * row layout the city editor uses, together with an add tile. The item type of each
 * EditAdapterBean picks between the two looks. Taps on the title and on the delete icon reach the
 * adapter's child click listener, which receives the tapped view's id.
 */
package com.raldavex.app.ui.feature.companyDetailEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;
import com.raldavex.app.ui.feature.auntDetailEdit.EditAdapterBean;

import java.util.List;

public class EditItemCompanyAdapter extends BaseQuickAdapter<EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>, BaseViewHolder> {

    public EditItemCompanyAdapter(List<EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean>> data) {
        super(R.layout.item_edit_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditAdapterBean<CompanyDetailDTO.DataBean.ServeTypeBean> item) {


        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Every row, the add tile included, reports title taps under the same id, so the handler
        // must read the item type to know whether to add or edit.
        helper.addOnClickListener(R.id.tv_title);

        // Type 0 draws a white "+" and hides the delete icon with INVISIBLE, which keeps its space
        // so the add tile lines up with the others.
        if (item.getItemType() == 0) {
            iv_delete.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_title.setText("+");

        } else if (item.getItemType() == 1) {
            // Type 1 reads the name from getBean(), which must be non-null. Only these rows make
            // the delete icon a click source; any other type gets only the title click.
            iv_delete.setVisibility(View.VISIBLE);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_353535));
            tv_title.setText(item.getBean().getName());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
