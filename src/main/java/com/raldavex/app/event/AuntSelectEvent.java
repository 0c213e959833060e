/*
 * Carries one selected aunt list entry as an event payload; the constructor and setter store the
 * reference as given, and the getter returns it unchanged.
 */
package com.raldavex.app.event;

import com.raldavex.app.dataRespone.http.dto.AuntListDTO;

public class AuntSelectEvent {
    private AuntListDTO.DataBean.AuntListBean mAuntBean;

    public AuntSelectEvent(AuntListDTO.DataBean.AuntListBean auntBean) {
        mAuntBean = auntBean;
    }

    public AuntListDTO.DataBean.AuntListBean getAuntBean() {
        return mAuntBean;
    }

    public void setAuntBean(AuntListDTO.DataBean.AuntListBean auntBean) {
        mAuntBean = auntBean;
    }
}
