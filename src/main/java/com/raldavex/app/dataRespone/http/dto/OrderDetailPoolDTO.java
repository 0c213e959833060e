/*
 * Holds one order from the grab-order pool: the service, its needs, the order number, the area and
 * two times. Unlike the company's own order detail, it carries no customer name, phone or street
 * address. Its serve_time is int seconds, where the company's order detail keeps serve_time as a
 * "yyyy-MM-dd" string.
 */
package com.raldavex.app.dataRespone.http.dto;

/**
 * One order of the grab-order pool, without the customer's contact.
 */
public class OrderDetailPoolDTO {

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

        /**
         * Numeric id of the service, next to its display name serve_name.
         */
        private int serve_id;
        /**
         * Seconds since the epoch.
         */
        private int serve_time;
        private String serve_name;
        private String need;
        private String order_number;
        /**
         * Seconds since the epoch, as text.
         */
        private String create_time;
        /**
         * The only location given for a pool order.
         */
        private String area;

        public int getServe_id() {
            return serve_id;
        }

        /**
         * Int seconds here, while create_time below is text, so the two need different parsing.
         */
        public int getServe_time() {
            return serve_time;
        }

        public String getServe_name() {
            return serve_name;
        }

        public String getNeed() {
            return need;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getArea() {
            return area;
        }
    }
}
