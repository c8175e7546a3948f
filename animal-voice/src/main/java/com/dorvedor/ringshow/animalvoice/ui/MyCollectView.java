/*
 * A frame that shows the collected-animal list. It inflates its layout, then wires a vertical
 * RecyclerViewForEmpty to a CollectedAnimalAdapter, with rl_empty as the empty view. Callers
 * reload the list through refreshData.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.CollectedAnimalAdapter;
import com.dorvedor.ringshow.animalvoice.recycle.CollectItemDecoration;
import com.dorvedor.ringshow.animalvoice.recycle.RecyclerViewForEmpty;

public class MyCollectView extends FrameLayout {
    private Context context;
    CollectedAnimalAdapter collectedAnimalAdapter;

    /**
     * The only constructor takes a Context alone, so LayoutInflater cannot build this view from
     * XML and it must be created in code. The context is stored before inflation because initUI
     * reads it.
     */
    public MyCollectView(@NonNull Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.fragment2, this);
        initUI();

    }
    private void initUI(){
        RelativeLayout rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        RecyclerViewForEmpty rv_collect = (RecyclerViewForEmpty) findViewById(R.id.rv_collect);
        rv_collect.setLayoutManager(new LinearLayoutManager(context));
        rv_collect.addItemDecoration(new CollectItemDecoration(15));
        collectedAnimalAdapter = new CollectedAnimalAdapter(context);
        rv_collect.setAdapter(collectedAnimalAdapter);
        rv_collect.setEmptyView(rl_empty);
    }

    /**
     * Delegates the reload to the adapter built in initUI, and does nothing if that field is null.
     */
    public void refreshData(){
        if(collectedAnimalAdapter != null){
            collectedAnimalAdapter.refreshData();
        }
    }
}
