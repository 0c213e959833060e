package com.raldavex.app.ui.feature.auntDetailEdit;

/**
 * An entry of an image grid. Type 0 is the add tile, type 1 an image: imageUrl is the key of a
 * stored copy, imagePath a local pick still to upload.
 */
public class ImageBean {
    private int itemType;
    private String imageUrl;
    private String imagePath;

    public ImageBean(int itemType, String imageUrl, String imagePath) {
        this.itemType = itemType;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
    }

    public int getItemType() {
        return itemType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
