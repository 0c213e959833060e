/*
 * Holds the parsed reply for the publishing screen. code and message report the outcome, and data
 * holds two separate lists: service types and companies, each company with its own discounts. The
 * parser fills every field by name. Only ServeTypeBean.checked can change afterwards, through
 * setChecked, so the picker keeps its selection on the same objects it displays.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * What the publishing screen offers: the service types to pick from and the companies with their
 * discounts.
 */
public class PublishingDefaultDataDTO {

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

        private List<ServeTypeBean> serve_type;
        private List<CompanyBean> company;

        public List<ServeTypeBean> getServe_type() {
            return serve_type;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public static class ServeTypeBean {

            private int id;
            private String name;
            /**
             * Client-side check state of the picker.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * This is the only mutator in the file. The check state lives on the bean, so a
             * freshly parsed list starts with every type unchecked.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class CompanyBean {

            private int company_id;
            private String company_img;
            private String company_name;
            /**
             * Counts and satisfaction arrive as text, not numbers. Parse them before comparing or
             * summing, since "10" sorts before "9" as text.
             */
            private String comment_count;
            /**
             * Star rating as text; the adapter parses it to a float.
             */
            private String comment_by_company;
            private String order_count;
            private String satisfaction;
            /**
             * Null when the company's reply has no discount key.
             */
            private List<DiscountBean> discount;

            public int getCompany_id() {
                return company_id;
            }

            public String getCompany_img() {
                return company_img;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getComment_by_company() {
                return comment_by_company;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getSatisfaction() {
                return satisfaction;
            }

            public List<DiscountBean> getDiscount() {
                return discount;
            }

            public static class DiscountBean {

                private String name;
                /**
                 * The amount is text, so parse it before any arithmetic.
                 */
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
