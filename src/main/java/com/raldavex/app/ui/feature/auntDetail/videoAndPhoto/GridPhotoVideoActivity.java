/*
 * Shows an aunt's photo list in a grid screen. start packs a name and a list of photo keys into
 * the Intent, initView sets the title from the name, and initData hands the list to a
 * GridPhotoVideoFragment placed into the frame_content container of the default layout.
 */
package com.raldavex.app.ui.feature.auntDetail.videoAndPhoto;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;

import java.util.ArrayList;

public final class GridPhotoVideoActivity extends MyActivity {

    public static final String INTENT_AUNT_NAME = "intent_aunt_name";
    public static final String INTENT_AUNT_PHOTO_LIST = "intent_aunt_photo_list";

    /**
     * Returns without launching when photoList is null, so every launch through this method
     * carries the list extra that initData reads back.
     */
    public static void start(Context context ,String auntName, ArrayList<String> photoList){
        if (photoList==null){
            return;
        }
        Intent intent = new Intent(context, GridPhotoVideoActivity.class);
        intent.putExtra(INTENT_AUNT_NAME,auntName);
        intent.putStringArrayListExtra(INTENT_AUNT_PHOTO_LIST,photoList);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        if (getIntent()!=null){
            String auntName = getIntent().getStringExtra(INTENT_AUNT_NAME);
            // The title is the passed name followed by a fixed suffix.
            setTitle(auntName+"的生活");
        }
    }

    @Override
    protected void initData() {
        ArrayList<String> pictures  = getIntent().getStringArrayListExtra(INTENT_AUNT_PHOTO_LIST);
        GridPhotoVideoFragment fragment = GridPhotoVideoFragment.newInstance(pictures);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the container ends up holding only this fragment.
        transaction.replace(R.id.frame_content,fragment);
        transaction.commit();
    }

}
