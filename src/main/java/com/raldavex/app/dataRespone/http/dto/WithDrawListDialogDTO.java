/*
 * Holds the parsed reply of the breakdown behind one withdrawal. data.cash_list holds one row per
 * order with its number, service name, contact, phone and four amounts. Every value, amounts
 * included, arrives as text and is read-only after parsing.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * The orders that make up one withdrawal.
 */
public class WithDrawListDialogDTO {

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
         * Null when the key is absent.
         */
        private List<CashListBean> cash_list;

        public List<CashListBean> getCash_list() {
            return cash_list;
        }

        public static class CashListBean {

            private String order_number;
            private String serve_name;
            private String contacts;
            /**
             * phone is text, so leading zeros and symbols survive.
             */
            private String phone;
            /**
             * serve_money, refund_money, paid_money and money are four separate amounts sent as
             * text. None is computed here from the others, so parse each before arithmetic.
             */
            private String serve_money;
            private String refund_money;
            private String paid_money;
            private String money;

            public String getOrder_number() {
                return order_number;
            }

            public String getServe_name() {
                return serve_name;
            }

            public String getContacts() {
                return contacts;
            }

            public String getPhone() {
                return phone;
            }

            public String getServe_money() {
                return serve_money;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public String getPaid_money() {
                return paid_money;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
