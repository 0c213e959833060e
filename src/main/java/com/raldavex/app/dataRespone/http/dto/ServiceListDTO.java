/*
 * Holds the parsed reply listing services. data reuses HomeDTO's ServeBean, so a change to that
 * class also changes what this reply reads.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Every service the company may offer.
 */
public class ServiceListDTO {

    private int code;
    private String message;
    private List<HomeDTO.DataBean.ServeBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeDTO.DataBean.ServeBean> getData() {
        return data;
    }
}
