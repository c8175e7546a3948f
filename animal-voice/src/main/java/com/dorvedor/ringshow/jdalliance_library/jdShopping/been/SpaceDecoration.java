/*
 * Pads the cards of a two-column RecyclerView: a subclass maps each adapter position to a column,
 * and getItemOffsets turns that column into pixel gaps.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.been;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 两列商品的间距（dp）：isItemLeft返回1为左列，2为右列，0为不加间距的整行
 */
public abstract class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceDecoration(Context context, int spaceDp) {
        // Converts dp to pixels, rounded to the nearest pixel: for example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract int isItemLeft(long position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int side = isItemLeft(position);
        if (side == 1) {
            // The half gaps meet in the middle, so with 28 px the two columns share 14 + 14 px
            // between them.
            outRect.set(space, 0, space / 2, space);
        } else if (side == 2) {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
