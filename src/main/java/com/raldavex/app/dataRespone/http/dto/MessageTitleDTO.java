/*
 * Holds the unread counts for the order, activity and system message categories, behind a code and
 * message envelope.
 */
package com.raldavex.app.dataRespone.http.dto;

/**
 * Unread counts of the three message categories.
 */
public class MessageTitleDTO {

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
         * A category missing from the reply reads as 0 unread.
         */
        private int order;
        private int activity;
        private int system;

        public int getOrder() {
            return order;
        }

        public int getActivity() {
            return activity;
        }

        public int getSystem() {
            return system;
        }
    }
}
