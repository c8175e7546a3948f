/*
 * Opens the MainShopping activity each time this page becomes visible to the user, and again each
 * time the shop_enter view is clicked. Both paths go through openShop, so coming back to the page
 * reopens the shop.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.MainShopping;

/**
 * 商城页：切换到这一页时打开京东商城，页面上的入口可再次打开
 */
public class ShoppingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        findViewById(R.id.shop_enter).setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the launch while context is null, because the Intent needs one; a visibility hint
        // that arrives before then opens nothing.
        if (isVisibleToUser && context != null) {
            openShop();
        }
    }

    @Override
    public void onClick(View v) {
        openShop();
    }

    private void openShop() {
        startActivity(new Intent(context, MainShopping.class));
    }
}
