// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): reads the body as a string.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // string() reads the whole body and closes it.
        return body.string();
    }
}
