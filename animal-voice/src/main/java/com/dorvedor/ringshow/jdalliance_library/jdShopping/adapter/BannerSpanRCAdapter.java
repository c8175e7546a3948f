/*
 * Keeps two parallel lists, a type and a data index for each row, which back getItemViewType,
 * getItemCount and the title and goods lookups. Subclasses append fixed rows with addRow and goods
 * rows with addDetails. On a GridLayoutManager each goods row spans half the grid, so two sit side
 * by side; every other row spans the full width.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvedor.ringshow.jdalliance_library.jdShopping.base.RcAdaptert;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标题分组的商品列表的行管理。商品每行两个（网格中各占一半），其余行占满一行。
 * 连续标题相同的商品为一组，每组前面插入一个标题行。
 */
public abstract class BannerSpanRCAdapter<T, S> extends RcAdaptert {

    public interface BannerSupport<T, S> {
        S getTitle(T data);
    }

    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_TITLE = 3;

    protected List<T> datas;
    private BannerSupport<T, S> support;
    /** 每一行的类型 */
    private List<Integer> types = new ArrayList<>();
    /** 每一行对应的数据位置，标题行为该组第一个商品，其他行为-1 */
    private List<Integer> positions = new ArrayList<>();

    public BannerSpanRCAdapter(Context context, List<T> datas, BannerSupport<T, S> support) {
        super(context);
        this.datas = datas;
        this.support = support;
    }

    protected void addRow(int type, int position) {
        types.add(type);
        positions.add(position);
    }

    /** 按标题分组加入标题行和商品行 */
    protected void addDetails() {
        S lastTitle = null;
        int column = 0;
        // Starts a new group when an item's title differs from the previous item's. Titles A, A, B
        // give the rows title 0, goods 0, goods 1, title 2, goods 2. Only adjacent equal titles
        // merge, and every title after the first must be non-null because equals is called on it.
        for (int i = 0; i < datas.size(); i++) {
            S title = support.getTitle(datas.get(i));
            if (i == 0 || !title.equals(lastTitle)) {
                addRow(TYPE_TITLE, i);
                lastTitle = title;
                column = 0;
            }
            addRow(TYPE_DETAIL, i);
            // The column count restarts at each group, so the first goods item of every group goes
            // in the left column (1).
            setIsLeft(datas.get(i), column % 2 == 0 ? 1 : 2);
            column++;
        }
    }

    /** 商品所在的列：1 左列，2 右列 */
    public void setIsLeft(T data, int index) {
    }

    /** 行位置对应的数据位置，没有对应商品时为-1 */
    public int getOtherPostion(int position) {
        // Title rows also hold an index in positions, but this still returns -1 for them; only
        // goods rows report their index.
        return types.get(position) == TYPE_DETAIL ? positions.get(position) : -1;
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already have a GridLayoutManager when the adapter is attached, or
        // this cast fails.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = manager.getSpanCount();
                return getItemViewType(position) == TYPE_DETAIL ? span / 2 : span;
            }
        });
    }

    /** 标题行的标题 */
    protected S getTitle(int position) {
        return support.getTitle(datas.get(positions.get(position)));
    }

    /** 商品行的商品 */
    protected T getDetail(int position) {
        return datas.get(positions.get(position));
    }
}
