package com.raldavex.app.dataRespone.http.dto;

/**
 * Alipay answer of the membership payment: data is the signed order string handed to the wallet.
 */
public class ZhiFuBaoDTO {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
