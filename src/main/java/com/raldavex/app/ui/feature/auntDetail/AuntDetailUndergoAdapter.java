/*
 * Displays a list of UndergoBean entries, one row per entry, each inflated from
 * item_resume_jingli; convert runs for every bound row and writes the entry's getUndergo text into
 * its tv_jingli view.
 */
package com.raldavex.app.ui.feature.auntDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.List;

public class AuntDetailUndergoAdapter extends BaseQuickAdapter<AuntDetailDTO.DataBean.UndergoBean, BaseViewHolder> {
    public AuntDetailUndergoAdapter(List<AuntDetailDTO.DataBean.UndergoBean> datas) {
        super(R.layout.item_resume_jingli, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailDTO.DataBean.UndergoBean undergoBean) {
        helper.setText(R.id.tv_jingli, undergoBean.getUndergo());
    }
}
