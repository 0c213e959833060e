package com.raldavex.app.dataRespone.http.dto;

/**
 * Envelope of an answer whose data nobody reads: only the business code and the message. MyCallback
 * also parses a body into it when the typed parse fails.
 */
public class ObjectDTO {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
