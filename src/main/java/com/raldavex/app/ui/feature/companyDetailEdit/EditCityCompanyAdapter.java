/*
 * Shows a company's CityBean entries as editable tiles in item_edit_city_item rows, next to an add
 * tile. Each row's item type picks the tile's look. Taps on the title and on the delete icon go to
 * the adapter's child click listener, which receives the tapped view's id.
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

public class EditCityCompanyAdapter extends BaseQuickAdapter<EditAdapterBean<CompanyDetailDTO.DataBean.CityBean>, BaseViewHolder> {

    public EditCityCompanyAdapter(List<EditAdapterBean<CompanyDetailDTO.DataBean.CityBean>> data) {
        super(R.layout.item_edit_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditAdapterBean<CompanyDetailDTO.DataBean.CityBean> item) {


        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // The title is clickable on every row, so the add tile and the city tiles share one click
        // id, and the listener must check the item type to tell them apart.
        helper.addOnClickListener(R.id.tv_title);

        // Type 0 is the add tile. INVISIBLE hides the delete icon but keeps its space, so this
        // tile has the same size as a city tile.
        if (item.getItemType() == 0) {
            iv_delete.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_title.setText("+");

        } else if (item.getItemType() == 1) {
            // Type 1 needs a non-null getBean() for the name. Only these rows register the delete
            // icon as a click source; any other type gets only the title click.
            iv_delete.setVisibility(View.VISIBLE);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_353535));
            tv_title.setText(item.getBean().getName());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
