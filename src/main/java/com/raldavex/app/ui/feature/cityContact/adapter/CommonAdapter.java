/*
 * Binds a list of CityBean to rows of one layout, writing each city's name into tv_city. Taps and
 * long presses go to an OnItemClickListener with the row's parent, view, city and position. The
 * list can come in the constructor or later through setDatas, which redraws everything; a null
 * list shows no rows.
 */
package com.raldavex.app.ui.feature.cityContact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.util.List;

/**
 * A plain list of cities: each row shows the city name in tv_city of the given layout.
 */
public class CommonAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private List<CityBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * datas may be null until setDatas gives the list.
     */
    public CommonAdapter(Context context, int layoutId, List<CityBean> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setDatas(List<CityBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public CityBean getItem(int position) {
        return mDatas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the one layout, so the view type is ignored.
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The city is captured at bind time, while the listeners read the position only when
        // touched.
        final CityBean cityBean = mDatas.get(position);
        holder.setText(R.id.tv_city, cityBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The absolute position also counts rows of a wrapping adapter, such as its
                // headers: below two headers the first city gives 2. NO_POSITION means the row has
                // no current place, so the tap is dropped.
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, cityBean, adapterPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, cityBean, adapterPosition);
                }
                // Returning false leaves the long press unconsumed when nobody handles it.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
