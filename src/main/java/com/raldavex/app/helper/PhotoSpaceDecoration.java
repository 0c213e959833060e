/*
 * Gives grid items equal gaps. Every item gets left and bottom space, items in the last column
 * also get right space, and the first row also gets top space. This gives outer edges the same
 * width as the gaps between items. It requires a GridLayoutManager.
 */
package com.raldavex.app.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PhotoSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public PhotoSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view no longer in the adapter this is -1. With spanCount 3, (-1+1)%3 is 0 and -1
        // is below 3, so such a view gets right and top space as well.
        int itemPosition = parent.getChildAdapterPosition(view);
        // The cast throws for any layout manager that is not a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();

        // With spanCount 3, positions 2, 5 and 8 are in the last column and get right space.
        if ((itemPosition + 1) % spanCount == 0) {
            outRect.right = mSpace;
        }

        if (itemPosition < spanCount) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
        outRect.left = mSpace;
    }

    /**
     * Nothing is drawn, so the spacing shows the RecyclerView's own background.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
    }
}
