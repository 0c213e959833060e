/*
 * Holds one of the company's orders with its customer address, status, service, the money split
 * and the aunts matched to it. data carries the values, with the customer contact in AddressBean
 * and one AuntPhotoBean per matched aunt. The amounts are text and the times come in three forms:
 * a date string, int seconds and text seconds. Each must be read in its own way.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * One order of the company with its customer, money and the aunts matched to it.
 */
public class OrderDetailDTO {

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
         * Readable status text sent alongside the numeric order_status.
         */
        private String status_message;
        /**
         * Customer's name, phone, area and street address for the order.
         */
        private AddressBean address;
        private int order_status;
        private String serve_name;
        /**
         * "yyyy-MM-dd".
         */
        private String serve_time;
        private String need;
        private String order_number;
        /**
         * Seconds since the epoch.
         */
        private int create_time;
        /**
         * Money fields stay text as sent; the quoted earnest, serve and discount amounts sit
         * beside the real_ amounts and refund.
         */
        private String price;
        private String earnest_price;
        /**
         * Amounts parsed to a float must be numeric text.
         */
        private String serve_price;
        private String discount_price;
        private String refund;
        private String real_earnest_price;
        private String real_serve_price;
        /**
         * Number of renewals; 0 when absent.
         */
        private int renew_count;
        /**
         * Server time in seconds, as text.
         */
        private String now_time;
        private int is_long;
        /**
         * Null when the key is missing, so check it before looping over the aunts.
         */
        private List<AuntPhotoBean> aunt_photo;

        public String getStatus_message() {
            return status_message;
        }

        public AddressBean getAddress() {
            return address;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getServe_name() {
            return serve_name;
        }

        public String getServe_time() {
            return serve_time;
        }

        public String getNeed() {
            return need;
        }

        public String getOrder_number() {
            return order_number;
        }

        /**
         * Turn it into a long before multiplying by 1000 for milliseconds: as an int, 3,000,000
         * times 1000 would pass 2,147,483,647 and wrap to a negative number.
         */
        public int getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }

        public String getEarnest_price() {
            return earnest_price;
        }

        public String getServe_price() {
            return serve_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getRefund() {
            return refund;
        }

        public String getReal_earnest_price() {
            return real_earnest_price;
        }

        public String getReal_serve_price() {
            return real_serve_price;
        }

        public int getRenew_count() {
            return renew_count;
        }

        /**
         * Comes from the server, so a gap to create_time measured with it does not depend on the
         * device clock; it needs parsing first because it is text.
         */
        public String getNow_time() {
            return now_time;
        }

        public int getIs_long() {
            return is_long;
        }

        public List<AuntPhotoBean> getAunt_photo() {
            return aunt_photo;
        }

        /**
         * The customer's contact, which the pool version of an order leaves out.
         */
        public static class AddressBean {

            private String user_name;
            private String phone;
            private String area;
            private String address;

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * An aunt on the order: her id and the key of her head photo.
         */
        public static class AuntPhotoBean {

            /**
             * The aunt's id, paired with the key of her photo.
             */
            private int id;
            private String photo;

            public int getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
