/*
 * Wraps a single ServiceAuntListDTO.ServerBean as an event payload; the same reference passes
 * through the constructor, getter and setter with no checks, so null is accepted.
 */
package com.raldavex.app.event;

import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;

public class DanXuanServerSelectEvent {
    private ServiceAuntListDTO.ServerBean mServerBean;

    public DanXuanServerSelectEvent(ServiceAuntListDTO.ServerBean serverBean) {
        mServerBean = serverBean;
    }

    public ServiceAuntListDTO.ServerBean getServerBean() {
        return mServerBean;
    }

    public void setServerBean(ServiceAuntListDTO.ServerBean serverBean) {
        mServerBean = serverBean;
    }

}
