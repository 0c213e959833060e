package com.raldavex.app.dataRespone.http.dto;

/**
 * The company's own province and city codes, which preset the area dialog of a new aunt.
 */
public class CompanyCityNameDTO {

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

        private int province_id;
        private int city_id;

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }
    }
}
