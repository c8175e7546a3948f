/*
 * Shows a three-column grid of dog or cat sounds, plays the tapped one, and manages a banner ad
 * slot. onCreate binds the views through ButterKnife, then initData builds the grid from the
 * shared SoundPoolUtils lists. The dog and cat buttons swap the adapter's list and set iscatvoice,
 * and the item listener reads that flag to choose a player. Before each new playback the listener
 * stops the pool and releases IMAudioManager. The ad callbacks show or hide bannerRoot, and
 * onDestroy stops and releases both players.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.Adapter.SoundsAdapter;
import com.example.shaozhike.pettraining.Interfaces.SoundsFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;
import com.maxi.audiotools.IMAudioManager;
import com.maxi.audiotools.apis.DeleteListener;

/**
 * 显示狗狗和猫咪情绪
 */
public class SoundActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.centerview)
    View centerview;
    @BindView(R.id.dogBtn)
    Button dogBtn;
    @BindView(R.id.catBtn)
    Button catBtn;
    @BindView(R.id.moodrecyleView)
    RecyclerView moodrecyleView;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    private SoundsAdapter mAdapter;
    /**
     * Shared through MyApplication's static field, so stopping or playing here acts on the same
     * instance other screens use.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;
    /**
     * True while the cat tab is selected; it starts false to match dogBtn being selected in
     * initData.
     */
    private boolean iscatvoice;
    /**
     * Counts item taps up to 3, so only the first three taps run the low-volume check.
     */
    private int clickCount=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ViewUtils.isCanUseVip(this) || "huawei".equals("huawei")) {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    private void initData() {
        showBannerAd();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        tvTitle.setText(getString(R.string.title_qingxu));
        tvDo.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // The manager is initialised here, before the item listener or the tab buttons first call
        // release or playSound on it.
        IMAudioManager.instance().init(this);
        // The dog tab starts selected, matching the dog list given to the adapter below.
        dogBtn.setSelected(true);
        GridLayoutManager layout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        moodrecyleView.setLayoutManager(layout);
        moodrecyleView.addItemDecoration(new CommonItemDecoration(10, 15, 10));
        mAdapter = new SoundsAdapter(this);
        // The adapter starts on the dog list; the tab buttons replace it later.
        mAdapter.setmSoundList(poolUtils.getSoundList());
        moodrecyleView.setAdapter(mAdapter);
        mAdapter.setListener(new SoundsFragmentListener() {
            @Override
            public void onClickItem(final int position) {
                // Example: with a max volume of 15 the threshold is 15/3 = 5 by integer division,
                // so a volume of 4 shows the toast; from the fourth tap on the check is skipped.
                if(clickCount<3){
                    clickCount++;
                    if (Utils.getSystemVoice(SoundActivity.this)<Utils.getMaxSystemVoice(SoundActivity.this)/3)
                    {
                        ToastUtils.showShort("当前音量过低,请调节音量");
                    }
                }
                // Silences both players before starting the tapped sound.
                poolUtils.stopSound();
                IMAudioManager.instance().release();
                // Read from the dog list; in cat mode the branch below returns before item is
                // used.
                SoundBean item = poolUtils.getSoundList().get(position);
                // Cat sounds are always played by the pool, by position in the cat list.
                if (iscatvoice){
                    poolUtils.playCatSound(position);
                    return ;
                }
                // Dog items with resId 0 are played from voiceUrl through IMAudioManager with an
                // empty completion callback; any other resId is played by the pool by position.
                if (item.getResId() == 0) {
                    IMAudioManager.instance().playSound(item.getVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                        }
                    });
                } else {
                    poolUtils.playSound(position);
                }
            }
        });
    }

    /**
     * Handles the back, ad-close and two tab buttons; the binding class routes each click here and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.dogBtn, R.id.catBtn, R.id.iv_adclose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_adclose:
                bannerRoot.setVisibility(View.GONE);
                break;
            case R.id.dogBtn:
                // Both players are stopped before the list swap, so a sound from the old tab stops
                // when the tab changes.
                IMAudioManager.instance().release();
                poolUtils.stopAllSound();
                iscatvoice = false;
                dogBtn.setSelected(true);
                catBtn.setSelected(false);
                catBtn.setTextColor(getResources().getColor(R.color.normalanimal_color));
                dogBtn.setTextColor(getResources().getColor(R.color.button_text_color_white));
                // Replaces the list and redraws the whole grid so the rows match the new tab.
                mAdapter.setmSoundList(poolUtils.getSoundList());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.catBtn:
                poolUtils.stopSound();
                IMAudioManager.instance().release();
                iscatvoice = true;
                catBtn.setSelected(true);
                dogBtn.setSelected(false);
                catBtn.setTextColor(getResources().getColor(R.color.button_text_color_white));
                dogBtn.setTextColor(getResources().getColor(R.color.normalanimal_color));
                // Same swap as the dog tab, using the cat list.
                mAdapter.setmSoundList(poolUtils.getCatSoundList());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pool playback, releases the manager and asks it to delete its data; both delete
        // outcomes are ignored.
        super.onDestroy();
        poolUtils.stopAllSound();
        IMAudioManager.instance().release();
        IMAudioManager.instance().delete(new DeleteListener() {
            @Override
            public void success() {
            }

            @Override
            public void failed(String data) {
            }
        });
    }

    @Override
    public ViewGroup getBannerView() {
        // The banner ad goes into rlAd; bannerRoot is the wrapper whose visibility the callbacks
        // below change.
        return rlAd;
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    @Override
    public void onAdExposure(int adtype) {
        super.onAdExposure(adtype);
        // The banner becomes visible only once an ad has been shown.
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals", "ok");
    }

    @Override
    public void onLoadFailed(int adtype) {
        super.onLoadFailed(adtype);
        // A failed load hides the whole banner area.
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals", "fail1");
    }

    @Override
    public void onCloseClick(int adtype) {
        super.onCloseClick(adtype);
        bannerRoot.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getFloatView() {
        // Returning null for this slot and the others below leaves rlAd as the only ad container
        // handed to the base class.
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }
}
