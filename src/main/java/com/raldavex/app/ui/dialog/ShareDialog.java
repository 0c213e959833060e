/*
 * Builds a bottom sheet that shares a link. LinkBuilder fills the share layout with one row of
 * platform tiles and collects the title, description, address and logo into one ShareData. On a
 * tile tap it passes that data, the chosen platform and the caller's listener to
 * UmengClient.share, then closes. The public Builder turns on the second tile, while
 * ShareOnlyWeiChatDialog reuses LinkBuilder with one tile.
 */
package com.raldavex.app.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.base.BaseDialog;
import com.raldavex.base.BaseRecyclerViewAdapter;
import com.raldavex.umeng.Platform;
import com.raldavex.umeng.UmengClient;
import com.raldavex.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享链接对话框 to WeChat friends and Moments: title, description, page URL and logo.
 */
public final class ShareDialog {

    public static final class Builder extends LinkBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            // true adds the Moments tile after the friends tile.
            super(activity, true);
        }
    }

    /**
     * Fills dialog_share, without its image preview, with the targets in a single row: WeChat
     * friends, then Moments if withMoments. Its cancel button closes the dialog.
     *
     * @param <B> the concrete builder, returned by every setter
     */
    @SuppressWarnings("unchecked")
    abstract static class LinkBuilder<B extends LinkBuilder<B>>
            extends MyDialogFragment.Builder<B>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        /**
         * Holds the platform tiles; their item clicks come back to this builder's onItemClick.
         */
        private final ShareImageDialog.ShareAdapter mAdapter;
        private final UmengShare.ShareData mData;

        private UmengShare.OnShareListener mListener;

        LinkBuilder(FragmentActivity activity, boolean withMoments) {
            super(activity);
            setContentView(R.layout.dialog_share);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            // The shared layout also has an image preview area, which link sharing hides.
            View imageLayout = findViewById(R.id.rl_image);
            imageLayout.setVisibility(View.GONE);

            List<ShareImageDialog.ShareBean> list = new ArrayList<>();
            list.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_weichat), getString(R.string.share_platform_wechat), Platform.WECHAT));
            if (withMoments) {
                list.add(new ShareImageDialog.ShareBean(getDrawable(R.mipmap.ic_share_circle), getString(R.string.share_platform_moment), Platform.CIRCLE));
            }
            mAdapter = new ShareImageDialog.ShareAdapter(activity);
            mAdapter.setData(list);
            mAdapter.setOnItemClickListener(this);

            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the tile count, so all tiles sit in one row: 2 columns with
            // Moments, 1 without.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, list.size()));
            recyclerView.setAdapter(mAdapter);

            View cancelView = findViewById(R.id.tv_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The share data is only read at tap time, so setters called any time before the tap
            // are used.
            mData = new UmengShare.ShareData(activity);
        }

        public B setShareTitle(String title) {
            mData.setShareTitle(title);
            // The cast returns this builder as its concrete type, so chained calls keep the
            // subclass's methods.
            return (B) this;
        }

        public B setShareDescription(String description) {
            mData.setShareDescription(description);
            return (B) this;
        }

        public B setShareUrl(String url) {
            mData.setShareUrl(url);
            return (B) this;
        }

        /**
         * The logo as an image address.
         */
        public B setShareLogo(String logoUrl) {
            mData.setShareLogo(logoUrl);
            return (B) this;
        }

        /**
         * The logo as a local image resource.
         */
        public B setShareLogo(int logoId) {
            mData.setShareLogo(logoId);
            return (B) this;
        }

        /**
         * The listener is handed to the share call exactly as set here.
         */
        public B setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return (B) this;
        }

        /**
         * A tap on a target hands the link to that platform, then closes the dialog. The result
         * reaches the listener.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The tile's platform comes from its ShareBean; a null platform skips the share but
            // still closes the dialog.
            Platform platform = mAdapter.getItem(position).getSharePlatform();
            if (platform != null) {
                UmengClient.share(getActivity(), platform, mData, mListener);
            }
            // Closes right after the hand-off, whether or not a share was started.
            dismiss();
        }
    }
}
