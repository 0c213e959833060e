/*
 * Carries a list of HomeDTO.DataBean.ServeBean entries as an event payload; the list is kept by
 * reference, with no null or empty check.
 */
package com.raldavex.app.event;

import com.raldavex.app.dataRespone.http.dto.HomeDTO;

import java.util.List;

public class ItemSelectSuccessEvent {
    private List<HomeDTO.DataBean.ServeBean> data;

    public ItemSelectSuccessEvent(List<HomeDTO.DataBean.ServeBean> data) {
        this.data = data;
    }

    public List<HomeDTO.DataBean.ServeBean> getData() {
        return data;
    }

    public void setData(List<HomeDTO.DataBean.ServeBean> data) {
        this.data = data;
    }
}
