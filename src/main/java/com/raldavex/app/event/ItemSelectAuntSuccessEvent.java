/*
 * Carries a list of ServiceAuntListDTO.ServerBean entries as an event payload; the list is kept by
 * reference, so later changes the sender makes to it are seen by readers.
 */
package com.raldavex.app.event;

import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;

import java.util.List;

public class ItemSelectAuntSuccessEvent {
    private List<ServiceAuntListDTO.ServerBean> data;

    public ItemSelectAuntSuccessEvent(List<ServiceAuntListDTO.ServerBean> data) {
        this.data = data;
    }

    public List<ServiceAuntListDTO.ServerBean> getData() {
        return data;
    }

    public void setData(List<ServiceAuntListDTO.ServerBean> data) {
        this.data = data;
    }
}
