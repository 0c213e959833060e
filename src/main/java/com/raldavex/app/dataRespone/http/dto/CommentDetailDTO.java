/*
 * Holds the reply for one order's review: a status code and message, and data with the reviewed
 * service's name, the aunt's review and the company's rating; every field is read through a
 * getter, and none has a setter.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * The review of one order: the aunt's part and the company's part.
 */
public class CommentDetailDTO {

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

        private AuntBean aunt;
        private CompanyBean company;
        /**
         * Name of the service reviewed.
         */
        private String serve;

        public AuntBean getAunt() {
            return aunt;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public String getServe() {
            return serve;
        }

        public static class AuntBean {

            private String aunt_name;
            /**
             * Star rating as text; the screen parses it to a float.
             */
            private String start;
            private String comment;
            /**
             * Keys of the review photos.
             */
            private List<String> photo;

            public String getAunt_name() {
                return aunt_name;
            }

            /**
             * The text may not be a number; parsing it, as with "4.5" to 4.5f, throws
             * NumberFormatException on anything else.
             */
            public String getStart() {
                return start;
            }

            public String getComment() {
                return comment;
            }

            /**
             * Returns the held list itself, not a copy, so changes made through it stay in the
             * bean.
             */
            public List<String> getPhoto() {
                return photo;
            }
        }

        public static class CompanyBean {

            private String company_name;
            /**
             * A number here, unlike AuntBean.start, which arrives as text and must be parsed
             * before use.
             */
            private float start;

            public String getCompany_name() {
                return company_name;
            }

            public float getStart() {
                return start;
            }
        }
    }
}
