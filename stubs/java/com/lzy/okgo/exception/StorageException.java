// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): a file to send could not be read.
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
