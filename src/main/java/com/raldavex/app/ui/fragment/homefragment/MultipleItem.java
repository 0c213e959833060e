package com.raldavex.app.ui.fragment.homefragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of the home grid. Type 1 is a section title across the whole row, type 2 a feature cell
 * with an icon and a message count that drives its red dot.
 */
public class MultipleItem implements MultiItemEntity {
    /**
     * Columns of the home grid.
     */
    private static final int SPAN_COUNT = 3;

    private int itemType;
    private String title;
    private int iconId;
    private int messageCount;

    public MultipleItem(int itemType, String title) {
        this(itemType, title, 0, 0);
    }

    public MultipleItem(int itemType, String title, int iconId, int messageCount) {
        this.itemType = itemType;
        this.title = title;
        this.iconId = iconId;
        this.messageCount = messageCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * A title takes the whole row, a cell one column.
     */
    public int getSpanSize() {
        return itemType == 1 ? SPAN_COUNT : 1;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
