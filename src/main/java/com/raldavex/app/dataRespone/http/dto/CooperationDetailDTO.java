/*
 * Holds the reply for one cooperation order: the business code and message, then data with the
 * order and the company that joined it. Every class has getters only, so all values come from
 * parsing the reply into these fields. Each field name must match its JSON key exactly. A missing
 * key leaves an int at 0 and a reference at null.
 */
package com.raldavex.app.dataRespone.http.dto;

/**
 * One cooperation order and the company that joined it. Parsed through
 * CooperationDetailDTOJsonDeserializer, which needs data.join_company present and drops it when it
 * is an array.
 */
public class CooperationDetailDTO {

    /**
     * Business result of the request; it reads 0 when the key is absent.
     */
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

        private OrderBean order;
        /**
         * Null when the deserializer has dropped an array here, so check it before reading the
         * joining company's name or tel.
         */
        private JoinCompanyBean join_company;

        public OrderBean getOrder() {
            return order;
        }

        public JoinCompanyBean getJoin_company() {
            return join_company;
        }

        /**
         * The order itself, with the same status codes and time format as the list rows of the
         * cooperation tabs.
         */
        public static class OrderBean {

            /**
             * 0 not taken, 1 applied, 2 cooperating, 3 deleted.
             */
            private int status;
            private String company_name;
            private String tel;
            private String name;
            /**
             * Both times are seconds since the epoch, as text.
             */
            private String serve_time;
            /**
             * Same text seconds format as serve_time above.
             */
            private String create_time;
            private String address;
            /**
             * Free text of the order, which the list rows do not carry.
             */
            private String content;
            private String order_num;

            public int getStatus() {
                return status;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getTel() {
                return tel;
            }

            public String getName() {
                return name;
            }

            public String getServe_time() {
                return serve_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }

            public String getOrder_num() {
                return order_num;
            }
        }

        /**
         * Contact of the company that joined, apart from the order's own company_name and tel.
         */
        public static class JoinCompanyBean {

            private String company_name;
            private String tel;

            public String getCompany_name() {
                return company_name;
            }

            public String getTel() {
                return tel;
            }
        }
    }
}
