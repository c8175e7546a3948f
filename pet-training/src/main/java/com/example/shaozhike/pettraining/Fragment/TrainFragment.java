/*
 * Shows the whistle sounds held by the shared SoundPoolUtils in a two-column grid whose names the
 * user can change. initData overwrites each SoundBean's name with the value stored in
 * SharedPreferences under its describe key, defaulting to the describe itself, then builds the
 * adapter. initEvent registers this fragment as the adapter's listener, so initData must run
 * first. Item taps play a whistle, and edit taps open a dialog whose result is saved and shown.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.Adapter.WhistleAdapter;
import com.example.shaozhike.pettraining.Interfaces.WhistleFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.example.shaozhike.pettraining.View.StandedDialog;

public class TrainFragment extends BaseFragment implements WhistleFragmentListener {

    @BindView(R.id.whistle_recycle)
    RecyclerView mRecyclerView;

    private WhistleAdapter mAdapter;

    /**
     * Read from the static application field when the fragment is constructed, and the adapter and
     * edits work on the list it returns.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(7, 7, 7));
    }

    @Override
    public void initData() {
        for (SoundBean s : poolUtils.getWhistleList()) {
            s.setName((String)SharedPreferencesUtils.get(MyApplication.getAppContext(), s.getDescribe(), s.getDescribe()));
        }
        mAdapter = new WhistleAdapter(poolUtils.getWhistleList(), getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mAdapter.setListener(this);
    }

    @Override
    protected void onVisible() {
        //不做使用
    }

    @Override
    protected void onInvisible() {
        //不做使用
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_train;
    }

    @Override
    public void onClickItem(int position) {
        // Only the first three taps in this fragment's lifetime check the volume. With a maximum
        // of 15, the threshold is 5 by integer division.
        if(clickCount < 3){
            clickCount++;
            if (Utils.getSystemVoice(getContext()) < Utils.getMaxSystemVoice(getContext()) / 3) {
                ToastUtils.showShort("当前音量过低,请增大媒体音量");
            }
        }
        poolUtils.playWhistle(position);
    }

    @Override
    public void InVisibleEvent() {
    }

    int clickCount = 0;

    @Override
    public void onClickEdit(final int position) {
        final SoundBean bean = poolUtils.getWhistleList().get(position);
        // The dialog opens with the stored name for the bean's describe key, or the describe
        // itself if none is stored.
        StandedDialog.Builder builder = new StandedDialog.Builder(getContext(), (String)SharedPreferencesUtils.get(getContext(), bean.getDescribe(), bean.getDescribe())).setListener(new StandedDialog.StandedListener() {
            @Override
            public void setStanded(Dialog dailog, String stand) {
                // Updates the in-memory bean and persists the name under the describe key, so
                // initData restores it next time, then redraws the grid.
                poolUtils.getWhistleList().get(position).setName(stand);
                SharedPreferencesUtils.put(getContext(), bean.getDescribe(), stand);
                mAdapter.notifyDataSetChanged();
                dailog.dismiss();
            }
        });
        builder.create().show();
    }
}
