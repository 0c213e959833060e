package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the company's orders for a tab, with the membership flags that decide what the rows
 * may show.
 */
public class OrderListDTO {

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

        private boolean auth;
        /**
         * Server time in seconds, as text.
         */
        private String now_time;
        private boolean is_one;
        private List<ListBean> list;

        public boolean isAuth() {
            return auth;
        }

        public String getNow_time() {
            return now_time;
        }

        public boolean isIs_one() {
            return is_one;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An order row. The order detail also builds one on the client to open the price popup.
         */
        public static class ListBean {

            private int id;
            private String name;
            /**
             * Seconds since the epoch; the countdown takes it as an int.
             */
            private int create_time;
            private String status_message;
            private int order_status;
            /**
             * "yyyy-MM-dd".
             */
            private String begin_time;
            private String employer;
            private String employer_phone;
            private String area;
            private String tel;
            private String real_earnest_price;
            private int is_long;
            /**
             * Client-side: the last row of a short page, which a one-order member may see.
             */
            private boolean oneOrder;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getStatus_message() {
                return status_message;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEmployer() {
                return employer;
            }

            public String getEmployer_phone() {
                return employer_phone;
            }

            public String getArea() {
                return area;
            }

            public String getTel() {
                return tel;
            }

            public String getReal_earnest_price() {
                return real_earnest_price;
            }

            public int getIs_long() {
                return is_long;
            }

            public void setIs_long(int is_long) {
                this.is_long = is_long;
            }

            public boolean isOneOrder() {
                return oneOrder;
            }

            public void setOneOrder(boolean oneOrder) {
                this.oneOrder = oneOrder;
            }
        }
    }
}
