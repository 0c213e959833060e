/*
 * Holds the parsed reply of the withdrawal history. Each row keeps an id, a status code, an amount
 * and a creation time, all read-only after parsing. Reaching the rows takes three getData calls,
 * and any of them may return null.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the company's withdrawals. The rows sit three levels down, in data.data.data.
 */
public class WithDrawListDTO {

    private int code;
    private String message;
    private DataBeanXX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        /**
         * This middle level holds only the next data object.
         */
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                /**
                 * 0 pending review, 1 paid out, 2 rejected.
                 */
                private int status;
                /**
                 * The amount is text, so parse it before any arithmetic.
                 */
                private String money;
                /**
                 * Shown as sent.
                 */
                private String create_time;

                public int getId() {
                    return id;
                }

                /**
                 * No meaning is given here for values outside 0, 1 and 2, so handle those as
                 * unknown.
                 */
                public int getStatus() {
                    return status;
                }

                public String getMoney() {
                    return money;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
