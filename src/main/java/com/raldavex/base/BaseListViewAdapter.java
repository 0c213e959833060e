/*
 * Adapts ListView's getView to a holder pattern. A subclass creates holders in onCreateViewHolder
 * and fills rows in each holder's onBindView, while getView gets a recycled row's holder back from
 * its tag.
 */
package com.raldavex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * <p>描述：ListView 适配器基类</p>
 * Item views are recycled through their {@link ViewHolder}, which is kept as the view's tag.
 */
public abstract class BaseListViewAdapter<VH extends BaseListViewAdapter.ViewHolder> extends BaseAdapter {

    private final Context mContext;

    public BaseListViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the item.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled row whose tag is not a ViewHolder, such as one not made here, gets a new
        // holder instead of a failed cast.
        if (convertView == null || !(convertView.getTag() instanceof BaseListViewAdapter.ViewHolder)) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.onBindView(position);
        return convertView;
    }

    /**
     * Inner, not static, so it can inflate with the adapter's context.
     */
    public abstract class ViewHolder {

        private final View mItemView;

        public ViewHolder(ViewGroup parent, int layoutId) {
            // Inflated against the parent without attaching, so the root keeps its XML layout
            // params.
            this(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        }

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public final View getItemView() {
            return mItemView;
        }

        public abstract void onBindView(int position);
    }
}
