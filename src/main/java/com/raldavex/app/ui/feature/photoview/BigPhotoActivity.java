/*
 * Shows a list of image paths as a swipeable pager that starts at a chosen index, with a title of
 * the form "n/total". start puts the list and the index into the intent. initView finds the pager.
 * initData then reads the extras, attaches BigPhotoPagerAdapter, jumps to the index and updates
 * the title on each page change.
 */
package com.raldavex.app.ui.feature.photoview;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public final class BigPhotoActivity extends MyActivity {

    /**
     * 跳转到BigPhotoActivity
     *
     * @param context
     */
    public static void start(Context context, List<String> data, int position) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtra(CURRENT_POSITION, position);
        // The cast requires the caller's list to be an ArrayList at runtime, because the intent
        // carries a string ArrayList extra.
        intent.putStringArrayListExtra(IMAGE_LIST, (ArrayList) data);
        context.startActivity(intent);
    }

    private static final String IMAGE_LIST = "image_list";
    private static final String CURRENT_POSITION = "current_position";

    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_photo_pager);
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever status bar font choice the base activity makes, for this screen only.
        return !super.statusBarDarkFont();
    }

    @Override
    protected void initData() {
        List<String> imageList = getIntent().getStringArrayListExtra(IMAGE_LIST);
        // Without the extra, the pager opens at index 0, the first image.
        int currentPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);
        BigPhotoPagerAdapter adapter = new BigPhotoPagerAdapter(this, imageList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition);
        // The title is 1-based: index 2 of a five-item list shows "3/5". onPageSelected recomputes
        // it the same way on every swipe.
        setTitle((currentPosition + 1) + "/" + imageList.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
