/*
 * Shows a share sheet that previews a bitmap and lists share targets in a single-row grid. Tapping
 * a target shares the bitmap through UmengClient and closes the dialog. Builder inflates the
 * layout, builds the ShareBean list and wires up ShareAdapter, whose ViewHolder binds each bean's
 * icon and name. setImage has to be called before a target is tapped, because onItemClick builds
 * the UMImage from sharedBitmap at that moment.
 */
package com.raldavex.app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.app.common.MyRecyclerViewAdapter;
import com.raldavex.base.BaseRecyclerViewAdapter;
import com.raldavex.umeng.Platform;
import com.raldavex.umeng.UmengClient;
import com.raldavex.umeng.UmengShare;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareImageDialog {

    /**
     * Builder is also the grid's item click listener, so taps on share targets arrive at
     * onItemClick.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {
        private final TextView tv_cancel;
        private final ImageView iv_image;
        private final RelativeLayout rl_image;
        private final RecyclerView mRecyclerView;

        private final ShareAdapter mAdapter;

        /**
         * Passed unchanged to UmengClient.shareImage; it stays null if setListener is never
         * called.
         */
        private UmengShare.OnShareListener mListener;

        /**
         * Kept in its own field so that onItemClick shares the same bitmap that setImage put into
         * the preview.
         */
        private Bitmap sharedBitmap;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_share);

            // Two entries, WeChat first and Moments second; this order sets their positions in the
            // grid.
            List<ShareBean> list = new ArrayList<>();
            list.add(new ShareBean(getDrawable(R.mipmap.ic_share_weichat),getString(R.string.share_platform_wechat), Platform.WECHAT));
            list.add(new ShareBean(getDrawable(R.mipmap.ic_share_circle),getString(R.string.share_platform_moment), Platform.CIRCLE));

            iv_image = findViewById(R.id.iv_image);
            rl_image = findViewById(R.id.rl_image);

            mRecyclerView = findViewById(R.id.rv_share_list);
            tv_cancel = findViewById(R.id.tv_cancel);
            mAdapter = new ShareAdapter(activity);
            mAdapter.setData(list);
            mAdapter.setOnItemClickListener(this);

            // The span count equals the list size, so every entry fits in one row, which gives two
            // columns here.
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, list.size()));
            mRecyclerView.setAdapter(mAdapter);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Stores the bitmap for sharing and shows it in the preview; returns this so calls can be
         * chained.
         */
        public Builder setImage(Bitmap image) {
            sharedBitmap = image;
            iv_image.setImageBitmap(image);
            return this;
        }

        /**
         * GONE takes the preview out of the layout entirely rather than only hiding it.
         */
        public Builder setShowImage(boolean isShow){
            if (isShow){
                rl_image.setVisibility(View.VISIBLE);
            }else rl_image.setVisibility(View.GONE);
            return this;
        }

        /**
         *
         * @param recyclerView item 所在的 RecyclerView 对象
         * @param itemView     item 对象
         * @param position     item 的对应的位置
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The position indexes the adapter's data, which is the list set in the constructor.
            Platform platform = mAdapter.getItem(position).getSharePlatform();
            if (platform != null) {
                UMImage umImage = new UMImage(getActivity(), sharedBitmap);//产生图片
                // The same bitmap serves as both the full image and its thumbnail.
                UMImage thumb = new UMImage(getActivity(), sharedBitmap);
                umImage.setThumb(thumb);

                UmengClient.shareImage(getActivity(), platform, umImage, mListener);
            }

            // Dismiss runs whether or not a platform was found, so any tap closes the dialog.
            dismiss();
        }
    }

    /**
     * Holds one fixed triple of icon, label and target; the private icon and name getters are read
     * only by ShareAdapter's ViewHolder, which is nested in the same outer class.
     */
    public static class ShareBean {
        private final Drawable shareIcon;

        private final String shareName;

        private final Platform sharePlatform;

        public ShareBean(Drawable drawable, String name, Platform platform) {
            shareIcon = drawable;
            shareName = name;
            sharePlatform = platform;
        }

        private Drawable getShareIcon() {
            return shareIcon;
        }

        private String getShareName() {
            return shareName;
        }

        public Platform getSharePlatform() {
            return sharePlatform;
        }
    }

    public static class ShareAdapter extends MyRecyclerViewAdapter<ShareBean> {

        public ShareAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
            /**
             * Field initializers run after the super constructor call, which receives
             * R.layout.item_share, so these lookups happen only after that call returns.
             */
            private ImageView mImageView = findViewById(R.id.iv_share_image);
            private TextView mTextView = findViewById(R.id.tv_share_text);
            private ViewHolder() {
                super(R.layout.item_share);
            }

            @Override
            public void onBindView(int position) {
                // Binds the icon and label of the bean at this position; the platform is read only
                // on click.
                ShareBean item = getItem(position);
                mImageView.setImageDrawable(item.getShareIcon());
                mTextView.setText(item.getShareName());
            }
        }
    }
}
