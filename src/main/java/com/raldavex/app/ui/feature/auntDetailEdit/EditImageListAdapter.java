/*
 * Binds the photo grid of the edit screen, where type 0 is the add-image tile and type 1 is a
 * photo that can be deleted. A type 1 photo loads from a local file path, or from a relative key
 * appended to a fixed storage host. When both are set, both loads are issued into the same view
 * and the remote one is requested last.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.image.ImageLoader;

import java.io.File;
import java.util.List;

public class EditImageListAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public EditImageListAdapter(List<ImageBean> data) {
        super(R.layout.item_comment_upload_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        final ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageView imageView = holder.getView(R.id.iv_photo);
        // Photo clicks are reported for both types, so the host must check the item type to tell
        // the add tile from a real photo.
        holder.addOnClickListener(R.id.iv_photo);
        if (item.getItemType() == 0) {
            ivDelete.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.ic_add_image);
        } else if (item.getItemType() == 1) {
            ivDelete.setVisibility(View.VISIBLE);
            // Only photos register the delete click; on the add tile the icon is invisible and
            // receives no touches.
            holder.addOnClickListener(R.id.iv_delete);
            // The placeholder and error drawables cover the time a load takes and a load that
            // fails. An item with neither a path nor a key loads nothing, so the view keeps
            // whatever image it last showed.
            if (!TextUtils.isEmpty(item.getImagePath())) {
                ImageLoader.with(mContext).load(new File(item.getImagePath()))
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
                        .error(mContext.getResources().getDrawable(R.mipmap.default_img)).into(imageView);
            }
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ImageLoader.with(mContext).load("http://oss.app.example/" + item.getImageUrl())
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.default_img))
                        .error(mContext.getResources().getDrawable(R.mipmap.default_img)).into(imageView);
            }
        }
    }

}
