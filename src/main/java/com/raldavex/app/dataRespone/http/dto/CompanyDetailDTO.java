/*
 * Holds the company profile reply: a status code and message, then data with the company's text
 * fields and image keys, its check state, the city it serves, the districts of that city, the
 * service types and the photo keys. serve_city and city describe the same area from two sides:
 * serve_city carries the chosen district codes as text, and city carries them as number and name
 * pairs. Only ServeTypeBean and ServeCityBean have setters, so they are the beans that can be
 * filled field by field. CityBean is set once through its constructor, and the rest are only read.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * The company's profile. Parsed through CompanyDetailDTOJsonDeserializer, which drops
 * company_photo, serve_type and city when they are not arrays. The edit form sends serve_city and
 * serve_type back as Gson JSON of these beans.
 */
public class CompanyDetailDTO {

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

        private String company_name;
        /**
         * Image values are keys of stored files, appended to the image host for display.
         */
        private String company_img;
        private String account;
        private String company_legal_user;
        private String company_principal;
        private String principal_id_card;
        private String principal_tel;
        private String credit_card;
        private String charter;
        private String id_pic;
        private String tel;
        private String address;
        private String bank_card;
        private String payee;
        private String bank_of_deposit;
        /**
         * 0 not checked, 1 checked, 2 refused.
         */
        private int is_check;
        /**
         * The city served. Whenever city is present this must be too, with city_aid.
         */
        private ServeCityBean serve_city;
        /**
         * May be absent when the reply's city was not an array, since the deserializer drops it;
         * check for null before use.
         */
        private List<CityBean> city;
        private List<ServeTypeBean> serve_type;
        /**
         * Keys of the company photos, each appended to the image host like company_img; may be
         * absent for the same reason as city.
         */
        private List<String> company_photo;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public String getAccount() {
            return account;
        }

        public String getCompany_legal_user() {
            return company_legal_user;
        }

        public String getCompany_principal() {
            return company_principal;
        }

        public String getPrincipal_id_card() {
            return principal_id_card;
        }

        public String getPrincipal_tel() {
            return principal_tel;
        }

        public String getCredit_card() {
            return credit_card;
        }

        public String getCharter() {
            return charter;
        }

        public String getId_pic() {
            return id_pic;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getPayee() {
            return payee;
        }

        public String getBank_of_deposit() {
            return bank_of_deposit;
        }

        /**
         * Values outside 0, 1 and 2 are returned as they are; nothing here checks the range.
         */
        public int getIs_check() {
            return is_check;
        }

        public ServeCityBean getServe_city() {
            return serve_city;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * May be absent, like city, when the reply's serve_type was not an array.
         */
        public List<ServeTypeBean> getServe_type() {
            return serve_type;
        }

        public List<String> getCompany_photo() {
            return company_photo;
        }

        /**
         * A district served, by its code in the assets area.json.
         */
        public static class CityBean {

            private int id;
            private String name;

            /**
             * The only way to give id and name a value, since the class has no setters.
             */
            public CityBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ServeTypeBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The city served: its code and name, its province (city_pid) and the codes of the chosen
         * districts as text (city_aid).
         */
        public static class ServeCityBean {

            private int id;
            private String name;
            /**
             * Code of the province the city belongs to, the parent of id.
             */
            private int city_pid;
            /**
             * District codes as strings, while CityBean.id holds them as int, so matching the two
             * needs a conversion, such as "12" to 12.
             */
            private List<String> city_aid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCity_pid() {
                return city_pid;
            }

            public void setCity_pid(int city_pid) {
                this.city_pid = city_pid;
            }

            public List<String> getCity_aid() {
                return city_aid;
            }

            /**
             * Keeps the given list itself, not a copy, so later changes to that list show in this
             * bean and in any JSON made from it.
             */
            public void setCity_aid(List<String> city_aid) {
                this.city_aid = city_aid;
            }
        }
    }
}
