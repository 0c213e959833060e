/*
 * Supplies each wheel row as a WheelItem that shows the data item at that position. It reuses a
 * recycled row when one is passed in, and the constructor's context is used only to create new
 * rows.
 */
package com.raldavex.app.ui.fragment.auntfragment.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context mContext;

    public ArrayWheelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Override this method to implement a new ItemView or Convert a defined
     * view.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // Whether the row is new or recycled, its text is reset from getItem(position), so a
        // reused row never keeps an earlier item's text.
        if (convertView == null) {
            convertView = new WheelItem(this.mContext);
            WheelItem item = (WheelItem) convertView;

            T itemObject = this.getItem(position);
            // CharSequence items are passed as they are, keeping any spans; any other item shows
            // its toString() value.
            if (itemObject instanceof CharSequence) {
                item.setText((CharSequence) itemObject);
            } else {
                item.setText(itemObject.toString());
            }
        } else {
            // A recycled view is cast to WheelItem, so rows handed back must come from this
            // adapter.
            WheelItem item = (WheelItem) convertView;

            T itemObject = this.getItem(position);
            if (itemObject instanceof CharSequence) {
                item.setText((CharSequence) itemObject);
            } else {
                item.setText(itemObject.toString());
            }
        }

        return convertView;

    }

}
