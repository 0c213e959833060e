package com.raldavex.app.dataRespone.http.dto;

/**
 * Answer of the file upload: data is the key of the stored file, which the forms send back as the
 * image value.
 */
public class FileUploadDTO {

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
