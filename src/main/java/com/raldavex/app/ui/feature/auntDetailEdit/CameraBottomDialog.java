/*
 * Bottom sheet offering camera, album selection or cancel. bindView wires the three TextViews.
 * Camera and select each call the optional OnDialogClickListener first and then dismiss, while
 * cancel only dismisses. The Unbinder returned by bindView is released in onDestroy, so bindView
 * must have run before the dialog is destroyed.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldavex.app.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * 相机 和 相册 弹出框
 */

public class CameraBottomDialog extends BaseBottomDialog {


    /**
     * Optional; when it is null, the camera and select taps still dismiss the dialog.
     */
    private OnDialogClickListener onDialogClickListener;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_select)
    TextView tv_select;

    private Unbinder unbinder;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_camera;
    }

    @Override
    public void bindView(View v) {
        // Kept so onDestroy can clear the view fields bound here.
        unbinder = ButterKnife.bind(this, v);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCamera();
                }
                dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSelect();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public float getDimAmount() {
        // Dims the screen behind the sheet to half opacity.
        return 0.5f;
    }


    /**
     * onSelect is fired by tv_select and onCamera by tv_camera, each just before the dialog
     * dismisses.
     */
    public interface OnDialogClickListener {
        void onSelect();

        void onCamera();
    }
}
