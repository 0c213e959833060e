/*
 * Holds an aunt detail reply as Gson maps it: a top-level code and message plus a nested data
 * object with profile values, photo lists and service lists. Each field name is the JSON key it
 * reads, since no name annotations are used. AuntDetailDTOJsonDeserializer edits the data object
 * first and then maps the tree here with a plain Gson. Keys absent from the reply leave int fields
 * at 0 and object, String and list fields at null, so callers check for null before use.
 */
package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

public class AuntDetailDTO {

    private int code;
    private String message;
    /**
     * Null when the reply has no data key or sends it as JSON null; a data value that is not an
     * object, such as a string, makes Gson throw instead.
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

        private int aunt_id;
        /**
         * The explicit 0 equals the int default; Gson builds DataBean through its implicit
         * no-argument constructor, so this initializer runs and a missing is_bind key reads 0.
         */
        private int is_bind=0;
        private int credit;
        private String name;
        private int age;
        private String photo;
        private String education;
        private String nation;
        private String address;
        /**
         * working_years is text, not a number; a numeric value in the reply is still read into it
         * as a string by Gson.
         */
        private String working_years;
        private String start;
        private int check_background;
        private int check_id_card;
        private int comment_count;
        private int health;
        private String estimate;
        private String good;
        private String telphone;
        /**
         * Filled from a nested object with good_count, general and bad keys; null when that key is
         * absent.
         */
        private CommentNumberBean comment_number;
        /**
         * Null rather than empty when the reply sent show_photo as anything other than an array,
         * because the deserializer removes the key before mapping.
         */
        private List<String> show_photo;
        /**
         * Gets the same treatment from the deserializer as show_photo.
         */
        private List<String> skill_img;
        /**
         * serve, undergo and serve_city get no such clean-up, so a non-array, non-null value for
         * any of them makes Gson fail the whole mapping.
         */
        private List<ServeBean> serve;
        private List<UndergoBean> undergo;
        private List<ServeCityBean> serve_city;
        private int skill;
        private int is_check;

        public int getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(int is_bind) {
            this.is_bind = is_bind;
        }

        public int getAunt_id() {
            return aunt_id;
        }

        public void setAunt_id(int aunt_id) {
            this.aunt_id = aunt_id;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorking_years() {
            return working_years;
        }

        public void setWorking_years(String working_years) {
            this.working_years = working_years;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public int getCheck_id_card() {
            return check_id_card;
        }

        public void setCheck_id_card(int check_id_card) {
            this.check_id_card = check_id_card;
        }

        public int getCheck_background() {
            return check_background;
        }

        public void setCheck_background(int check_background) {
            this.check_background = check_background;
        }

        public int getHealth() {
            return health;
        }

        public void setHealth(int health) {
            this.health = health;
        }

        public int getSkill() {
            return skill;
        }

        public void setSkill(int skill) {
            this.skill = skill;
        }

        public String getEstimate() {
            return estimate;
        }

        public void setEstimate(String estimate) {
            this.estimate = estimate;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public CommentNumberBean getComment_number() {
            return comment_number;
        }

        public void setComment_number(CommentNumberBean comment_number) {
            this.comment_number = comment_number;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; null when the key was absent or removed.
         */
        public List<String> getShow_photo() {
            return show_photo;
        }

        public void setShow_photo(List<String> show_photo) {
            this.show_photo = show_photo;
        }

        public List<String> getSkill_img() {
            return skill_img;
        }

        public void setSkill_img(List<String> skill_img) {
            this.skill_img = skill_img;
        }

        public List<ServeBean> getServe() {
            return serve;
        }

        public void setServe(List<ServeBean> serve) {
            this.serve = serve;
        }

        public List<UndergoBean> getUndergo() {
            return undergo;
        }

        public void setUndergo(List<UndergoBean> undergo) {
            this.undergo = undergo;
        }

        public List<ServeCityBean> getServe_city() {
            return serve_city;
        }

        public void setServe_city(List<ServeCityBean> serve_city) {
            this.serve_city = serve_city;
        }

        /**
         * Each count is 0 when its key is missing from the comment_number object.
         */
        public static class CommentNumberBean {

            private int good_count;
            private int general;
            private int bad;

            public int getGood_count() {
                return good_count;
            }

            public void setGood_count(int good_count) {
                this.good_count = good_count;
            }

            public int getBad() {
                return bad;
            }

            public void setBad(int bad) {
                this.bad = bad;
            }

            public int getGeneral() {
                return general;
            }

            public void setGeneral(int general) {
                this.general = general;
            }
        }

        /**
         * One serve entry, filled from serve_id and name in each object of the serve array.
         */
        public static class ServeBean {

            private int serve_id;
            private String name;

            public int getServe_id() {
                return serve_id;
            }

            public void setServe_id(int serve_id) {
                this.serve_id = serve_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has no no-argument constructor, so Gson creates it without running the constructor and
         * fills undergo straight from the key of the same name.
         */
        public static class UndergoBean {

            /**
             * Lets code build an entry by hand from a single string, apart from JSON mapping.
             */
            public UndergoBean(String undergo) {
                this.undergo = undergo;
            }
            private String undergo;

            public String getUndergo() {
                return undergo;
            }

            public void setUndergo(String undergo) {
                this.undergo = undergo;
            }
        }

        /**
         * Each serve_city array element maps to one of these; only its name key is read, and Gson
         * ignores any other keys.
         */
        public static class ServeCityBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
