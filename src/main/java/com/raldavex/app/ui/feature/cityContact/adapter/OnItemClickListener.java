package com.raldavex.app.ui.feature.cityContact.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row taps of CommonAdapter. o is the row's item; position is the row's place in the RecyclerView,
 * so it counts the header rows of a wrapping adapter.
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
