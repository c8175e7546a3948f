/*
 * Plays pet sounds from a four-column grid that can switch between a dog list and a cat list. The
 * lists come from the shared SoundPoolUtils in MyApplication, and the Dog and Cat buttons swap the
 * adapter's list and their own selected state and colours. A tapped item stops whatever is playing
 * and then plays its sound. That sound comes either from the sound pool or, for dog entries
 * without a resource id, from a URL through IMAudioManager. The first three taps also warn when
 * the volume is low.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.Adapter.SoundsAdapter;
import com.example.shaozhike.pettraining.Interfaces.SoundsFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.maxi.audiotools.IMAudioManager;
import com.maxi.audiotools.apis.DeleteListener;

import java.util.ArrayList;

public class MoodFragment extends BaseFragment implements SoundsFragmentListener {



    @BindView(R.id.moodrecyleView)
    RecyclerView mRecyclerView;

    private ArrayList<Integer> imagesID;
    @BindView(R.id.dogBtn)
    Button dogBtn;
    @BindView(R.id.catBtn)
    Button catBtn;

    /**
     * False means dog mode, which is also the initial state shown by the selected Dog button.
     * onClickItem uses this flag to choose which player method receives the position.
     */
    private boolean iscatvoice;

    private SoundsAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IMAudioManager is initialised before the view exists, so it is ready before any tap can
        // play a URL sound.
        IMAudioManager.instance().init(getContext());

    }


    @Override
    public void InVisibleEvent() {
    }

    /**
     * The same SoundPoolUtils instance is held by MyApplication, so stopping or playing here
     * affects sounds started from other screens too.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;
    /**
     * Runs from BaseFragment once the views are bound, before initData creates mAdapter. The
     * button listeners can use mAdapter safely because they only run on a later click.
     */
    @Override
    protected void initView() {
        dogBtn.setSelected(true);
        //狗的声音
        dogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMAudioManager.instance().release();
                poolUtils.stopAllSound();
                iscatvoice = false;
                dogBtn.setSelected(true);
                catBtn.setSelected(false);

                catBtn.setTextColor(getContext().getResources().getColor(R.color.normalanimal_color));
                dogBtn.setTextColor(getContext().getResources().getColor(R.color.button_text_color_white));

                // The list is swapped in place and the whole grid is redrawn, and item positions
                // then index into the new list.
                mAdapter.setmSoundList(poolUtils.getSoundList());
                mAdapter.notifyDataSetChanged();
            }
        });
        //猫的声音
        catBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolUtils.stopSound();
                IMAudioManager.instance().release();
                iscatvoice = true;
                catBtn.setSelected(true);
                dogBtn.setSelected(false);
                catBtn.setTextColor(getContext().getResources().getColor(R.color.button_text_color_white));
                dogBtn.setTextColor(getContext().getResources().getColor(R.color.normalanimal_color));


                mAdapter.setmSoundList( poolUtils.getCatSoundList());
                mAdapter.notifyDataSetChanged();

            }
        });


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new CommonItemDecoration(10, 15, 10));

    }

    @Override
    public void initData() {
        mAdapter = new SoundsAdapter(getContext());
        mAdapter.setmSoundList(poolUtils.getSoundList());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        mAdapter.setListener(this);
    }



    /**
     * Counts taps up to 3, so the low-volume check and its toast appear on at most the first three
     * taps.
     */
    private int clickCount = 0;

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_mood;
    }


    /**
     * The volume test warns when the current volume is below a third of the maximum, using integer
     * division. For example, a maximum of 15 gives 5, so a volume of 4 warns and 5 does not. Both
     * players are stopped first, so only one sound plays at a time.
     */
    @Override
    public void onClickItem(int position) {
        if(clickCount<3) {
            clickCount++;
            if(Utils.getSystemVoice(getContext())< Utils.getMaxSystemVoice(getContext())/3){
                ToastUtils.showShort("当前音量过低,请调节音量");
            }
        }
        poolUtils.stopSound();
        IMAudioManager.instance().release();

        SoundBean bean= poolUtils.getSoundList().get(position);

        if(iscatvoice) {
            poolUtils.playCatSound(position);
        }else {
            // A resId of 0 marks a dog sound with no bundled resource. It is played from its
            // voiceUrl through IMAudioManager, while other entries are played from the pool by
            // position.
            if(bean.getResId()==0){
                IMAudioManager.instance().playSound(bean.getVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }else {
                poolUtils.playSound(position);
            }

        }
    }

    /**
     * Stops pool and URL playback and then asks IMAudioManager to delete its files. A failed
     * delete is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        poolUtils.stopAllSound();
        IMAudioManager.instance().release();
        IMAudioManager.instance().delete(new DeleteListener(){
            @Override
            public void success() {

            }

            @Override
            public void failed(String msg) {
                //删除文件失败
            }
        });

    }


}
