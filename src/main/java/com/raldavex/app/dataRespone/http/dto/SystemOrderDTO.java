/*
 * Holds the parsed reply for the system message page. data is a list of entries, each with a time
 * string and a content object whose desc holds the text. Every member is read-only after parsing.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemOrderDTO {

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
         * Seconds since the epoch, as text.
         */
        private String time;
        /**
         * Null when an entry lacks content, so check it before calling getDesc.
         */
        private ContentBean content;

        public String getTime() {
            return time;
        }

        public ContentBean getContent() {
            return content;
        }

        public static class ContentBean {

            private String desc;

            public String getDesc() {
                return desc;
            }
        }
    }
}
