/*
 * Lists the user's stored pets and works in two modes chosen by the "choicePet" extra. In mode 0,
 * tapping a row opens AddAnimalsActivity to edit that pet; in any other mode it returns the pet's
 * name as the activity result and closes. The list is loaded through RelamHelper in initData and
 * reloaded in onResume and after a delete, showing an empty-state text when no pets exist. It also
 * supplies rlAd as its banner host and shows or hides the banner area as ad callbacks arrive.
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
import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.OwnAnimals;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Adapter.MyPetAdapter;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_mypet)
    RecyclerView rvMypet;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    //区分从哪里进入我的宠物
    private int choicePet;
    private MyPetAdapter myPetAdapter;
    private RelamHelper relamHelper;
    /**
     * The same list object is handed to the adapter in initData and later refilled in place by
     * toChangeList, never reassigned.
     */
    private List<OwnAnimals> ownAnimalsList;
    //用于存储删除宠物信息时的位置
    private List<Integer> posLists=new ArrayList<>();

    /**
     * ButterKnife.bind must follow setContentView, and initData must follow both, since it uses
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pet);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Does nothing until initData has built the adapter. It clears the list, reloads it with the
     * same query as initData, and then tells the adapter to redraw.
     */
    private void toChangeList() {
        if(myPetAdapter!=null){
            ownAnimalsList.clear();
            ownAnimalsList.addAll(relamHelper.queryOwnAnimals(-1));
            myPetAdapter.notifyDataSetChanged();
            // With zero pets the RecyclerView is hidden and tvNull is shown instead.
            if(ownAnimalsList!=null&&ownAnimalsList.size()>0){
                rvMypet.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.GONE);
            }else {
                rvMypet.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        showBannerAd();//显示广告
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // When the extra is missing, choicePet stays 0, which selects edit mode.
        if(getIntent()!=null){
           choicePet= getIntent().getIntExtra("choicePet",0);
        }
        tvTitle.setText(getString(R.string.function4));
        tvDo.setText(R.string.addpet);
        relamHelper = new RelamHelper(this);
        ownAnimalsList = relamHelper.queryOwnAnimals(-1);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMypet.setLayoutManager(manager);
        myPetAdapter=new MyPetAdapter(this,ownAnimalsList);
        rvMypet.setAdapter(myPetAdapter);
        // position is the adapter row index; it is used to index ownAnimalsList directly.
        myPetAdapter.setOnItemClickListener(new MyPetAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                // In pick mode the caller receives the tapped pet's "name" under
                // Constants.RESULTCODE, and this screen finishes.
                if(choicePet!=0){
                    Intent intent=new Intent();
                    intent.putExtra("name",ownAnimalsList.get(position).getName());
                    setResult(Constants.RESULTCODE,intent);
                    finish();
                }else {
                    toAddAnimalsActivity(position);
                }
            }
        });
    }

    /**
     * position -1 means a new pet and is passed on unchanged as the "id" extra. Any other value is
     * a row index that is swapped for the stored pet's id; for example, row 0 holding the pet with
     * id 7 sends id 7.
     */
    private void toAddAnimalsActivity(int position) {
        int id=position;
        if(id!=-1){
            id=ownAnimalsList.get(position).getId();
        }
        Intent intent=new Intent(this,AddAnimalsActivity.class);
        intent.putExtra("id",id);
        ActivityUtils.startActivity(intent);
    }

    /**
     * posLists is reused and holds exactly one pet id per call. The list reloads only on
     * success, so after an error the rows shown stay as they were.
     */
    public void toDelPet(int id) {
        posLists.clear();
        posLists.add(id);
        // 2 = delete operation
        relamHelper.operatingOwnAnimals(2, posLists, null, new OperatingInterface() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort(getString(R.string.delsuccess));
                // The list is reloaded only after the delete succeeds, so the rows shown always
                // match the store.
                toChangeList();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("animals","error:"+e);
                ToastUtils.showShort(getString(R.string.delfail));
            }
        });
    }

    /**
     * The add text, the back arrow and the ad close icon share this handler and are told apart by
     * view id.
     */
    @OnClick({R.id.iv_adclose, R.id.tv_do, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adclose:
                // Hides the whole banner block on this screen; it is shown again only if
                // onAdExposure fires.
                bannerRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_do:
                toAddAnimalsActivity(-1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs after onCreate and again each time the user returns, for example from
     * AddAnimalsActivity, so edits and additions appear without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        toChangeList();
        if(ViewUtils.isCanUseVip(this)||"huawei".equals("huawei")){
            bannerRoot.setVisibility(View.GONE);
        }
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
    public ViewGroup getNativeSView() {
        return null;
    }

    /**
     * rlAd is the only container this screen supplies for ads. The other view getters return null,
     * and getAdType returns an empty array.
     */
    @Override
    public ViewGroup getBannerView() {

        return rlAd;
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    /**
     * A successful ad display reveals bannerRoot, while a load failure or a close click below
     * hides it again.
     */
    @Override
    public void onAdExposure(int type) {
        super.onAdExposure(type);
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals","ok");
    }

    @Override
    public void onLoadFailed(int type) {
        super.onLoadFailed(type);
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals","fail1");
    }

    @Override
    public void onCloseClick(int type) {
        super.onCloseClick(type);
        bannerRoot.setVisibility(View.GONE);
    }
}
