/*
 * Binds home-screen rows of two view types: type 1 fills only a title, and type 2 fills an icon, a
 * title and a red dot shown only when the item's message count is above zero.
 */
package com.raldavex.app.ui.fragment.homefragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public HomeAdapter(List<MultipleItem> data) {
        super(data);
        // These type numbers must match the ones the items carry, or convert finds no case for
        // them.
        addItemType(1, R.layout.item_home_type_title);
        addItemType(2, R.layout.item_home_type_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                helper.setImageResource(R.id.iv_icon, item.getIconId());
                helper.setText(R.id.tv_title, item.getTitle());

                helper.setGone(R.id.iv_red,item.getMessageCount() > 0);
                break;
        }
    }
}
