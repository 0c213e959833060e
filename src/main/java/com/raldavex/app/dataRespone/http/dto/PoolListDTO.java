/*
 * Holds the parsed reply of the order pool request. code and message report the outcome, and data
 * carries two flags plus the page of rows. The parser fills every field by name and no setters
 * exist, so each getter only returns a field. A key missing from the reply leaves null for text
 * and lists, false for flags and 0 for numbers.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the grab-order pool, with the membership flags that decide who may take an order.
 */
public class PoolListDTO {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so check it before reading the flags or the list.
     */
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
        private boolean is_one;
        /**
         * Null, not empty, when the key is absent.
         */
        private List<ListBean> list;

        public boolean isAuth() {
            return auth;
        }

        public boolean isIs_one() {
            return is_one;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int order_id;
            /**
             * Service day in seconds since the epoch.
             */
            private int begin_time;
            private int serve_id;
            private String name;
            /**
             * Seconds since the epoch, as text.
             */
            private String create_time;
            private String area;

            public int getOrder_id() {
                return order_id;
            }

            public int getBegin_time() {
                return begin_time;
            }

            public int getServe_id() {
                return serve_id;
            }

            public String getName() {
                return name;
            }

            /**
             * This is text, not a number, so convert it before any date arithmetic.
             */
            public String getCreate_time() {
                return create_time;
            }

            public String getArea() {
                return area;
            }
        }
    }
}
