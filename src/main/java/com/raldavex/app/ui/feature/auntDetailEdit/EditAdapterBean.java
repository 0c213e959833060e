/*
 * Pairs a value with a view type so one list can hold both the add tile (IMG_SELECT) and photo
 * entries (IMG_PHOTO).
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

/**
 * 图片RecyclerView的adapter数据项
 */

public class EditAdapterBean<T> {
    public static final int IMG_SELECT = 0;  //添加的类型
    public static final int IMG_PHOTO = 1;  //照片的类型
    private int itemType = IMG_SELECT;   //布局的类型
    private T bean;  //数据类型

    /**
     * itemType isn't checked; callers pass IMG_SELECT or IMG_PHOTO.
     */
    public EditAdapterBean(int itemType, T bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
