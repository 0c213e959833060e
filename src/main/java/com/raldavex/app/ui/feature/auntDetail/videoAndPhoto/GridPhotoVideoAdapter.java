/*
 * Binds each string of a list to one grid cell of item_imageview_video, loading it as an image
 * into iv_photo through ImageLoader.
 */
package com.raldavex.app.ui.feature.auntDetail.videoAndPhoto;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class GridPhotoVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridPhotoVideoAdapter(List<String> data) {
        super(R.layout.item_imageview_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_photo);
        // Each item is a relative key appended to a fixed base URL prefix; the default image is
        // shown while loading and also when the load fails.
        ImageLoader.with(mContext)
                .load("http://oss.example/" + item)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
                .error(mContext.getResources().getDrawable(R.mipmap.default_img))
                .into(iv);
    }
}
