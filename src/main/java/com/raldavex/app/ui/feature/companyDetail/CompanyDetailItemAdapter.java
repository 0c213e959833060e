/*
 * Fills each item_company_detail_item row with the name of one CompanyDetailDTO ServeTypeBean,
 * putting it into tv_title. The list passed to the constructor becomes the adapter's data, with
 * one row per entry in list order.
 */
package com.raldavex.app.ui.feature.companyDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;

import java.util.List;

public class CompanyDetailItemAdapter extends BaseQuickAdapter<CompanyDetailDTO.DataBean.ServeTypeBean, BaseViewHolder> {

    public CompanyDetailItemAdapter(List<CompanyDetailDTO.DataBean.ServeTypeBean> data) {
        super(R.layout.item_company_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailDTO.DataBean.ServeTypeBean serveTypeBean) {
        helper.setText(R.id.tv_title,serveTypeBean.getName());
    }
}
