package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Aunts that offer the chosen service, one page at a time, for an enterprise order.
 */
public class SelectAuntAddOrderDTO {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AuntListDTO.DataBean.AuntListBean> aunt_list;

        public List<AuntListDTO.DataBean.AuntListBean> getAunt_list() {
            return aunt_list;
        }
    }
}
