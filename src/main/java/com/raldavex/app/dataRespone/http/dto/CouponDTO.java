package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the company's coupons.
 */
public class CouponDTO {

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

    /**
     * A coupon: besides id, status and name, the amount, count and expiry that the create form
     * sends.
     */
    public static class DataBean {

        private int id;
        private int status;
        private String name;
        private String money;
        private String number;
        /**
         * Seconds since the epoch, as text.
         */
        private String end_time;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
