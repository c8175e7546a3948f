/*
 * Shows a breed list with a letter sidebar and a banner ad slot, then either opens a breed's
 * detail page or hands a chosen breed name back to the caller. onCreate binds the views through
 * ButterKnife before initData, which reads the "sign" extra (default 1). initData uses sign for
 * the title, for the adapter and for the click path: signs 1 and 2 launch AnimalsInfoActivity with
 * the breed id, and any other sign finishes with the name as the result. The sidebar callback asks
 * the adapter for a letter's first row and scrolls there, while the ad callbacks from BaseActivity
 * show or hide bannerRoot.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Adapter.PetVarietyAdapter;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.PinnedHeaderDecoration;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.View.WaveSideBarView;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

import java.util.List;

public class AnimalEncyclopediaActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_varietypet)
    RecyclerView rvVarietypet;
    @BindView(R.id.side_view)
    WaveSideBarView sideView;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;

    private List<DogsTypeBean.DogsBean> dogs = MyApplication.dogsTypeBean.getDogs();
    private PetVarietyAdapter petVarietyAdapter;
    /**
     * Mode taken from the launching intent; the value is passed on unchanged to the adapter, to
     * AnimalsInfoActivity and to SearchActivity.
     */
    private int sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_encyclopedia);
        // Binding has to come before initData, because initData uses the injected views, which
        // stay null until this call.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        showBannerAd();

        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));

        // A missing extra falls back to 1, the detail-page mode with the function7 title.
        sign = getIntent().getIntExtra("sign", 1);
        tvDo.setVisibility(View.GONE);
        // Titles pair up: 1 and 3 share function7, and 2 and 4 share function8; any other value
        // keeps the layout's own title text.
        switch (sign) {
            case 1:
                tvTitle.setText(getString(R.string.function7));
                break;
            case 2:
                tvTitle.setText(getString(R.string.function8));
                break;
            case 3:
                tvTitle.setText(getString(R.string.function7));
                break;
            case 4:
                tvTitle.setText(getString(R.string.function8));
                break;
            default:
                break;
        }
        rvVarietypet.setLayoutManager(new LinearLayoutManager(this));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Rows of adapter view type 1 are registered with the pinned-header decoration, and the
        // creator answers true for every adapter position it is asked about.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        rvVarietypet.addItemDecoration(decoration);
        petVarietyAdapter = new PetVarietyAdapter(this, sign);
        rvVarietypet.setAdapter(petVarietyAdapter);
        petVarietyAdapter.setOnItemClickListener(new PetVarietyAdapter.onItemClickListener() {
            @Override
            public void itemClick(String name, int id) {
                // The breed id goes out as "pos", and AnimalsInfoActivity matches it against
                // breed ids.
                if(sign == 1 || sign == 2){
                    Intent intent = new Intent(AnimalEncyclopediaActivity.this, AnimalsInfoActivity.class);
                    intent.putExtra("sign", sign);
                    intent.putExtra("pos", id);
                    ActivityUtils.startActivity(intent);
                }else {
                    // Selection mode: hand the chosen breed name back to the caller
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    // The caller must check for Constants.RESULTCODE to read the "name" extra;
                    // finish() right after setResult closes this screen so that result is
                    // delivered.
                    setResult(Constants.RESULTCODE, intent);
                    finish();
                }
            }
        });


        sideView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getLetterPosition yields -1 when no row belongs to the touched letter, and in
                // that case the list is left where it is.
                final int position = petVarietyAdapter.getLetterPosition(letter);
                if (position != -1) {
                    rvVarietypet.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) rvVarietypet.getLayoutManager();
                    // scrollToPosition alone only brings the row into view, possibly at the
                    // bottom; scrollToPositionWithOffset with offset 0 then puts its top edge at
                    // the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a banner that onAdExposure made visible can be hidden again
        // when the user comes back to this screen.
        if (ViewUtils.isCanUseVip(this) || "huawei".equals("huawei")) {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the three clickable views; the binding class routes each click here through
     * a debouncing listener.
     */
    @OnClick({R.id.iv_adclose, R.id.tv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adclose:
                bannerRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(AnimalEncyclopediaActivity.this, SearchActivity.class);
                // The search screen receives the same sign value this screen was opened with.
                intent.putExtra("sign", sign);
                ActivityUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public ViewGroup getBannerView() {
        // Gives rlAd to the ad base class as the banner container; bannerRoot, which the callbacks
        // below show and hide, is a separate wrapper view.
        return rlAd;
    }

    @Override
    public String[] getAdType() {
        // An empty array rather than null.
        return new String[0];
    }

    @Override
    public void onAdExposure(int type) {
        super.onAdExposure(type);
        // A successful exposure is the only callback that makes the wrapper visible; a load
        // failure, a close click and the close icon all hide it.
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals", "ok");
    }

    @Override
    public void onLoadFailed(int type) {
        super.onLoadFailed(type);
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals", "fail1");
    }

    @Override
    public void onCloseClick(int type) {
        super.onCloseClick(type);
        bannerRoot.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getFloatView() {
        // Null for each of the remaining ad slots, since this layout offers only the banner
        // container.
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }
}
