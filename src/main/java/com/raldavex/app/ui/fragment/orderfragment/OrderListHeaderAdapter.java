/*
 * Draws each OrderListHeaderBean as a checkbox whose text is its status name and whose checked
 * state follows isCheck, using the item_service_list_header row layout.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.entity.OrderListHeaderBean;

import java.util.List;

public class OrderListHeaderAdapter extends BaseQuickAdapter<OrderListHeaderBean, BaseViewHolder> {

    OrderListHeaderAdapter(List<OrderListHeaderBean> data) {
        super(R.layout.item_service_list_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListHeaderBean item) {
        helper.setText(R.id.checkbox, item.getStatusName());
        helper.setChecked(R.id.checkbox, item.isCheck());
        // Registers the checkbox so its taps reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.checkbox);
    }
}
