/*
 * Shows the header rows first, then the inner adapter's rows, shifting each inner position by the
 * header count. Headers are keyed by position in a SparseArray, and each uses its layout id as its
 * view type, which is how onCreateViewHolder tells a header holder from an inner one. Any inner
 * change and each setHeaderView redraw the whole list, since the shift moves all positions.
 */
package com.raldavex.app.ui.feature.cityContact.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header rows above an inner adapter's rows. Each header is a layout and the data bound to it;
 * subclasses bind them in onBindHeaderHolder. Changes of the inner adapter redraw the whole list.
 */
public abstract class AbstractHeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private final RecyclerView.Adapter mInnerAdapter;

    /**
     * Header position -> header. Positions are shown in ascending order.
     */
    private final SparseArray<Header> mHeaders = new SparseArray<>();

    public AbstractHeaderRecyclerAndFooterWrapperAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        mContext = context;
        mInnerAdapter = innerAdapter;
        // Inner notifications carry inner positions, which would be off by the header count here,
        // so each one becomes a full redraw.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets (or replaces) the header at headerPos: layoutId is inflated for it, data is handed to
     * onBindHeaderHolder.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // An existing key is replaced, so the header count grows only for new keys.
        mHeaders.put(headerPos, new Header(layoutId, data));
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object data);

    private boolean isHeaderPosition(int position) {
        // Headers fill positions 0 to count-1 in ascending key order, whatever the key values:
        // keys 0 and 5 give rows 0 and 1.
        return position < mHeaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return mHeaders.valueAt(position).layoutId;
        }
        // Example: 2 headers and 10 inner rows give 12 rows, and position 3 is inner row 1.
        return mInnerAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type equal to a header layout id makes a header holder; other types go to the
        // inner adapter.
        for (int i = 0; i < mHeaders.size(); i++) {
            if (mHeaders.valueAt(i).layoutId == viewType) {
                return ViewHolder.createViewHolder(mContext, parent, viewType);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            Header header = mHeaders.valueAt(position);
            // Subclasses receive the header's key, not its adapter position.
            onBindHeaderHolder((ViewHolder) holder, mHeaders.keyAt(position), header.layoutId, header.data);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInnerAdapter.getItemCount();
    }

    private static final class Header {
        final int layoutId;
        final Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }
}
