/*
 * Supplies one zoomable PhotoView per image path to a ViewPager, with a default image as both
 * placeholder and error image. A path starting with '/' is loaded from a local file; any other
 * path is appended to a fixed remote base address. Pages are created in instantiateItem and
 * removed in destroyItem, and the view itself serves as the page key. A tap on any photo finishes
 * the hosting activity.
 */
package com.raldavex.app.ui.feature.photoview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.raldavex.app.R;
import com.raldavex.image.ImageLoader;

import java.io.File;
import java.util.List;

public final class BigPhotoPagerAdapter extends PagerAdapter implements View.OnClickListener{

    private Activity mActivity;
    private List<String> mData;

    public BigPhotoPagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh PhotoView is built for each page the pager asks for. Views removed in
        // destroyItem are not reused.
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);

        String imgPath = mData.get(position);
        if (!TextUtils.isEmpty(imgPath)){
            // Only a leading '/' marks a local absolute path. For example, "/sdcard/a.jpg" loads
            // from disk, while "a.jpg" is appended to the remote base.
            if (imgPath.charAt(0)=='/'){
                ImageLoader.with(mActivity)
                        .load(new File(imgPath))
                        .placeholder(mActivity.getResources().getDrawable(R.mipmap.default_img))
                        .error(mActivity.getResources().getDrawable(R.mipmap.default_img))
                        .into(photoView);
            }else {
                ImageLoader.with(mActivity)
                        .load("http://oss.photos.example/" + mData.get(position))
                        .placeholder(mActivity.getResources().getDrawable(R.mipmap.default_img))
                        .error(mActivity.getResources().getDrawable(R.mipmap.default_img))
                        .into(photoView);
            }
        }else {
            ImageLoader.with(mActivity)
                    .load("http://oss.photos.example/" + mData.get(position))
                    .placeholder(mActivity.getResources().getDrawable(R.mipmap.default_img))
                    .error(mActivity.getResources().getDrawable(R.mipmap.default_img))
                    .into(photoView);
        }


        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key this adapter hands out is the PhotoView created in
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        //点击图片关闭页面
        mActivity.finish();
    }
}
