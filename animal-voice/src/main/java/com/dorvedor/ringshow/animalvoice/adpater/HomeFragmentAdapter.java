/*
 * Pager adapter that serves pages straight from a fragment list supplied by the caller; page count
 * and order follow that list.
 */
package com.dorvedor.ringshow.animalvoice.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvedor.ringshow.animalvoice.fragment.BaseFragment;

import java.util.List;

/**
 * 页面列表的Fragment适配器，getItem返回列表中的实例
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it are seen by getItem and
     * getCount.
     */
    private List<BaseFragment> mFragments;

    public HomeFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie between 0 and size minus 1; otherwise List.get throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
