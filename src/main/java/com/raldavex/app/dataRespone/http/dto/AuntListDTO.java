package com.raldavex.app.dataRespone.http.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's aunts, one page at a time, with the service tree for the filter tabs.
 */
public class AuntListDTO {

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

        private List<ServeBean> serve;
        private List<AuntListBean> aunt_list;

        public List<ServeBean> getServe() {
            return serve;
        }

        public List<AuntListBean> getAunt_list() {
            return aunt_list;
        }

        /**
         * A service with its sub-services. The screens also build these on the client as
         * placeholders and status choices.
         */
        public static class ServeBean {

            private int id;
            private String name;
            /**
             * Starts empty, not null: the screens insert a placeholder into every child list,
             * including that of a bean they built themselves.
             */
            private List<ServeBean> child = new ArrayList<>();
            /**
             * Client-side selection in the filter popup.
             */
            private boolean selected;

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

            public List<ServeBean> getChild() {
                return child;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class AuntListBean {

            private int aunt_id;
            /**
             * Key of the head photo, appended to the image host.
             */
            private String photo;
            private String name;
            /**
             * 0 is shown as unknown.
             */
            private int age;
            private String address;
            private String working_years;
            /**
             * Star rating as text; the adapter parses it to a float.
             */
            private String start;
            private int comment_count;
            private int order_count;
            private String good;
            private String telphone;
            /**
             * 0 lets the company edit the aunt.
             */
            private int aunt_change;

            public int getAunt_id() {
                return aunt_id;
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

            public String getAddress() {
                return address;
            }

            public String getWorking_years() {
                return working_years;
            }

            public String getStart() {
                return start;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getOrder_count() {
                return order_count;
            }

            public String getGood() {
                return good;
            }

            public String getTelphone() {
                return telphone;
            }

            public int getAunt_change() {
                return aunt_change;
            }
        }
    }
}
