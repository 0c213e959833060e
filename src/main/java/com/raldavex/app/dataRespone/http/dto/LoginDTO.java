package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Answer of login and of the silent re-login. LoginHelper keeps it in SPUtils as JSON; account and
 * token are written into it on the client before it is stored.
 */
public class LoginDTO {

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

        private String token;
        /**
         * Text: it is checked with TextUtils.isEmpty and used as the push alias.
         */
        private String company_id;
        private String company_info_id;
        private String company_name;
        private int is_check;
        /**
         * 0 means the company profile is not filled in yet.
         */
        private int material;
        private String member_money;
        private String member_date;
        private String account;
        private String serve_phone;
        private String openid;
        private List<CityIdBean> city_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_info_id() {
            return company_info_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getMaterial() {
            return material;
        }

        public String getMember_money() {
            return member_money;
        }

        public String getMember_date() {
            return member_date;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getServe_phone() {
            return serve_phone;
        }

        public String getOpenid() {
            return openid;
        }

        public List<CityIdBean> getCity_id() {
            return city_id;
        }

        /**
         * A city the company serves, by the code used in the assets city.json.
         */
        public static class CityIdBean {

            private int city_id;

            public int getCity_id() {
                return city_id;
            }
        }
    }
}
