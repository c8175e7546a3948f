/*
 * Template fragment. It inflates the layout id from setContentView, then calls initData and then
 * startLoad, and returns the view.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onAttach, which runs before onCreateView, so subclasses can use it inside
     * initData.
     */
    protected Context context; //宿主Activity
    private View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the fragment machinery adds the returned view
        // itself.
        mView = inflater.inflate(setContentView(), container, false);
        initData();
        startLoad();
        return mView;
    }

    /** 布局ID */
    protected abstract int setContentView();

    protected abstract void startLoad();

    protected abstract void initData();

    /**
     * Works only after onCreateView has inflated mView; before that, mView is null and this call
     * throws.
     */
    protected View findViewById(int id) {
        return mView.findViewById(id);
    }
}
