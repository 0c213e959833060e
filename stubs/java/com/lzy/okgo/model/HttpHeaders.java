// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the extra request headers. The app only
// ever creates an empty set (HttpHelper.getHttpHeaders), so a request sent with it carries no extra header lines.
package com.lzy.okgo.model;

public class HttpHeaders {
}
