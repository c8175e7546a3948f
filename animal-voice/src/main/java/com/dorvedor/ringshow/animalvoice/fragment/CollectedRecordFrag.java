/*
 * Shows the collected items in a RecyclerViewForEmpty backed by CollectedAnimalAdapter, and the
 * list displays rl_empty when it has no data. The shared title bar shows the collect string and
 * hides its back button. refreshData lets the owner reload the list later.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.CollectedAnimalAdapter;
import com.dorvedor.ringshow.animalvoice.recycle.CollectItemDecoration;
import com.dorvedor.ringshow.animalvoice.recycle.RecyclerViewForEmpty;

/**
 * 收藏列表页面
 */

public class CollectedRecordFrag extends BaseFragment {

    CollectedAnimalAdapter collectedAnimalAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        RelativeLayout rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);

        TextView common_title = (TextView) findViewById(R.id.common_title);
        ImageView common_back = (ImageView) findViewById(R.id.common_back);

        common_title.setText(R.string.collect);
        common_back.setVisibility(View.INVISIBLE);

        RecyclerViewForEmpty rv_collect = (RecyclerViewForEmpty) findViewById(R.id.rv_collect);
        //设置线性排列
        rv_collect.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        rv_collect.addItemDecoration(new CollectItemDecoration(15));
        collectedAnimalAdapter = new CollectedAnimalAdapter(context);
        //设置适配器
        rv_collect.setAdapter(collectedAnimalAdapter);
        // 设置空数据页面
        rv_collect.setEmptyView(rl_empty);
    }

    /**
     * Does nothing until initData has created the adapter, so it is safe to call before the view
     * is built.
     */
    public void refreshData() {
        if (collectedAnimalAdapter != null) {
            collectedAnimalAdapter.refreshData();
        }
    }


}
