/*
 * Holds the list of coupons that the payment dialog offers for the membership payment, behind the
 * code and message envelope. Each coupon carries its amount, issuing company, name, expiry and an
 * integer d_id.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Coupons the company can use on the membership payment.
 */
public class PayDialogYouHuiQuanDTO {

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
     * One usable coupon. money is the only amount, so it alone decides how much the coupon takes
     * off.
     */
    public static class DataBean {

        /**
         * Amount as text; the dialog parses it to a float.
         */
        private String money;
        private String company;
        private String name;
        private String end_time;
        /**
         * The only integer field of the coupon; it reads 0 when the key is missing.
         */
        private int d_id;

        public String getMoney() {
            return money;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getD_id() {
            return d_id;
        }
    }
}
