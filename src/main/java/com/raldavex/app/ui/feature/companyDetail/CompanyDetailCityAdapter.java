/*
 * Adapter for the service-city grid: each CityBean becomes one item_company_detail_item row
 * showing its name in tv_title. The starting list is replaced through setNewData after each
 * successful fetch.
 */
package com.raldavex.app.ui.feature.companyDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;

import java.util.List;

public class CompanyDetailCityAdapter extends BaseQuickAdapter<CompanyDetailDTO.DataBean.CityBean, BaseViewHolder> {
    public CompanyDetailCityAdapter(List<CompanyDetailDTO.DataBean.CityBean> data) {
        super(R.layout.item_company_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailDTO.DataBean.CityBean item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
