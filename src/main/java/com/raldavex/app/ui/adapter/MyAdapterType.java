package com.raldavex.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.ui.fragment.auntfragment.filter.FilterTypeBean;

import java.util.List;

/**
 * District grid of the aunt filter: one check box per district, at most one checked. Tapping the
 * checked district clears it, so the filter may also hold none.
 */
public class MyAdapterType extends BaseQuickAdapter<FilterTypeBean, BaseViewHolder> {

    public MyAdapterType(int layoutResId, List<FilterTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterTypeBean item) {
        final CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setText(item.getCity() == null ? "" : item.getCity().getName());
        checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled: its new state is the tapped item's, all others
                // are cleared.
                boolean checked = checkBox.isChecked();
                for (FilterTypeBean bean : getData()) {
                    bean.setChecked(false);
                }
                item.setChecked(checked);
                notifyDataSetChanged();
            }
        });
    }
}
