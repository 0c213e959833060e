/*
 * Holds the parsed reply of the talent pool. Each row describes one person: id, photo, name, age,
 * working years, phone and grouped service names. Every field is read-only after parsing.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of the talent pool. The rows sit one level down, in data.data.
 */
public class TalentListDTO {

    private int code;
    private String message;
    /**
     * Both levels are named data. getData().getData() reaches the rows, and either step can return
     * null.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
            private String photo;
            private String name;
            /**
             * age is a number but working_years is text, so parse the latter before comparing.
             */
            private int age;
            private String working_years;
            private String telphone;
            /**
             * Service names in groups; only the first group is shown.
             */
            private List<List<String>> serve_type;

            public int getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public int getAge() {
                return age;
            }

            public String getWorking_years() {
                return working_years;
            }

            public String getTelphone() {
                return telphone;
            }

            /**
             * Each inner list is one group. An empty outer list has no first group to show.
             */
            public List<List<String>> getServe_type() {
                return serve_type;
            }
        }
    }
}
