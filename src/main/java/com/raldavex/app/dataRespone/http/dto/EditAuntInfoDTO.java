package com.raldavex.app.dataRespone.http.dto;

import java.util.List;

/**
 * An aunt's record as the edit form loads it. Parsed through EditAuntInfoDTOJsonDeserializer, which
 * drops show_photo and skill_img when they are not arrays.
 */
public class EditAuntInfoDTO {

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

        private String name;
        /**
         * Image values are keys of stored files, appended to the image host for display.
         */
        private String photo;
        private String telphone;
        private String education;
        private String nation;
        /**
         * Household place as shown, and its code, which the form sends back as address_id.
         */
        private String address;
        private String address_id;
        private String working_years;
        private String id_card;
        private String birthday;
        private String estimate_price;
        private String id_pic;
        private String health_img;
        private String estimate;
        private List<String> skill_img;
        private List<String> show_photo;
        /**
         * Service districts; top_id is their province and pid their city.
         */
        private List<CityBean> city;
        private int top_id;
        private int pid;
        private List<ServeBean> serve;
        /**
         * Training entries, each one "yyyy-MM-dd,content".
         */
        private List<AuntDetailDTO.DataBean.UndergoBean> undergo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getEducation() {
            return education;
        }

        public String getNation() {
            return nation;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getWorking_years() {
            return working_years;
        }

        public String getId_card() {
            return id_card;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEstimate_price() {
            return estimate_price;
        }

        public String getId_pic() {
            return id_pic;
        }

        public String getHealth_img() {
            return health_img;
        }

        public String getEstimate() {
            return estimate;
        }

        public List<String> getSkill_img() {
            return skill_img;
        }

        public List<String> getShow_photo() {
            return show_photo;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public int getTop_id() {
            return top_id;
        }

        public int getPid() {
            return pid;
        }

        public List<ServeBean> getServe() {
            return serve;
        }

        public List<AuntDetailDTO.DataBean.UndergoBean> getUndergo() {
            return undergo;
        }

        /**
         * A service district. The form builds these from the area dialog: the district's name and
         * code, and the province code.
         */
        public static class CityBean {

            private String name;
            private int city_id;
            private int top_id;

            public CityBean(String name, int city_id, int top_id) {
                this.name = name;
                this.city_id = city_id;
                this.top_id = top_id;
            }

            public String getName() {
                return name;
            }

            public int getCity_id() {
                return city_id;
            }
        }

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
    }
}
