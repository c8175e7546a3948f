/*
 * Spaces a vertical list evenly: each item gets space below it, and adapter position 0 also gets
 * space above. With space 10 there are 10 px before the first item and 10 px between every pair.
 */
package com.dorvedor.ringshow.animalvoice.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 收藏列表每项下方的间距，第一项上方也留出间距
 */
public class CollectItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public CollectItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
