/*
 * Renders a two-level service list. The outer adapter shows each category name and a nested
 * three-column grid of its children. The inner adapter shows each child as a checkbox that mirrors
 * the child's have flag. A check change writes 1 or 0 back into that same bean, which the activity
 * later reads. In single-select mode each change also posts DanXuanServerSelectEvent with the
 * child.
 */
package com.raldavex.app.ui.feature.selectServiceAunt;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.DanXuanServerSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectServiceAuntAdapter extends BaseQuickAdapter<ServiceAuntListDTO.ServerBean, BaseViewHolder> {

    private int currentPageMode;

    public SelectServiceAuntAdapter(List<ServiceAuntListDTO.ServerBean> data, int currentPageMode) {
        super(R.layout.item_aunt_service, data);
        this.currentPageMode = currentPageMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceAuntListDTO.ServerBean item) {
        helper.setText(R.id.tv_service_second, item.getName());
        RecyclerView service_recycler = helper.getView(R.id.recycler_view);
        // A new grid and adapter are built on every bind, so a recycled row always shows the
        // current item's children.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        service_recycler.setLayoutManager(layoutManager);
        // The child list is passed as it stands, so check changes edit the beans held in the outer
        // adapter's data.
        MyAdapterType filterTypeAdapter = new MyAdapterType(R.layout.item_filter_type, item.getChild(), currentPageMode);
        service_recycler.setAdapter(filterTypeAdapter);
    }

    private static class MyAdapterType extends BaseQuickAdapter<ServiceAuntListDTO.ServerBean, BaseViewHolder> {

        private int currentPageMode;

        private MyAdapterType(int layoutResId, List<ServiceAuntListDTO.ServerBean> data, int currentPageMode) {
            super(layoutResId, data);
            this.currentPageMode = currentPageMode;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceAuntListDTO.ServerBean item) {
            CheckBox checkBox = helper.getView(R.id.checkbox);
            checkBox.setText(item.getName());
            // The old listener is cleared first, so resetting a recycled checkbox does not write
            // into the previous item's bean. In single-select mode it would also post an event
            // that closes the screen.
            checkBox.setOnCheckedChangeListener(null);
            // Only have == 1 counts as checked; any other value shows unchecked.
            if (item.getHave() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        item.setHave(1);
                    } else {
                        item.setHave(0);
                    }
                    // The event is posted on uncheck as well as check, so in single-select mode
                    // the first change of either kind closes the screen.
                    if (currentPageMode == SelectServiceAuntActivity.MODE_DAN_XUAN) {
                        EventBus.getDefault().post(new DanXuanServerSelectEvent(item));
                    }
                }
            });
        }
    }
}
