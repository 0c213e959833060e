package com.raldavex.app.dataRespone.http.dto;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat answer of the membership payment. data is handed whole to PayHelper.payWeiChat; it holds
 * the fields of a WeChat pay request.
 */
public class WeiChatPayDTO {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The key is "package", which is not a legal Java name.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
