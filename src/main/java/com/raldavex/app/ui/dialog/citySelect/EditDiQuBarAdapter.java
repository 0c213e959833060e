/*
 * Renders the horizontal breadcrumb bar of the region picker, one CityBean per entry, showing each
 * entry's bar name in the title view.
 */
package com.raldavex.app.ui.dialog.citySelect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.util.List;

public class EditDiQuBarAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public EditDiQuBarAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_bar, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View view_bottom = helper.getView(R.id.view_bottom);
        // The bar name is set by the dialog, either to the name of the choice made beneath this
        // entry or to the prompt text on the last entry, so it differs from getName().
        tv_title.setText(item.getBarName());
        if (item.isSelect()){
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_353535));
        }else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_353535));
        }
    }
}
