/*
 * Lays out the shop home list as fixed rows around the grouped goods. The constructor appends the
 * banner, second, head image and youhui rows, then the title and goods rows from addDetails, then
 * one final row. getLayoutId and onBindViewHolder map each row type to a layout and to one
 * abstract bind method that a subclass implements.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.adapter;

import android.content.Context;

import com.dorvedor.ringshow.jdalliance_library.R;

import java.util.List;

/**
 * 商城首页的行：Banner、第二行、头图、优惠区、按标题分组的商品、底部
 */
public abstract class BannerDecoraRCAdapter<T, S> extends BannerSpanRCAdapter<T, S> {

    /**
     * The values skip 2 and 3 because the superclass uses them for TYPE_DETAIL and TYPE_TITLE,
     * which keeps every row type distinct.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_YOUHUI = 4;
    public static final int TYPE_HEAD_IMG = 5;
    public static final int TYPE_FINAL = 6;

    public BannerDecoraRCAdapter(Context context, List<T> datas, BannerSupport<T, S> support) {
        super(context, datas, support);
        // Row order follows these calls, not the constant values, so the head image row (5) comes
        // before the youhui row (4). The -1 marks a row with no data index. Rows are built only
        // here, at construction.
        addRow(TYPE_BANNER, -1);
        addRow(TYPE_SECOND, -1);
        addRow(TYPE_HEAD_IMG, -1);
        addRow(TYPE_YOUHUI, -1);
        addDetails();
        addRow(TYPE_FINAL, -1);
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_BANNER:
                return R.layout.item_shop_banner;
            case TYPE_SECOND:
                return R.layout.item_shop_second;
            case TYPE_HEAD_IMG:
                return R.layout.item_shop_head;
            case TYPE_YOUHUI:
                return R.layout.item_shop_youhui;
            case TYPE_TITLE:
                return R.layout.item_shop_title;
            case TYPE_DETAIL:
                return R.layout.item_shop_goods;
            // TYPE_FINAL and any unknown type both use the final layout.
            default:
                return R.layout.item_shop_final;
        }
    }

    @Override
    public void onBindViewHolder(BaseRCViewHold holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                onBindBanner(holder);
                break;
            case TYPE_SECOND:
                onBindSecond(holder);
                break;
            case TYPE_HEAD_IMG:
                onBindHeadImg(holder);
                break;
            case TYPE_YOUHUI:
                // Always binds group 0; only one youhui row is ever added.
                onBindYouHui(holder, 0);
                break;
            case TYPE_TITLE:
                onBindTitle(holder, getTitle(position));
                break;
            case TYPE_DETAIL:
                onBindDetail(holder, getDetail(position));
                break;
            default:
                onBindFinal(holder);
                break;
        }
    }

    public abstract void onBindBanner(BaseRCViewHold holder);

    public abstract void onBindSecond(BaseRCViewHold holder);

    public abstract void onBindHeadImg(BaseRCViewHold holder);

    /** @param youHuiPos 第几组优惠（每组六个） */
    public abstract void onBindYouHui(BaseRCViewHold holder, int youHuiPos);

    public abstract void onBindTitle(BaseRCViewHold holder, S title);

    public abstract void onBindDetail(BaseRCViewHold holder, T data);

    public abstract void onBindFinal(BaseRCViewHold holder);
}
