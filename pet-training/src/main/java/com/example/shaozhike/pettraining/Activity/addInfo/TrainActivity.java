/*
 * Lists the whistle sounds in a two-column grid, plays one on tap and lets the user rename each
 * whistle. initData gets the whistle list from SoundPoolUtils and replaces each item's name with
 * the value saved in SharedPreferences under its describe key. It then wires the adapter listener
 * for playing and editing. A rename goes through StandedDialog and is written back under the same
 * key, so it shows again the next time the screen is built. Ad callbacks show or hide bannerRoot.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Adapter.CommonItemDecoration;
import com.example.shaozhike.pettraining.Adapter.WhistleAdapter;
import com.example.shaozhike.pettraining.Interfaces.WhistleFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.example.shaozhike.pettraining.View.StandedDialog;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

/**
 * 训导界面
 */
public class TrainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.whistle_recycle)
    RecyclerView whistleRecycle;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    private WhistleAdapter mAdapter;
    /**
     * Limits the low-volume toast check to the first three taps.
     */
    private int clickCount = 0;
    /**
     * Shared through MyApplication's static field; the whistle list and playback come from that
     * one instance.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train);
        // Views must be bound before initData reads them.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        showBannerAd();
        tvTitle.setText(getString(R.string.pettraintitle));
        tvDo.setVisibility(View.GONE);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        whistleRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        whistleRecycle.addItemDecoration(new CommonItemDecoration(7, 7, 7));
        List<SoundBean> whistleList = poolUtils.getWhistleList();
        for (SoundBean bean : whistleList) {
            // The saved name falls back to describe itself. Example: an item with describe X and
            // no saved entry is named X; after a rename to Y the key X holds Y, and the next load
            // shows Y.
            String describe = (String) SharedPreferencesUtils.get(MyApplication.getAppContext(), bean.getDescribe(), bean.getDescribe());
            bean.setName(describe);
        }
        mAdapter = new WhistleAdapter(poolUtils.getWhistleList(), this);
        whistleRecycle.setAdapter(mAdapter);
        mAdapter.setListener(new WhistleFragmentListener() {
            @Override
            public void onClickItem(int position) {
                if (clickCount < 3) {
                    clickCount++;
                    // Example: a max volume of 15 gives a threshold of 5 by integer division, so a
                    // volume of 4 warns.
                    if (Utils.getSystemVoice(TrainActivity.this) < Utils.getMaxSystemVoice(TrainActivity.this) / 3) {
                        ToastUtils.showShort("当前音量过低,请增大媒体音量");
                    }
                }
                poolUtils.playWhistle(position);
            }

            @Override
            public void onClickEdit(final int position) {
                final SoundBean soundBean = poolUtils.getWhistleList().get(position);
                // The dialog opens with the saved name, or with describe when nothing has been
                // saved.
                Dialog standedDialog = new StandedDialog.Builder(TrainActivity.this, (String) SharedPreferencesUtils.get(TrainActivity.this, soundBean.getDescribe(), soundBean.getDescribe())).setListener(new StandedDialog.StandedListener() {
                    @Override
                    public void setStanded(Dialog dialog, String content) {
                        // The in-memory item is updated first so the redraw shows the new name.
                        // The name is then saved under describe, which a rename never changes, so
                        // later renames overwrite the same key.
                        poolUtils.getWhistleList().get(position).setName(content);
                        /*存储名称到文件*/
                        SharedPreferencesUtils.put(TrainActivity.this, soundBean.getDescribe(), content);
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).create();
                standedDialog.show();
            }
        });
        // ivAdclose has no @OnClick binding in this class, so its listener is attached here.
        ivAdclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerRoot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ViewUtils.isCanUseVip(this) || "huawei".equals("huawei")) {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup getBannerView() {
        // The banner ad goes into rlAd, inside bannerRoot, whose visibility the callbacks below
        // control.
        return rlAd;
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    @Override
    public void onAdExposure(int adtype) {
        super.onAdExposure(adtype);
        // The banner is shown only after an ad has been displayed.
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals", "ok");
    }

    @Override
    public void onLoadFailed(int adtype) {
        super.onLoadFailed(adtype);
        // A failed load hides the banner area.
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals", "fail1");
    }

    @Override
    public void onCloseClick(int adtype) {
        super.onCloseClick(adtype);
        bannerRoot.setVisibility(View.GONE);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public ViewGroup getFloatView() {
        // Returning null for this slot and the ones below leaves rlAd as the only ad container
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
