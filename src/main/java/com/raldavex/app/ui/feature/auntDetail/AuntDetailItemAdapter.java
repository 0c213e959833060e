/*
 * Displays a list of ServeBean entries, one row per entry, each inflated from
 * item_aunt_detail_service; convert runs for every bound row and writes that entry's name into its
 * tv_jingli text view.
 */
package com.raldavex.app.ui.feature.auntDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.List;

public class AuntDetailItemAdapter extends BaseQuickAdapter<AuntDetailDTO.DataBean.ServeBean, BaseViewHolder> {
    public AuntDetailItemAdapter(List<AuntDetailDTO.DataBean.ServeBean> serve) {
        super(R.layout.item_aunt_detail_service, serve);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailDTO.DataBean.ServeBean serveBean) {
        helper.setText(R.id.tv_jingli, serveBean.getName());
    }
}
