/*
 * Shows each service type as a checkbox. A click handler makes the list a single choice that can't
 * be emptied, and then redraws every row from the items' checked flags.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

public class BottomDialogAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.ServeTypeBean, BaseViewHolder> {

    public BottomDialogAdapter(List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> data) {
        super(R.layout.item_dialog_bottom_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublishingDefaultDataDTO.DataBean.ServeTypeBean item) {
        final CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setText(item.getName());
        checkBox.setChecked(item.isChecked());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every item first leaves the tapped one as the only item that can end up
                // checked.
                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : getData()) {
                    bean.setChecked(false);
                }

                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state. Tapping the box that was already selected unchecks it and leaves none
                // checked, which the block below reverts.
                item.setChecked(checkBox.isChecked());

                boolean anyChecked = false;

                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : getData()) {
                    if (bean.isChecked()) {
                        anyChecked = true;
                    }
                }

                // Keep at least one type selected
                if (!anyChecked) {
                    item.setChecked(true);
                    checkBox.setChecked(true);
                }

                // Rebinds all rows so the other checkboxes show their cleared state.
                notifyDataSetChanged();
            }
        });
    }
}
