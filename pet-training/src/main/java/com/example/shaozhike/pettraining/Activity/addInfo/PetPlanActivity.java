/*
 * Lists the user's pet training plans on two tabs, in progress and completed, and lets in-progress
 * plans be added, edited and deleted through a dialog. Plans are Matter records read and written
 * through RelamHelper. value holds the current tab, and toChangeList refills the shared matterList
 * that the adapter was built with. Each reload first moves in-progress plans whose end time has
 * passed to completed, and each successful save or delete reloads the list again. The dialog's pet
 * field is filled from MyPetActivity through onActivityResult, and the ad callbacks show or hide
 * the banner container.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.db.Matter;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Adapter.PetPlanAdapter;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.View.TimeView;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PetPlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bt_geton)
    Button btGeton;
    @BindView(R.id.bt_completed)
    Button btCompleted;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.centerview)
    View centerview;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    /**
     * The same instance is handed to PetPlanAdapter in initData. toChangeList refills it in place
     * rather than replacing it, so the adapter's notify call refers to the list it was built with.
     */
    private List<Matter> matterList;
    private List<Matter> inProgressMatters;
    private List<Integer> posLists = new ArrayList<>();
    private PetPlanAdapter petPlanAdapter;
    private RelamHelper relamHelper;
    private AlertDialog alertDialog;
    private TimeView timeView;
    /**
     * Held as a field because onActivityResult writes the chosen pet name into the open dialog.
     */
    private TextView tvChoicepet;
    private int value = 2;//值为1为已完成，值为2为进行中


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_plan);
        ButterKnife.bind(this);
        initData();
    }

    private void toChangeList() {
        // Does nothing until initData has created the adapter; onResume runs after onCreate, so
        // the first visible load still happens.
        if (petPlanAdapter != null) {
            if (matterList == null)
                matterList = new ArrayList<>();
            matterList.clear();
            // Marks in-progress plans past their end time completed. The save is async, so its
            // success reloads the list once more.
            toRefreshPlan();
            // This query runs after toRefreshPlan has only started its saves, so expired plans can
            // still appear on the in-progress tab until a save's onSuccess reloads the list.
            matterList.addAll(relamHelper.queryMatter("isComplete", value));
            petPlanAdapter.notifyDataSetChanged();
            // An empty result hides the list and shows the tvNull placeholder instead.
            if (matterList == null || matterList.size() <= 0) {
                rvPlan.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
            } else {
                rvPlan.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.GONE);
            }
        }
    }

    private void toRefreshPlan() {
        // In-progress plans are checked whichever tab is shown.
        inProgressMatters = relamHelper.queryMatter("isComplete", 2);
        // Each expired plan starts its own save, so several expired plans lead to several reloads;
        // once a plan's stored isComplete is 1, this query no longer returns it.
        for (Matter matter : inProgressMatters) {

            // A plan whose end time has passed is saved as completed (1); once saved, the
            // list reloads with it on the tab it now belongs to. A failed save is ignored.
            if (matter.getEndTime().getTime() < TimeUtils.getNowMills()) {
                // Saved end times are 23:59:59 of the chosen day, so a plan set for a given day
                // stays in progress through that day and is completed at the first reload after
                // midnight.
                matter.setIsComplete(1);
                relamHelper.operatingMatter(1, null, matter, new OperatingInterface() {
                    @Override
                    public void onSuccess() {
                        toChangeList();
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        }


    }

    private void initData() {
        showBannerAd();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        timeView = new TimeView();
        tvTitle.setText(getString(R.string.function6));
        tvDo.setText(getString(R.string.plan1));
        line.setVisibility(View.GONE);
        btGeton.setSelected(true);
        relamHelper = new RelamHelper(this);
        // The first list holds in-progress plans, matching the default value 2 and the selected
        // bt_geton.
        matterList = relamHelper.queryMatter("isComplete", 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPlan.setLayoutManager(linearLayoutManager);
        petPlanAdapter = new PetPlanAdapter(this, matterList);
        rvPlan.setAdapter(petPlanAdapter);
        // Items open the edit dialog only on the in-progress tab; clicks on completed plans are
        // ignored.
        petPlanAdapter.setOnItemClickListener(new PetPlanAdapter.onItemClickListener() {
            @Override
            public void itemClick(int matterId) {
                if (value == 2)
                    toChangePlanDialog(matterId);
            }
        });
    }

    /**
     * matterId -1 opens an empty add dialog. Any other value is treated as the id of an existing
     * Matter, used both for the lookup and for setId on save.
     */
    private void toChangePlanDialog(int matterId) {
        View view = LayoutInflater.from(this).inflate(R.layout.addplandialog, null);
        TextView tvLogtitle = view.findViewById(R.id.tv_logtitle);
        EditText etPlancontent = view.findViewById(R.id.et_plancontent);
        TextView tvPlantime = view.findViewById(R.id.tv_plantime);
        tvChoicepet = view.findViewById(R.id.tv_choicepet);
        TextView tvCencel = view.findViewById(R.id.tv_cencel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        if (matterId != -1) {
            tvLogtitle.setText(getString(R.string.plan8));
            List<Matter> matters = relamHelper.queryMatter(matterId);
            if (matters != null && matters.size() > 0) {
                etPlancontent.setText(matters.get(0).getMatterTitle());
                // The first ten characters keep the yyyy-MM-dd part of TimeUtils' default
                // yyyy-MM-dd HH:mm:ss format; the save handler appends a time again.
                tvPlantime.setText(TimeUtils.millis2String(matters.get(0).getEndTime().getTime()).substring(0, 10));
                tvChoicepet.setText(matters.get(0).getDescription());
            }
        } else {
            tvLogtitle.setText(getString(R.string.plan1));
            tvPlantime.setText(TimeUtils.date2String(new Date()).substring(0, 10));
        }
        alertDialog = new AlertDialog.Builder(this, R.style.dialogPet).create();
        alertDialog.show();
        int width = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Leaves 30dp on each side. For example, on a 1080px-wide screen at density 3, 60dp is
        // 180px, which gives a width of 900px; the height is fixed at 330dp.
        p.width = width - SizeUtils.dp2px(60);
        p.height = SizeUtils.dp2px(330);
        p.gravity = Gravity.CENTER;
        // Clearing this flag lets the EditText in the content view set below bring up the soft
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setAttributes(p);     //设置生效
        alertDialog.getWindow().setContentView(view);
        tvPlantime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeView.toChoiceTimeDialog(PetPlanActivity.this, tvPlantime, 1);

            }
        });
        tvChoicepet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PetPlanActivity.this, MyPetActivity.class);
                intent.putExtra("choicePet", 1);
                // The pet picker reports back through onActivityResult with this same request
                // code.
                startActivityForResult(intent, Constants.REQUESTCODE);
            }
        });
        tvCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plantitle = etPlancontent.getText().toString();
                // Pinning 23:59:59 makes the plan run to the end of the chosen day.
                String plantime = tvPlantime.getText().toString().concat(" 23:59:59");
                String petName = tvChoicepet.getText().toString();
                // An empty title shows a notice and leaves the dialog open; the time and pet are
                // saved as they are shown, even if the pet text is empty.
                if (TextUtils.isEmpty(plantitle)) {
                    ToastUtils.showShort(getString(R.string.plannotice));
                    return;
                }
                Date date = new Date();
                // An edit loads the stored record and overwrites its fields, so anything not set
                // below keeps its saved value.
                Matter matter = matterId == -1 ? new Matter() : relamHelper.queryMatter(matterId).get(0);
                matter.setMatterTitle(plantitle);
                matter.setEndTime(TimeUtils.string2Date(plantime));
                // New plans get a creation time. Edits start from the stored record, so
                // they keep its creation time.
                if (matterId == -1) {
                    matter.setCreatTime(date);
                }else {
                    matter.setId(matterId);
                }
                matter.setDescription(petName);
                matter.setUpdateTime(date);
                matter.setStatus(1);
                // Every save stores the plan as in progress (2).
                matter.setIsComplete(2);
                // Mode 1 with a Matter saves it; toDelMatter uses mode 2 with an id list.
                relamHelper.operatingMatter(1, null, matter, new OperatingInterface() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(getString(R.string.delsuccess));
                        // After a save the view switches to the in-progress tab and reloads, so
                        // the saved plan is visible.
                        toGetOn();
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.i("animals", "error:" + error);
                        ToastUtils.showShort(getString(R.string.delfail));
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_geton, R.id.bt_completed, R.id.tv_do, R.id.iv_adclose})
    public void onViewClicked(View view) {
        // tv_do opens the dialog in add mode with -1; the ad-close image only hides the banner
        // container.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_geton:
                toGetOn();
                break;
            case R.id.bt_completed:
                toCompleted();
                break;
            case R.id.tv_do:
                toChangePlanDialog(-1);
                break;
            case R.id.iv_adclose:
                bannerRoot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Moves the button selection and text colours to the completed tab, then reloads with value 1.
     */
    private void toCompleted() {
        btCompleted.setSelected(true);
        btGeton.setSelected(false);
        btCompleted.setTextColor(getResources().getColor(R.color.button_text_color_white));
        btGeton.setTextColor(getResources().getColor(R.color.normalanimal_color));
        value = 1;
        toChangeList();
    }

    /**
     * Mirrors toCompleted for the in-progress tab with value 2; the save handler also calls it so
     * that new plans are shown.
     */
    private void toGetOn() {
        btGeton.setSelected(true);
        btCompleted.setSelected(false);
        btCompleted.setTextColor(getResources().getColor(R.color.normalanimal_color));
        btGeton.setTextColor(getResources().getColor(R.color.button_text_color_white));
        value = 2;
        toChangeList();
    }

    /**
     * matterId is passed as the id to delete, in a one-element list that is reused between calls.
     */
    public void toDelMatter(int matterId) {
        posLists.clear();
        posLists.add(matterId);
        // On success the current tab is reloaded; on failure only a toast and a log entry follow,
        // and the list is left as it was.
        relamHelper.operatingMatter(2, posLists, null, new OperatingInterface() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort(getString(R.string.delsuccess));
                toChangeList();
            }

            @Override
            public void onError(Throwable error) {
                Log.i("animals", "error:" + error);
                ToastUtils.showShort(getString(R.string.delfail));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the pet picker started by the dialog is handled here; every other
        // result goes only to super.
        if (resultCode == Constants.RESULTCODE && requestCode == Constants.REQUESTCODE) {
            if (data != null) {
                String name = data.getStringExtra("name");
                Log.i("animals", "error:" + name);
                // The name is dropped if the dialog has been closed, since tvChoicepet then
                // belongs to a dismissed view.
                if (alertDialog != null&&alertDialog.isShowing()) {
                    tvChoicepet.setText(name);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, including after onCreate and
        // on return from MyPetActivity, so expired plans are completed here as well.
        toChangeList();
        if (ViewUtils.isCanUseVip(this) ||"huawei".equals("huawei")) {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    /**
     * rlAd is the container the banner goes into; the other ad slots return null.
     */
    @Override
    public ViewGroup getBannerView() {
        return rlAd;

    }

    @Override
    public ViewGroup getNativeSView() {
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
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    /**
     * A failed load hides the whole banner area; onAdExposure makes it visible again when an ad is
     * shown.
     */
    @Override
    public void onLoadFailed(int adtype) {
        super.onLoadFailed(adtype);
        bannerRoot.setVisibility(View.GONE);
        Log.i("animals","fail1");
    }

    @Override
    public void onCloseClick(int adtype) {
        super.onCloseClick(adtype);
        bannerRoot.setVisibility(View.GONE);
    }
    @Override
    public void onAdExposure(int adtype) {
        super.onAdExposure(adtype);
        bannerRoot.setVisibility(View.VISIBLE);
        Log.i("animals","ok");
    }
}
