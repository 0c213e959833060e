package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Aunts found by the search; each entry has the shape of an aunt list row.
 */
public class AuntSearchDTO {

    private int code;
    private String message;
    private List<AuntListDTO.DataBean.AuntListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AuntListDTO.DataBean.AuntListBean> getData() {
        return data;
    }
}
