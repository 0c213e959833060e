// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): a POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The params go as an application/x-www-form-urlencoded body, or as multipart/form-data when a
 * file is among them. A key with several values is sent once per value.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() throws StorageException {
        RequestBody body;
        // Unlike OkGo's PostRequest, this one has no isMultipart, upJson or upString setters, so
        // the body type depends only on whether a file was put in the params.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    if (!file.isFile() || !file.canRead()) {
                        throw new StorageException("cannot read " + file.getPath());
                    }
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(guessMediaType(file.getName()), file));
                }
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
