/*
 * Shows the collected animal voices in a RecyclerViewForEmpty that is given rl_empty as its empty
 * view, above a looping notice animation with a fixed text. initData builds the list, adapter and
 * animation. refreshData lets other code reload the adapter and does nothing until initData has
 * created it.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.CollectedAnimalAdapter;
import com.dorvedor.ringshow.animalvoice.recycle.CollectItemDecoration;
import com.dorvedor.ringshow.animalvoice.recycle.RecyclerViewForEmpty;

public class Fragment2 extends BaseFragment {
    private ImageView ad;
    private TextView tv_ad;
    CollectedAnimalAdapter collectedAnimalAdapter;

    public Fragment2() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment2;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        ad = (ImageView) findViewById(R.id.ad);
        tv_ad = (TextView) findViewById(R.id.tv_ad);
        tv_ad.setText("狗、猫语转化人声的功能，即将上线，敬请期待！");
        RelativeLayout rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        RecyclerViewForEmpty rv_collect = (RecyclerViewForEmpty) findViewById(R.id.rv_collect);
        rv_collect.setLayoutManager(new LinearLayoutManager(context));
        // The value 15 is passed unchanged to CollectItemDecoration, which sets the spacing
        // between collected items.
        rv_collect.addItemDecoration(new CollectItemDecoration(15));
        collectedAnimalAdapter = new CollectedAnimalAdapter(context);
        rv_collect.setAdapter(collectedAnimalAdapter);
        // The empty view is set after the adapter, so the list has data to check against.
        rv_collect.setEmptyView(rl_empty);
        startAdAnimation(ad);
    }

    /**
     * Same three-frame loop as elsewhere: 600 ms per frame, an 1800 ms cycle, repeating until
     * stopped.
     */
    private void startAdAnimation(ImageView ad) {
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao1), 600);
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao2), 600);
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao3), 600);
        anim.setOneShot(false);
        ad.setBackground(anim);
        anim.start();
    }

    public void refreshData() {
        // Guards calls made before initData has created the adapter.
        if (collectedAnimalAdapter != null) {
            collectedAnimalAdapter.refreshData();
        }
    }

}
