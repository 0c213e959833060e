/*
 * Wraps BaseListViewAdapter with a generic item list, paging state and a free-form tag for
 * ListView screens. Each method that changes mDataSet then calls notifyDataSetChanged, so the
 * whole list redraws. getItemCount and getItem read that same list. The nested ViewHolder binds
 * ButterKnife-annotated fields to its item view as it is built, and SimpleHolder is a holder whose
 * bind step does nothing.
 */
package com.raldavex.app.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.base.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：ListView的Adapter的封装</p>
 */
public abstract class MyListViewAdapter <T> extends BaseListViewAdapter<MyListViewAdapter.ViewHolder> {

    /**
     * Stays null until setData, addData or an addItem/setItem call assigns it. getItemCount treats
     * null as 0, but getItem and both removeItem overloads call into the list directly, so they
     * need it to be non-null.
     */
    private List<T> mDataSet;

    //初始化页码为1
    private int    mPageNumber = 1;
    /**
     * mPageNumber, mLastPage and mTag are only read and written through their accessors. The
     * adapter never changes them itself, so the calling screen owns the paging logic.
     */
    private boolean mLastPage;
    private Object  mTag;

    public MyListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later addData or removeItem calls
     * change the caller's list too.
     */
    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    /**
     * When no list exists yet, the passed list itself is adopted. Once a list exists, data must be
     * non-null because addAll is called on it.
     */
    public void addData(List<T> data) {
        if (mDataSet != null) {
            mDataSet.addAll(data);
        } else {
            mDataSet = data;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mDataSet != null && mDataSet.size() != 0) {
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * A newly created empty list has no slots, so set throws unless position is already within the
     * list's size.
     */
    public void setItem(int position, T data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.set(position, data);
        notifyDataSetChanged();
    }

    public void addItem(T data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        addItem(mDataSet.size(), data);
    }

    /**
     * A position at or beyond the size appends instead. For example, with 3 items and position 7,
     * the item lands at index 3. A negative position reaches add(position) and throws.
     */
    public void addItem(int position, T data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        if (position < mDataSet.size()) {
            mDataSet.add(position, data);
        } else {
            mDataSet.add(data);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T data) {
        // indexOf matches by equals, so only the first equal item is removed. An absent item
        // leaves the list and view untouched.
        int position = mDataSet.indexOf(data);
        if (position != -1) {
            removeItem(position);
        }
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyDataSetChanged();
    }


    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public boolean isLastPage() {
        return mLastPage;
    }

    public void setLastPage(boolean lastPage) {
        mLastPage = lastPage;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void toast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void toast(int resId) {
        ToastUtils.showShort(resId);
    }

    public void toast(Object object) {
        // Calls toString on the argument, so a null object throws instead of showing a toast.
        ToastUtils.showShort(object.toString());
    }


    public abstract class ViewHolder extends BaseListViewAdapter.ViewHolder {
        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Binding runs after super has set up the item view, which getItemView returns, so the
            // annotated fields resolve against the inflated layout.
            ButterKnife.bind(this, getItemView());
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gives rows that need no per-position binding a concrete holder, with an empty onBindView.
     */
    public class SimpleHolder extends MyListViewAdapter<T>.ViewHolder {

        public SimpleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public SimpleHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void onBindView(int position) {}
    }
}
