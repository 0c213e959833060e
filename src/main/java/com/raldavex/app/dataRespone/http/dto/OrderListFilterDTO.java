package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of orders narrowed to a status of the tab's header row; the rows have the shape of the
 * order list rows.
 */
public class OrderListFilterDTO {

    private int code;
    private String message;
    private List<OrderListDTO.DataBean.ListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderListDTO.DataBean.ListBean> getData() {
        return data;
    }
}
