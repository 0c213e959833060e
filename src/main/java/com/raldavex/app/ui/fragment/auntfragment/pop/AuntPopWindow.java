/*
 * Shows a dropdown list of serve items under an anchor view and reports which one the user picks.
 * The constructor marks the item at currentPosition as selected, fills a RecyclerView through
 * PopListAdapter and configures the window. showPopWindow must then be called to display it.
 * Opening rotates animateView to 180 degrees and disables positionView; any dismissal rotates it
 * back and re-enables the anchor. A pick clears every selection flag on the shared list, flags the
 * chosen item, calls the registered OnItemSelectListener if there is one, and dismisses.
 */
package com.raldavex.app.ui.fragment.auntfragment.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;

import java.util.List;

public class AuntPopWindow extends PopupWindow {
    private View positionView;
    private OnItemSelectListener onItemSelectListener;
    private ImageView animateView;

    /**
     * listData is changed in place: its selected flags are rewritten here and again on every pick.
     */
    public AuntPopWindow(Activity context, List<AuntListDTO.DataBean.ServeBean> listData, int currentPosition, View positionView, ImageView animateView) {
        super(context);
        this.animateView = animateView;
        this.positionView = positionView;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_aunt, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        initRecycler(context, recyclerView, listData, currentPosition);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable is set, here fully transparent, so that touches outside the popup
        // can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                animateView.animate().setDuration(500).rotation(0).start();
                // positionView stays disabled for 100 ms after the popup closes, then accepts
                // clicks again.
                positionView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        positionView.setEnabled(true);
                    }
                }, 100);
            }
        });
    }

    private void initRecycler(Activity context, RecyclerView recyclerView, List<AuntListDTO.DataBean.ServeBean> listData, int currentPosition) {
        initSelectItem(listData, currentPosition);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PopListAdapter listAdapter = new PopListAdapter(listData);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                List<AuntListDTO.DataBean.ServeBean> data = adapter.getData();
                for (AuntListDTO.DataBean.ServeBean serve : data) {
                    serve.setSelected(false);
                }
                // Every flag is cleared first so that exactly one item ends up selected, the same
                // state initSelectItem sets up.
                data.get(position).setSelected(true);
                listAdapter.notifyDataSetChanged();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(position, listData.get(position));
                }
                // Dismissing here also runs the OnDismissListener set in the constructor, which
                // restores the arrow and the anchor.
                dismiss();
            }
        });
    }

    /**
     * Flags only the item whose index equals currentPosition; a value outside 0..size-1, such as
     * -1, leaves every item unselected.
     */
    private void initSelectItem(List<AuntListDTO.DataBean.ServeBean> listData, int currentPosition) {
        for (int i = 0; i < listData.size(); i++) {
            if (i == currentPosition) {
                listData.get(i).setSelected(true);
            } else {
                listData.get(i).setSelected(false);
            }
        }
    }

    public void showPopWindow() {
        animateView.animate().setDuration(500).rotation(180).start();
        positionView.setEnabled(false);
        int[] location = new int[2];
        positionView.getLocationInWindow(location);
        // The offsets are window coordinates and put the popup's top-left corner at the anchor's
        // bottom-left. An anchor at (40, 300) with height 48 shows the popup at (40, 348).
        showAtLocation(positionView, Gravity.NO_GRAVITY, location[0], location[1] + positionView.getHeight());
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Receives the picked index and the item at that index in the list passed to the constructor.
     * It runs before the popup dismisses.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position, AuntListDTO.DataBean.ServeBean data);
    }

    public class PopListAdapter extends BaseQuickAdapter<AuntListDTO.DataBean.ServeBean, BaseViewHolder> {

        public PopListAdapter(List<AuntListDTO.DataBean.ServeBean> data) {
            super(R.layout.item_aunt_pop_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuntListDTO.DataBean.ServeBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getName());
            // Selected rows use the color_5BCACD text color and all others use color_353535, so
            // the current choice stands out after notifyDataSetChanged.
            if (item.isSelected()) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_5BCACD));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_353535));
            }
        }
    }
}
