/*
 * Fills the header rows that the abstract wrapper puts above an inner city adapter, choosing what
 * to draw by layout id. The top header shows the first city of its CityHeaderListBean and a reset
 * button. The other header lays its cities out as a three-column grid of CommonAdapter rows. Every
 * tap is forwarded to the single OnResetClickListener given through the chainable setter, and with
 * none set a tap does nothing.
 */
package com.raldavex.app.ui.feature.cityContact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.model.CityHeaderListBean;

import java.util.List;

/**
 * The city list with its two headers: item_city_header_top (the located city and a 重新定位
 * button) and item_city_header (the recently picked cities in a 3-column grid). Taps go to
 * OnResetClickListener.
 */
public class HeaderRecyclerAndFooterWrapperAdapter extends AbstractHeaderRecyclerAndFooterWrapperAdapter {

    /**
     * Null until setOnResetClickListener is called. Each click handler reads it at tap time, so a
     * listener set after binding still gets the taps.
     */
    private OnResetClickListener mOnResetClickListener;

    public HeaderRecyclerAndFooterWrapperAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        super(context, innerAdapter);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HeaderRecyclerAndFooterWrapperAdapter setOnResetClickListener(OnResetClickListener onResetClickListener) {
        mOnResetClickListener = onResetClickListener;
        return this;
    }

    @Override
    protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object data) {
        // The cast is unchecked, so every header bound here must be a CityHeaderListBean or
        // binding throws ClassCastException. The list itself may be null.
        List<CityBean> cityList = ((CityHeaderListBean) data).getCityList();
        if (layoutId == R.layout.item_city_header_top) {
            // The located city is taken from index 0. A null or empty list leaves the row blank
            // and gives the click handler nothing to send.
            final CityBean current = cityList == null || cityList.isEmpty() ? null : cityList.get(0);
            holder.setText(R.id.tv_current_city, current == null ? "" : current.getName());
            holder.getView(R.id.tv_current_city).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row also shows "定位中" and failure texts, in beans without a code: only a
                    // real city can be picked.
                    if (mOnResetClickListener != null && current != null && current.getCode() != 0) {
                        mOnResetClickListener.onCurrentClick(current);
                    }
                }
            });
            holder.getView(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnResetClickListener != null) {
                        mOnResetClickListener.onResetClick();
                    }
                }
            });
        } else if (layoutId == R.layout.item_city_header) {
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            // A rebound holder keeps its grid manager, so the manager is created only on the first
            // bind. The adapter below is rebuilt on every bind so that the grid shows the list of
            // the bean being bound.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            CommonAdapter historyAdapter = new CommonAdapter(mContext, R.layout.item_city, cityList);
            historyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    if (mOnResetClickListener != null) {
                        // o is the tapped row's item from cityList, cast back to CityBean.
                        mOnResetClickListener.onHistoryCity((CityBean) o);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Long presses are not consumed.
                    return false;
                }
            });
            recyclerView.setAdapter(historyAdapter);
        }
    }

    public interface OnResetClickListener {

        /**
         * 重新定位
         */
        void onResetClick();

        void onHistoryCity(CityBean cityBean);

        void onCurrentClick(CityBean cityBean);
    }
}
