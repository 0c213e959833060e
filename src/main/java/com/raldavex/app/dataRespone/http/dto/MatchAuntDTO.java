/*
 * Holds one page of aunts that can be matched to an order, behind the usual code and message
 * envelope. Each row pairs the server's profile and rating fields with a selected flag that the
 * client sets. The flag is not part of the reply, so every row of a freshly parsed page starts
 * unselected and the screen must keep its own choices across pages.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * Aunts that can be matched to an order, one page at a time.
 */
public class MatchAuntDTO {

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

        /**
         * Identifies the aunt; it reads 0 if the key is missing, so 0 cannot tell a real aunt from
         * an absent one.
         */
        private int aunt_id;
        private String photo;
        private String name;
        /**
         * Age is a number, while working_years is text.
         */
        private int age;
        private String address;
        private String working_years;
        /**
         * Star rating as text; the adapter parses it to a float.
         */
        private String start;
        /**
         * Counts of comments and orders; both read 0 when absent.
         */
        private int comment_count;
        private int order_count;
        private String good;
        private String telphone;
        /**
         * Client-side check state of the row.
         */
        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter of the row, so the check state is the one value the client changes after
         * parsing.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
