/*
 * Lists the cities an aunt serves. Each ServeCityBean gets one item_aunt_detail_service row, and
 * convert writes the city's name into that row's tv_jingli text view.
 */
package com.raldavex.app.ui.feature.auntDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.List;

//服务城市
public class AuntDetailCityAdapter extends BaseQuickAdapter<AuntDetailDTO.DataBean.ServeCityBean, BaseViewHolder> {

    public AuntDetailCityAdapter(List<AuntDetailDTO.DataBean.ServeCityBean> list) {
        super(R.layout.item_aunt_detail_service, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailDTO.DataBean.ServeCityBean item) {
        helper.setText(R.id.tv_jingli, item.getName());
    }
}
