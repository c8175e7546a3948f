/*
 * Provides a base for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife, and then call subclass hooks in a fixed order. initView runs inside onCreateView
 * once the views are bound, and initData then initEvent run in onViewCreated. Subclasses can
 * therefore rely on bound views in all three hooks. Visibility hints are copied into isVisible and
 * sent to onVisible or onInvisible.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    private View mContentView;
    private Context mContext;

    protected boolean isVisible;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the subclass. It is inflated without attaching, and the container
        // only supplies layout params.
        mContentView = inflater.inflate(setLayoutResourceID(),container,false);
        // Binding must happen before initView, or the @BindView fields that subclasses use there
        // would still be null.
        ButterKnife.bind(this, mContentView);
        // The context is captured once here, so getMContext returns null until the view has been
        // created.
        mContext = getContext();
        initView();
        return mContentView;
    }

    protected abstract int setLayoutResourceID();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    public abstract void initData();
    public abstract void initEvent();
    public abstract void InVisibleEvent();

    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The value is read back through getUserVisibleHint rather than from the parameter, so
        // isVisible always matches the state the superclass stored. These callbacks can fire
        // before onCreateView.
        if(getUserVisibleHint()){
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 返回当前Fragment类名称
     * @return Fragment类名称
     */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    protected abstract void initView();

    public View getContentView() {
        return mContentView;
    }
    public Context getMContext() {
        return mContext;
    }
}
