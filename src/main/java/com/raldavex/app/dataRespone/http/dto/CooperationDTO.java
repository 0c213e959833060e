package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of cooperation orders for a tab: the pool, the ones applied for, or the company's own.
 */
public class CooperationDTO {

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

        private int order_id;
        private String name;
        /**
         * Both times are seconds since the epoch, as text.
         */
        private String create_time;
        private String serve_time;
        /**
         * The publishing company in the pool and applied tabs, the joining one in the company's own
         * tab.
         */
        private String company_name;
        private String address;
        /**
         * 0 not taken, 1 applied, 2 cooperating, 3 deleted.
         */
        private int status;
        private String tel;
        private String join_tel;

        public int getOrder_id() {
            return order_id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getServe_time() {
            return serve_time;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getJoin_tel() {
            return join_tel;
        }
    }
}
