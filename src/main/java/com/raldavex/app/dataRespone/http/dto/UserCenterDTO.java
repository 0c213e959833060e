/*
 * Holds a user centre reply in the same code, message and data layout as AuntDetailDTO. Its data
 * carries balance, bank details, counts, membership fields, company fields and three is_new_by_
 * flags. The class only stores values: each getter returns its field and each setter overwrites
 * it, with no checks. Field names follow the snake_case keys, so a reflection-based mapper such as
 * Gson with default naming reads each key into the field of the same name.
 */
package com.raldavex.app.dataRespone.http.dto;

public class UserCenterDTO {

    private int code;
    private String message;
    /**
     * Null when the reply has no data key; callers reach the nested values only through this
     * object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * balance, aunt_count and order_count are strings, so callers must parse them before doing
         * any arithmetic.
         */
        private String balance;
        private BankBean bank;
        private String tel;
        private String aunt_count;
        private String order_count;
        private String openid;
        /**
         * is_check and member are ints, so a key missing from the reply leaves each at 0.
         */
        private int is_check;
        private int member;
        /**
         * member_date and member_money are kept as the strings sent; nothing here parses them.
         */
        private String member_date;
        private String member_money;
        private String company_name;
        private String company_img;
        private String serve_phone;
        /**
         * These three int flags default to 0 when absent from the reply, and nothing here limits
         * them to 0 or 1.
         */
        private int is_new_by_message;
        private int is_new_by_cooperation;
        private int is_new_by_grab;

        public int getIs_new_by_message() {
            return is_new_by_message;
        }

        public void setIs_new_by_message(int is_new_by_message) {
            this.is_new_by_message = is_new_by_message;
        }

        public int getIs_new_by_cooperation() {
            return is_new_by_cooperation;
        }

        public void setIs_new_by_cooperation(int is_new_by_cooperation) {
            this.is_new_by_cooperation = is_new_by_cooperation;
        }

        public int getIs_new_by_grab() {
            return is_new_by_grab;
        }

        public void setIs_new_by_grab(int is_new_by_grab) {
            this.is_new_by_grab = is_new_by_grab;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * Returns the stored BankBean itself, so setters called on it change this data object;
         * null when no bank key was present.
         */
        public BankBean getBank() {
            return bank;
        }

        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAunt_count() {
            return aunt_count;
        }

        public void setAunt_count(String aunt_count) {
            this.aunt_count = aunt_count;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public String getMember_date() {
            return member_date;
        }

        public void setMember_date(String member_date) {
            this.member_date = member_date;
        }

        public String getMember_money() {
            return member_money;
        }

        public void setMember_money(String member_money) {
            this.member_money = member_money;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getServe_phone() {
            return serve_phone;
        }

        public void setServe_phone(String serve_phone) {
            this.serve_phone = serve_phone;
        }

        /**
         * Bank details read from the bank object: bank_card, bank_of_deposit and payee, all as
         * strings, each null when its key is missing.
         */
        public static class BankBean {

            private String bank_card;
            private String bank_of_deposit;
            private String payee;

            public String getBank_of_deposit() {
                return bank_of_deposit;
            }

            public void setBank_of_deposit(String bank_of_deposit) {
                this.bank_of_deposit = bank_of_deposit;
            }

            public String getBank_card() {
                return bank_card;
            }

            public void setBank_card(String bank_card) {
                this.bank_card = bank_card;
            }

            /**
             * Returns payee as stored; setPayee below overwrites it with no check, null included.
             */
            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }
        }
    }
}
