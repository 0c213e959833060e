/*
 * Sets up the shared ImagePicker singleton for one of three uses: a circular avatar crop, a square
 * crop, or an uncropped image. It then opens the picker from a bottom dialog, either straight into
 * the camera or into the image grid. Each init method overwrites the global picker settings, so
 * the last one called before showCameraSingleDialog decides the behaviour. Both launch paths start
 * the picker from mMyActivity with REQUEST_CODE_SELECT, so the result comes back to that activity.
 */
package com.raldavex.app.helper;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.base.BaseDialog;
import com.raldavex.base.BaseDialogFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.util.GlideImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class PhotoSelectHelper {
    /**
     * Shared by the camera path and the gallery path, so the result handler cannot tell them apart
     * by request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private static final int PHOTO_HEIGHT_WIDTH_DP = 80;
    private static final int CROP_RADIUS_DP = 50; // 圆形裁剪框尺寸
    private static final int MAX_IMG_COUNT = 1;
    private static final int IMG_WIDTH_DP = 270;
    private static final int IMG_HEIGHT_DP = 480;

    private MyActivity mMyActivity;
    /**
     * Replaced on every getInstance call; each call builds a new helper bound to the activity
     * passed in.
     */
    private static PhotoSelectHelper instance;

    public static PhotoSelectHelper getInstance(MyActivity myActivity) {
        instance = new PhotoSelectHelper(myActivity);
        return instance;
    }

    private PhotoSelectHelper(MyActivity myActivity) {
        this.mMyActivity = myActivity;
    }

    public PhotoSelectHelper initImagePickerHeader() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setMultiMode(false);

        // 裁剪框直径尺寸
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CROP_RADIUS_DP, mMyActivity.getResources().getDisplayMetrics()) * 2;
        // Twice the 50dp size, 300px at density 3. Width and height are equal for the circle.
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(width);
        // 输出尺寸
        imagePicker.setOutPutX(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP));
        imagePicker.setOutPutY(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP));

        return this;
    }

    public PhotoSelectHelper initImagePickerPhotoHeader() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setMultiMode(false);
        // 裁剪框尺寸
        imagePicker.setFocusWidth(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP) * 2);
        imagePicker.setFocusHeight(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP) * 2);
        // 输出尺寸
        imagePicker.setOutPutX(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP));
        imagePicker.setOutPutY(ConvertUtils.dp2px(PHOTO_HEIGHT_WIDTH_DP));

        return this;
    }

    public PhotoSelectHelper initImagePickerComment() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setMultiMode(false);
        // 裁剪框尺寸
        imagePicker.setFocusWidth(ConvertUtils.dp2px(IMG_WIDTH_DP));
        imagePicker.setFocusHeight(ConvertUtils.dp2px(IMG_HEIGHT_DP));
        // 输出尺寸
        imagePicker.setOutPutX(ConvertUtils.dp2px(IMG_WIDTH_DP));
        imagePicker.setOutPutY(ConvertUtils.dp2px(IMG_HEIGHT_DP));

        return this;
    }

    public void showCameraSingleDialog() {
        // The dialog is hosted by the current top activity, which must be a FragmentActivity or
        // this cast throws. Results still go to mMyActivity.
        new BaseDialogFragment.Builder<>((FragmentActivity) ActivityUtils.getTopActivity())
                .setContentView(R.layout.dialog_bottom_camera)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .setOnClickListener(R.id.tv_camera, (dialog, view) -> {
                    // The picker is launched first and the dialog dismissed afterwards, for both
                    // the camera and the gallery choice.
                    gotoCamera();
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.tv_select, (dialog, view) -> {
                    gotoSingleChoice();
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 打开相机
     */
    private void gotoCamera() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Resets the limit to one on the shared singleton, in case another caller changed it after
        // init.
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        Intent intent = new Intent(mMyActivity, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        mMyActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 选择一张图片
     */
    private void gotoSingleChoice() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        Intent intent = new Intent(mMyActivity, ImageGridActivity.class);
        // Without the take-pickers extra, the picker opens on the image grid instead of the
        // camera.
        mMyActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }
}
