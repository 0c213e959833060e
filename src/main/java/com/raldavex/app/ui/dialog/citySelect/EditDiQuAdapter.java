/*
 * Binds CityBean items to rows showing the item's name and a checkbox, and keeps each item's
 * checked flag in step with its checkbox, so the data list itself holds the selection. The
 * checkbox is shown only while the multi-select flag is on. The flag is read when a row is bound,
 * so a caller that changes it must refresh the adapter to redraw rows that are already visible.
 */
package com.raldavex.app.ui.dialog.citySelect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.util.List;

public class EditDiQuAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * Setting this does not notify the adapter; rows only pick up the new value when they are
     * bound again.
     */
    private boolean isDuoXuanMode = false;

    public EditDiQuAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_recycler, data);
    }

    public boolean isDuoXuanMode() {
        return isDuoXuanMode;
    }

    public void setDuoXuanMode(boolean duoXuanMode) {
        isDuoXuanMode = duoXuanMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
        CheckBox cb = helper.getView(R.id.cb_select);
        // The old listener is removed before setChecked, because a recycled row still carries the
        // listener of the item it showed before, and setChecked would fire it and write this
        // item's state into that other item.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isCheck());
        // From here on, user toggles go straight into the bound item, so a caller reading
        // isCheck() on the data list sees the current checkboxes.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
            }
        });
        if (isDuoXuanMode){
            cb.setVisibility(View.VISIBLE);
        }else {
            cb.setVisibility(View.GONE);
        }
    }
}
