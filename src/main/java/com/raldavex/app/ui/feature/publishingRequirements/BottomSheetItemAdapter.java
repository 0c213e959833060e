package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

/**
 * Horizontal list of one company's discounts. A tap switches the row's images and disables it.
 */
public class BottomSheetItemAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean, BaseViewHolder> {
    BottomSheetItemAdapter(List<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean> data) {
        super(R.layout.item_bottom_sheet_item, data);

    }


    @Override
    protected void convert(final BaseViewHolder helper, PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean item) {

        helper.setText(R.id.tv_name, item.getName());

        helper.setText(R.id.tv_money, item.getMoney());

        final LinearLayout ll_left = helper.getView(R.id.ll_left);

        final ImageView iv_right = helper.getView(R.id.iv_right);

        // Set on every bind. The tapped look exists only in the views, so a rebound row shows the
        // untapped images again and takes taps again.
        ll_left.setBackgroundResource(R.mipmap.ic_yi_left);
        iv_right.setImageResource(R.mipmap.ic_yi_right);
        helper.getView(R.id.ll_item).setEnabled(true);


        helper.addOnClickListener(R.id.ll_item);


        // A view holds a single click listener, so this one replaces the child-click listener
        // set just above on ll_item, and passes the tap on to it itself.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_right.setImageResource(R.mipmap.ic_wei_right);
                ll_left.setBackgroundResource(R.mipmap.ic_wei_left);
                // Later taps on this row are ignored until it is bound again.
                helper.getView(R.id.ll_item).setEnabled(false);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(BottomSheetItemAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
    }
}
