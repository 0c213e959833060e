/*
 * Holds one page of order messages. Each entry has a send time and a content block naming the
 * order, its service, customer and address.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of order messages.
 */
public class MsgOrderDTO {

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
     * One message: when it was sent and what it is about.
     */
    public static class DataBean {

        /**
         * Seconds since the epoch. Kept as text because the adapter appends "000" to it.
         */
        private String time;
        private ContentBean content;

        /**
         * Appending "000" turns seconds into milliseconds as text: "12" becomes "12000".
         */
        public String getTime() {
            return time;
        }

        public ContentBean getContent() {
            return content;
        }

        /**
         * Content of an order message.
         */
        public static class ContentBean {

            private String title;
            private String serve_name;
            private String user_name;
            private String address;
            /**
             * Identifies the order the message refers to; it reads 0 when absent.
             */
            private int order_id;

            public String getTitle() {
                return title;
            }

            public String getServe_name() {
                return serve_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAddress() {
                return address;
            }

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
