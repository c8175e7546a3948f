package com.example.shaozhike.pettraining.Adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a grid, in dp: horizontal between columns, vertical between rows, and edge around
 * the outside. Every cell gives up the same width, so the columns stay equal.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;
    private int edge;

    public CommonItemDecoration(int horizontal, int vertical, int edge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.edge = edge;
    }

    public CommonItemDecoration(int horizontal, int vertical) {
        this(horizontal, vertical, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        float density = parent.getResources().getDisplayMetrics().density;
        int h = (int) (horizontal * density);
        int v = (int) (vertical * density);
        int e = (int) (edge * density);
        int column = position % spanCount;
        int perCell = (2 * e + (spanCount - 1) * h) / spanCount;
        outRect.left = e + column * (h - perCell);
        outRect.right = perCell - outRect.left;
        outRect.top = position < spanCount ? e : v;
    }
}
