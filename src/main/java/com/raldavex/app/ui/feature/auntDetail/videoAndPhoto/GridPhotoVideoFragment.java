/*
 * Lays out an aunt's photos in a four-column grid and opens BigPhotoActivity at the tapped
 * position. newInstance stores the list in the arguments under the activity's list key. initView
 * reads the list back and builds the RecyclerView and adapter. initData then either shows the
 * empty view or hands the list to the adapter, so initView must run before initData. The same
 * photoList object serves both as the adapter's data and as the list given to the full-screen
 * viewer.
 */
package com.raldavex.app.ui.feature.auntDetail.videoAndPhoto;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.ui.activity.CopyActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;

import java.util.ArrayList;

public final class GridPhotoVideoFragment extends MyLazyFragment<CopyActivity>{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set from the arguments in initView and shared by initData and the item click handler.
     */
    private ArrayList<String> photoList;
    private GridPhotoVideoAdapter mGridPhotoVideoAdapter;
    private View emptyView;


    public static GridPhotoVideoFragment newInstance(ArrayList<String > photoList){
        Bundle args = new Bundle();
        args.putStringArrayList(GridPhotoVideoActivity.INTENT_AUNT_PHOTO_LIST,photoList);
        GridPhotoVideoFragment fragment = new GridPhotoVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid_video_photo;
    }

    @Override
    protected void initView() {
        if (getArguments()!=null){
            photoList = getArguments().getStringArrayList(GridPhotoVideoActivity.INTENT_AUNT_PHOTO_LIST);
        }
        initRecycler();
    }

    private void initRecycler() {

        // Inflated against the RecyclerView's parent only for layout params and not attached
        // (false); the adapter shows it only when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Starts with an empty list; the real photos arrive in initData through setNewData.
        mGridPhotoVideoAdapter = new GridPhotoVideoAdapter(new ArrayList<>());
        mGridPhotoVideoAdapter.bindToRecyclerView(recyclerView);
        mGridPhotoVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same photoList passed to setNewData, so the viewer opens on
                // the tapped photo.
                BigPhotoActivity.start(getActivity(),photoList,position);
            }
        });
    }

    public GridPhotoVideoFragment() {
    }


    @Override
    protected void initData() {
        // A list of size zero shows emptyView instead of a blank grid.
        if (photoList.size()==0){
            mGridPhotoVideoAdapter.setEmptyView(emptyView);
        }else {
            mGridPhotoVideoAdapter.setNewData(photoList);
        }

    }



}
