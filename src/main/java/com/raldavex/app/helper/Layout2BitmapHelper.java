/*
 * Captures a view as a bitmap in one of three ways: from its drawing cache, at its current size,
 * or after forcing an exact pixel size with measure and layout. The two createSharedView overloads
 * fill a share-card layout with text and, in one case, a QR code. saveBitmap writes any bitmap as
 * a PNG to one fixed file, replacing the previous one.
 */
package com.raldavex.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.raldavex.app.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders views into bitmaps and builds the share-card views. Views from createSharedView are
 * inflated without a parent, so they have no size until createBitmapAtSize measures and lays them out.
 */
public class Layout2BitmapHelper {
    /**
     * 获取view截图
     */
    public static Bitmap createBitmap(View view) {
        //缓存转化为Bitmap
        view.buildDrawingCache();
        // The cache built on the line above is sized from the view's current width and height, so
        // it only holds content once the view has been laid out.
        return view.getDrawingCache();
    }

    /**
     * 获取view截图
     */
    public static Bitmap createBitmapAtCurrentSize(View view) {
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bitmap.createBitmap rejects a width or height of 0, so this path needs a view that has
        // already been laid out on screen.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);//防止View上面有些地方空白的地方变成黑色
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 获取view截图
     */
    public static Bitmap createBitmapAtSize(View view, int width, int height) {
        // EXACTLY forces the view to the given pixel size whatever its layout params say. For
        // example, passing 750 and 1334 makes it measure and lay out at exactly 750x1334.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());

        // After layout, getWidth and getHeight equal the measured size, so the bitmap matches the
        // requested width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);//防止View上面有些地方空白的地方变成黑色
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The file name is fixed, so every call overwrites the same sharedImage.png in the external
     * storage root. Any exception is caught and printed, so callers cannot tell whether the write
     * succeeded.
     */
    public static void saveBitmap(Bitmap bitmap) {
        try {
            File captureFile = Environment.getExternalStorageDirectory();
            File file = new File(captureFile, "sharedImage.png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static View createSharedView(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shared_image, null, false);
        TextView tvUserNumber = view.findViewById(R.id.tv_user_number);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        // The text is set only when there is no login data; otherwise the text from the layout
        // stays as it is.
        if (LoginHelper.getLoginData() == null || LoginHelper.getLoginData().getData() == null) {
            tvUserNumber.setText("海螺用户未知\n邀请您免费观看优质好课");
        }
        // The QR code is 40.7dp square converted to pixels. At density 3 that is about 122px.
        Bitmap qrCode = QRCodeUtil.createQRCodeBitmapNowhite(url, ConvertUtils.dp2px(40.7f), ConvertUtils.dp2px(40.7f));
        ivQrCode.setImageBitmap(qrCode);
        return view;
    }

    public static View createSharedView(Context context, String titleName, String serviceTime, String serviceAddress, String introduction, String money) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shared_image2, null, false);
        TextView tvServiceName = view.findViewById(R.id.tv_service_name);
        TextView tvServiceTime = view.findViewById(R.id.tv_service_time);
        TextView tvServiceAddress = view.findViewById(R.id.tv_service_address);
        TextView tvServiceContent = view.findViewById(R.id.tv_service_content);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        TextView tvMoney = view.findViewById(R.id.tv_money);

        tvServiceName.setText(titleName);
        tvServiceTime.setText(serviceTime);
        tvServiceAddress.setText(serviceAddress);
        tvServiceContent.setText(introduction);
        // The 元 suffix is appended to whatever text the caller passes.
        tvMoney.setText(money + "元");
        // Shows the phone number saved earlier through setCompanyPhone.
        tvNumber.setText(LoginHelper.getCompanyPhone());
        return view;
    }
}
