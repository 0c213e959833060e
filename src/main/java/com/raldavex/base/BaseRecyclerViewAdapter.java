package com.raldavex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>描述：RecyclerView 适配器基类</p>
 * Each item is bound by its own {@link ViewHolder#onBindView(int)}; item taps go to the
 * {@link OnItemClickListener}, if one is set.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context mContext;

    /** The RecyclerView this adapter is attached to; holders inflate their layout against it. */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(mItemClickListener != null ? holder.mItemClick : null);
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Item view lookup. It is a static class so that findViewById stays generic in holders that
     * extend a raw ViewHolder type (such as {@code MyRecyclerViewAdapter.ViewHolder}).
     */
    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        public final <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    public abstract class ViewHolder extends ItemViewHolder {

        final View.OnClickListener mItemClick = view -> {
            int position = getLayoutPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(mRecyclerView, view, position);
            }
        };

        /**
         * Inflates the item layout against the adapter's RecyclerView, keeping the root's layout
         * params.
         */
        public ViewHolder(int layoutId) {
            this(LayoutInflater.from(mContext).inflate(layoutId, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);
    }

    public interface OnItemClickListener {

        /**
         * @param recyclerView the RecyclerView of the item
         * @param itemView     the tapped item view
         * @param position     the item's position
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
