/*
 * Holds the same public account fields as LoginInfo, field for field, with no behavior or checks.
 */
package com.raldavex.app.dataRespone.retrofit.entity;

import java.util.List;

public class RegisterInfo {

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
