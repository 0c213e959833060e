/*
 * Holds one message category for a list row. Only the unread count can change after construction,
 * through setMsgCount.
 */
package com.raldavex.app.entity;

/**
 * A message category row: title, icon resource and unread count.
 */
public class MsgEntity {
    private String title;
    private int imageId;
    private int msgCount;

    public MsgEntity(String title, int imageId, int msgCount) {
        this.title = title;
        this.imageId = imageId;
        this.msgCount = msgCount;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * There is no range check: zero or a negative count is stored as given.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
