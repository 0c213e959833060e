// Stand-in for the ImagePicker library by jeasonlzy (com.lzy.imagepicker, not served): one picked
// image, handed back in the "extra_result_items" list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file. */
    public String path;
}
