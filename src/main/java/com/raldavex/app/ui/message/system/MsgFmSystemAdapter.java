/*
 * Binds each system-message record to a row of item_fm_system. The content's description is shown
 * as the title when content is present, and the time is set on every row.
 */
package com.raldavex.app.ui.message.system;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.SystemOrderDTO;

import java.util.List;

public class MsgFmSystemAdapter extends BaseQuickAdapter<SystemOrderDTO.DataBean, BaseViewHolder> {
    public MsgFmSystemAdapter(List<SystemOrderDTO.DataBean> list) {
        super(R.layout.item_fm_system, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemOrderDTO.DataBean item) {
        if (item.getContent() != null) {
            helper.setText(R.id.tv_msg_title, item.getContent().getDesc());
        }
        // Appending three zeros turns the time field's seconds into milliseconds, e.g. 1600000000
        // becomes 1600000000000.
        helper.setText(R.id.tv_msg_time, TimeUtils.millis2String(Long.parseLong(item.getTime() + "000"), "yyyy-MM-dd HH:mm:ss"));
    }
}
