package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * The renewals paid on an order.
 */
public class XuFeiListDTO {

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

        /**
         * Seconds since the epoch, as text.
         */
        private String create_time;
        /**
         * Both amounts are parsed to floats and must be numeric text.
         */
        private String discount_money;
        private String money;

        public String getCreate_time() {
            return create_time;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public String getMoney() {
            return money;
        }
    }
}
