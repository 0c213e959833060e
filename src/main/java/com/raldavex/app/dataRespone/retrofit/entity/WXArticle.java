/*
 * Public field holder with ids, a name, an order, a parent chapter id and visibility flags.
 */
package com.raldavex.app.dataRespone.retrofit.entity;

public class WXArticle {

    public int courseId;
    public int id;
    public String name;
    public int order;
    public int parentChapterId;
    public boolean userControlSetTop;
    public int visible;

}
