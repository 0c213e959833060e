/*
 * Holds fragments for a ViewPager in the order they were added and tracks which one the pager
 * shows; the pager is told to resume only that page.
 */
package com.raldavex.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：ViewPager 的 Fragment 适配器</p>
 * Only the page on screen is resumed; the others stay started.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();

    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
        // The first page is the current one until the pager says otherwise.
        if (mCurrentFragment == null) {
            mCurrentFragment = fragment;
        }
        // Tells the pager that the count changed, so it can create the new page.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager calls this with the object that instantiateItem returned, which for this
        // adapter is the fragment itself, so the cast holds; the current page follows each change
        // of the shown page.
        if (getCurrentFragment() != object) {
            mCurrentFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
