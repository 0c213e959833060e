package com.raldavex.app.ui.feature.companyDetail;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.image.ImageLoader;

import java.util.List;

/**
 * Each item is a stored photo key, not a full address. The image address is built by prefixing the
 * fixed host path to the key.
 */
public class CompanyDetailStyleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CompanyDetailStyleAdapter(List<String> data) {
        super(R.layout.item_company_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String photo) {
        ImageView ivPhoto=helper.getView(R.id.iv_photo);
        // An empty key, or the literal text "null", skips loading entirely, so no request is made
        // for it and the default image is shown.
        if (!TextUtils.isEmpty(photo)&&!"null".equals(photo)) {
            // The same default image is shown while loading and when loading fails.
            ImageLoader.with(mContext)
                    .load("http://oss.photos.example/"+photo)
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_img))
                    .into(ivPhoto);
        } else {
            ivPhoto.setImageResource(R.mipmap.default_img);
        }

    }
}
