/*
 * Public field holder for a user account record: ids, names, token, type and two wildcard-typed
 * lists.
 */
package com.raldavex.app.dataRespone.retrofit.entity;

import java.util.List;

public class LoginInfo {
    public String email;
    public String icon;
    public int id;
    public String password;
    public String token;
    public int type;
    public String username;
    public List<?> chapterTops;
    public List<?> collectIds;
}
