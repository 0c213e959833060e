package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One page of an aunt's user reviews with the counts per grade.
 */
public class CommentDTO {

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

        private CountBean count;
        private List<ListBean> list;

        public CountBean getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class CountBean {

            private int good_count;
            private int general;
            private int bad;

            public int getGood_count() {
                return good_count;
            }

            public int getGeneral() {
                return general;
            }

            public int getBad() {
                return bad;
            }
        }

        /**
         * A review as the review list shows it: who wrote it and when, the stars and the text.
         */
        public static class ListBean {

            private String user_name;
            /**
             * Seconds since the epoch, as text.
             */
            private String create_time;
            /**
             * Star rating as text.
             */
            private String start;
            private String comment;

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStart() {
                return start;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
