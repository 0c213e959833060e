package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * The whole service tree. The talent pool takes the children of the first entry as its
 * second-level services.
 */
public class AllServerDTO {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<AuntListDTO.DataBean.ServeBean> child;

        public List<AuntListDTO.DataBean.ServeBean> getChild() {
            return child;
        }
    }
}
