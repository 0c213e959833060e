package com.raldavex.app.dataRespone.http.dto;

/**
 * Answer of the ID-card check when the aunt already exists (code 1015): data names her.
 */
public class CheckIDDTO {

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

        private int aunt_id;

        public int getAunt_id() {
            return aunt_id;
        }
    }
}
