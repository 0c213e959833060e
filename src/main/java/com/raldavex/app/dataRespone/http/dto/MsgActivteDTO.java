package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of activity messages; each opens its url in the web screen.
 */
public class MsgActivteDTO {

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
        private ContentBean content;

        public String getTime() {
            return time;
        }

        public ContentBean getContent() {
            return content;
        }

        public static class ContentBean {

            private String url;
            /**
             * Key of the picture, appended to the image host.
             */
            private String img;
            private String name;
            private String desc;

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
