// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the request parameters.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Text fields and files, in the order they were put. put replaces the earlier values of the same
 * key unless isReplace is given as false, in which case the value is added to them;
 * putUrlParams adds one value per list entry. A null value is not stored.
 */
public class HttpParams {

    /** Text fields: the form body of a POST, the query of a GET. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** Files: sent as parts of a multipart POST. */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = replace ? null : urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    public void putUrlParams(String key, List<String> values) {
        if (key == null || values == null) {
            return;
        }
        List<String> list = urlParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            urlParamsMap.put(key, list);
        }
        for (String value : values) {
            if (value != null) {
                list.add(value);
            }
        }
    }
}
