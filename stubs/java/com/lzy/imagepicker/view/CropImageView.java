// Stand-in for the ImagePicker library by jeasonlzy (com.lzy.imagepicker, not served): only the
// shape of the crop frame, which ImagePicker.setStyle takes. There is no crop screen here; see
// ImageGridActivity for the crop that is made.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
