/*
 * Home screen that routes taps to the app's other screens and runs press-and-hold sound playback
 * for a person button and an animal button. On create it shows a blocking dialog while a sound
 * pool loads on a background thread, binds two sound services through the application context, and
 * caches the animation drawables of its images. Releasing a button measures the hold, then either
 * asks the dog or cat service to play for that duration, capped at MAX_RECORD_TIME, or plays a
 * random local clip and shows the string at the same index. Banner visibility depends on VIP
 * status and on ad callbacks that set isLoadBannerOk, which onResume reads.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.Interfaces.IMBinder;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService2;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.example.shaozhike.pettraining.Utils.WxUtils;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.iv_tuia)
    ImageView ivTuia;
    @BindView(R.id.iv_adclose)
    ImageView ivAdclose;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_pet)
    RelativeLayout rlPet;
    @BindView(R.id.rl_game)
    RelativeLayout rlGame;
    @BindView(R.id.rl_bookkeeping)
    RelativeLayout rlBookkeeping;
    @BindView(R.id.rl_doginfo)
    RelativeLayout rlDoginfo;
    @BindView(R.id.rl_catinfo)
    RelativeLayout rlCatinfo;
    @BindView(R.id.rl_train)
    RelativeLayout rlTrain;
    @BindView(R.id.rl_sound)
    RelativeLayout rlSound;

    @BindView(R.id.animal_image)
    ImageView animalImage;
    @BindView(R.id.animalText)
    TextView animalText;
    @BindView(R.id.animalBtn)
    Button animalBtn;
    @BindView(R.id.onetitle)
    TextView onetitle;
    @BindView(R.id.twotitle)
    TextView twotitle;
    @BindView(R.id.changanimal)
    Button changanimal;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.personimage)
    ImageView personimage;
    @BindView(R.id.personText)
    TextView personText;
    @BindView(R.id.personBtn)
    Button personBtn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.animal_recordRelat)
    RelativeLayout animalRecordRelat;
    @BindView(R.id.animal_recordimage)
    ImageView animalRecordimage;
    @BindView(R.id.recordRelat)
    RelativeLayout recordRelat;
    @BindView(R.id.recordimage)
    ImageView recordimage;
    @BindView(R.id.person_kuang)
    RelativeLayout personKuang;
    @BindView(R.id.animal_kuang)
    RelativeLayout animalKuang;
    @BindView(R.id.topRelat)
    RelativeLayout topRelat;


    @BindView(R.id.rl_tuia)
    RelativeLayout rlTuia;
    @BindView(R.id.rl_petplan)
    RelativeLayout rlPetplan;
    @BindView(R.id.rl_traintutorial)
    RelativeLayout rlTraintutorial;
    @BindView(R.id.tv_wxmini)
    ImageView tvWxmini;
    @BindView(R.id.close_tuia)
    ImageView closeTuia;
    @BindView(R.id.im_function1)
    ImageView imFunction1;
    @BindView(R.id.im_function2)
    ImageView imFunction2;
    @BindView(R.id.im_function3)
    ImageView imFunction3;
    @BindView(R.id.im_function4)
    ImageView imFunction4;
    @BindView(R.id.im_function5)
    ImageView imFunction5;
    @BindView(R.id.im_function6)
    ImageView imFunction6;
    @BindView(R.id.im_function7)
    ImageView imFunction7;
    @BindView(R.id.im_function8)
    ImageView imFunction8;
    @BindView(R.id.im_function9)
    ImageView imFunction9;


    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.bannerRoot)
    RelativeLayout bannerRoot;
    /**
     * Set on ACTION_DOWN and on ACTION_UP or ACTION_CANCEL in onTouch; their difference is the
     * hold length that decides whether a release is too short (under 1500 ms).
     */
    private long endTime, startTime;
    private long MAX_RECORD_TIME = 3000;  //设置最长时间
    /**
     * Animation of whatever drawable animalImage currently holds; toChangAnimalVoice replaces it
     * when the image resource changes, and onTouch stops it on press and starts it after a valid
     * animal-button release.
     */
    private AnimationDrawable animalDrawable;
    private AnimationDrawable personanimation;
    /**
     * Null until the first play(); play releases the previous instance before creating the next,
     * onTouch only stops and resets it on press, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Loaded lazily from the animal_translate string array on the first showTranslateResult, and
     * indexed with the same index as mResources.
     */
    private String[] catTranslateArrays;
    private RelamHelper relamHelper;
    /**
     * Only counts up to 3, so the low-volume warning can appear on the first three releases at
     * most.
     */
    private int clickCount = 0;
    /**
     * Raw audio resource ids, filled once through loadResource when play() finds it empty; its
     * order defines the index shared with catTranslateArrays.
     */
    private List<Integer> mResources = new ArrayList<>();
    /**
     * False at start, so the dog image and texts set in the layout apply until changanimal is
     * first pressed; each press flips it.
     */
    private boolean isCatVoice;
    private IMBinder myDogBinder, myCatBinder;  //狗、猫服务
    private AnimationDrawable personrecordDrawable;
    private AnimationDrawable animalrecordDrawable;
    /**
     * Created in initData; their onServiceConnected fills myDogBinder or myCatBinder, and these
     * same instances must be passed to unbindService.
     */
    private DogMyConn dogconn;
    private CatMyConn catconn;
    /**
     * Non-cancelable dialog built in loadData and dismissed by the sound pool's load listener.
     */
    private AlertDialog progressDialog;
    /**
     * Holds the return value of the last bindService call in initData and gates the unbinding in
     * onDestroy.
     */
    private boolean bindService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs after setContentView so the @BindView fields resolve against the inflated layout,
        // and before initData, which dereferences them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VIP users get both ad areas hidden; otherwise the promo area is shown, and the banner
        // only when an earlier onAdExposure set isLoadBannerOk.
        if (null != bannerRoot && null != rlTuia) {
            if (ViewUtils.isCanUseVip(this)) {
                bannerRoot.setVisibility(View.GONE);
                rlTuia.setVisibility(View.GONE);
            } else {
                rlTuia.setVisibility(View.VISIBLE);
                if (isLoadBannerOk) {
                    bannerRoot.setVisibility(View.VISIBLE);
                }
            }
        }
        //渠道: huawei
        if ("huawei".equals("huawei")) {
            bannerRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the banner, status bar, database helper, sound loading and notices, then binds both
     * sound services and caches animation drawables. onTouch calls it again when a binder is
     * missing, so every step reruns in that case, including a new progress dialog and new
     * connection objects.
     */
    private void initData() {

        showBannerAd();

        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        initFirstData();
        loadData();
        ViewUtils.initNotice(this);

        tvTitle.setText(getString(R.string.app_name));
        //绑定狗
        Intent intent = new Intent(this, SoundsResourceLoadService2.class);
        dogconn = new DogMyConn();
        // Binding goes through the application context, so unbinding must use that same context,
        // as onTouch and onDestroy do; BIND_AUTO_CREATE creates the service if needed. The binder
        // arrives later in DogMyConn.onServiceConnected, not when this call returns.
        bindService = MyApplication.getAppContext().bindService(intent, dogconn, BIND_AUTO_CREATE);

        //绑定猫
        Intent intent1 = new Intent(this, SoundsResourceLoadService.class);
        catconn = new CatMyConn();
        // This assignment overwrites the dog result, so bindService reflects only the cat binding.
        bindService = MyApplication.getAppContext().bindService(intent1, catconn, BIND_AUTO_CREATE);


        // Loads the GIF into ivTuia, cropped to fill it; DiskCacheStrategy.RESOURCE caches the
        // decoded, transformed result on disk rather than the source data.
        GlideApp.with(this)
                .asGif()
                .load(R.drawable.tuia1_3)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivTuia);

        // Each cast holds only because the resource set just before is an animation-list drawable.
        // Note the pairing: animalrecordDrawable animates recordimage, which is shown for the
        // person button, while personrecordDrawable animates animalRecordimage.
        recordimage.setImageResource(R.drawable.anim_recording);
        animalrecordDrawable = (AnimationDrawable) recordimage.getDrawable();
        animalImage.setImageResource(R.drawable.anim_doganimal);
        animalDrawable = (AnimationDrawable) animalImage.getDrawable();
        personimage.setImageResource(R.drawable.anim_person);
        personanimation = (AnimationDrawable) personimage.getDrawable();

        animalRecordimage.setImageResource(R.drawable.anim_recording);
        personrecordDrawable = (AnimationDrawable) animalRecordimage.getDrawable();

        // Both buttons share onTouch, which tells them apart by view id.
        animalBtn.setOnTouchListener(this);
        personBtn.setOnTouchListener(this);

    }

    //首次加载数据
    private void initFirstData() {
        // The helper is kept in relamHelper, and initFirstAnimalsData runs synchronously on the UI
        // thread before loadData starts the sound loading.
        relamHelper = new RelamHelper(this);
        relamHelper.initFirstAnimalsData();
    }

    /**
     * Shows a dialog the user cannot cancel, then loads sounds off the UI thread so the dialog can
     * render. SoundPool calls the load-complete listener once per loaded sample, so the first
     * completed sample closes the dialog.
     */
    private void loadData() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dilog_progressbar, null);
        TextView title = inflate.findViewById(R.id.textTitle);
        title.setText("音频数据初始化加载中...");
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(inflate).setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loaddata runs before the listener is attached; both calls go through the same
                // singleton's soundPool.
                SoundPoolUtils.getInstance(MyApplication.getAppContext()).loaddata();
                SoundPoolUtils.getInstance(MyApplication.getAppContext()).soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        progressDialog.dismiss();
                    }
                });

            }
        }).start();

    }


    /**
     * One handler serves every view id listed in the annotation; an id added there needs a
     * matching case here, or its click does nothing.
     */
    @OnClick({R.id.iv_setting, R.id.tv_wxmini, R.id.rl_traintutorial, R.id.rl_petplan, R.id.iv_adclose, R.id.iv_tuia, R.id.rl_pet, R.id.rl_game, R.id.rl_bookkeeping, R.id.rl_doginfo, R.id.changanimal, R.id.rl_catinfo, R.id.close_tuia, R.id.rl_sound, R.id.rl_train})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_setting:
                //设置
                ActivityUtils.startActivity(this, SettingActivity.class);
                break;
            case R.id.close_tuia:
                // Hides only the promo area; onResume makes it visible again for non-VIP users.
                rlTuia.setVisibility(View.GONE);
                break;
            case R.id.tv_wxmini:
                WxUtils.toWxProgram();
                break;
            case R.id.rl_traintutorial:
                ActivityUtils.startActivity(this, TrainingCourseActivity.class);
                break;
            case R.id.rl_petplan:
                ActivityUtils.startActivity(this, PetPlanActivity.class);
                break;
            case R.id.iv_adclose:
                // Unlike onCloseClick, this leaves isLoadBannerOk as it is.
                bannerRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_tuia:
                //按渠道选择广告位, 当前渠道为 huawei
                String url = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=271100";
                if ("vivo".equals("huawei")) {
                    url = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=267863";
                }
                if ("oppo".equals("huawei")) {
                    url = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=271100";
                }
                if ("xiaomi".equals("huawei")) {
                    url = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=271101";
                }
                if ("huawei".equals("huawei")) {
                    url = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=271107";
                }
                // The web screen receives the url, a title and sign 2 as extras.
                intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("title", getString(R.string.benefitsTitle));
                intent.putExtra("sign", 2);
                startActivity(intent);
                break;
            case R.id.rl_pet:
                //我的宠物
                ActivityUtils.startActivity(this, MyPetActivity.class);

                break;
            case R.id.rl_game:
                //游戏中心
                ActivityUtils.startActivity(this, GameActivity.class);
                break;
            case R.id.rl_bookkeeping:
                //记账中心
                ActivityUtils.startActivity(this, BookkeepingActivity.class);

                break;
            case R.id.rl_doginfo:
                //狗百科
                intent = new Intent(this, AnimalEncyclopediaActivity.class);
                // The same screen is opened with sign 1 from rl_doginfo and sign 2 from
                // rl_catinfo; that extra is the only difference between the two cases.
                intent.putExtra("sign", 1);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.changanimal:
                //切换动物回调语音
                toChangAnimalVoice();
                break;
            case R.id.rl_catinfo:
                //猫百科
                intent = new Intent(this, AnimalEncyclopediaActivity.class);
                intent.putExtra("sign", 2);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.rl_train:
                //自动训练
                ActivityUtils.startActivity(this, TrainActivity.class);
                break;
            case R.id.rl_sound:
                //声音库
                ActivityUtils.startActivity(this, SoundActivity.class);
                break;


        }

    }

    /**
     * Flips isCatVoice and swaps the animal image and labels. setImageResource replaces the
     * drawable, so the old animation is stopped and animalDrawable is read again from the new
     * image before being started; otherwise later stop and start calls would act on a drawable no
     * longer shown.
     */
    private void toChangAnimalVoice() {
        isCatVoice = !isCatVoice;

        if (isCatVoice) {
            animalImage.setImageResource(R.drawable.anim_catanimal);
            changanimal.setText("切换成狗叫");
            animalBtn.setText("长按录猫叫");
            onetitle.setText("小猫说:");
        } else {
            animalImage.setImageResource(R.drawable.anim_doganimal);
            changanimal.setText("切换成猫叫");
            animalBtn.setText("长按录狗叫");
            onetitle.setText("小狗说:");
        }
        if (null != animalDrawable) {
            animalDrawable.stop();
            animalDrawable = null;

        }
        animalDrawable = (AnimationDrawable) animalImage.getDrawable();
        animalDrawable.start();

    }

    /**
     * A press stops every running sound and animation and shows a recording frame; a release hides
     * it and acts on the hold length. Returning false leaves the event unconsumed, so the button's
     * own touch handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下按钮
                if (null != myDogBinder) {
                    myDogBinder.stopVoice();
                }
                if (null != myCatBinder) {
                    myCatBinder.stopVoice();
                }
                if (animalDrawable.isRunning()) {
                    animalDrawable.stop();
                }
                if (personanimation.isRunning()) {
                    personanimation.stop();
                }
                if (null != mediaPlayer) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                // The person button records without a check; the animal button needs VIP, and
                // otherwise the VIP screen opens instead of the recording frame. startTime is set
                // in both cases.
                if (view.getId() == R.id.personBtn) {
                    startRecordAniamal(true);
                } else {
                    if (!ViewUtils.isCanUseVip(this)) {
                        startActivity(new Intent(this, VipActivity.class));
                    } else {
                        startRecordAniamal(false);
                    }
                }
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //松开按钮
                stopRecordAniamal();
                endTime = System.currentTimeMillis();
                //统计录音的次数
                if (clickCount < 3) {
                    clickCount++;
                    if (Utils.getSystemVoice(this) < Utils.getMaxSystemVoice(this) / 3) {
                        ToastUtils.showShort("当前音量过低,请调节音量");
                    }
                }

                if (view.getId() == R.id.personBtn) {
                    //录音
                    if (endTime - startTime < 1500) {
                        ToastUtils.showShort(getString(R.string.dog_recoding_short));
                    } else {
                        personanimation.start();
                        personKuang.setVisibility(View.VISIBLE);
                        if (isCatVoice) {
                            if (myCatBinder != null) {
                                // Play length is the hold time capped at MAX_RECORD_TIME: a 2400
                                // ms hold passes about 2400, a 5000 ms hold passes 3000. Elapsed
                                // time is read again here instead of using endTime, so it runs a
                                // few ms longer.
                                if ((System.currentTimeMillis() - startTime) > MAX_RECORD_TIME) {
                                    myCatBinder.startVoice(MAX_RECORD_TIME);
                                } else {
                                    myCatBinder.startVoice(System.currentTimeMillis() - startTime);
                                }
                                personText.setText("喵喵喵");

                            } else {
                                // With no cat binder, both connections are unbound and initData
                                // rebinds and reinitialises everything; the retry below plays only
                                // if myCatBinder has been set by then.
                                MyApplication.getAppContext().unbindService(catconn);
                                MyApplication.getAppContext().unbindService(dogconn);
                                initData();
                                if (myCatBinder != null) {
                                    if ((System.currentTimeMillis() - startTime) > MAX_RECORD_TIME) {
                                        myCatBinder.startVoice(MAX_RECORD_TIME);
                                    } else {
                                        myCatBinder.startVoice(System.currentTimeMillis() - startTime);
                                    }
                                }
                            }
                        } else {
                            if (myDogBinder != null) {
                                if ((System.currentTimeMillis() - startTime) > MAX_RECORD_TIME) {
                                    myDogBinder.startVoice(MAX_RECORD_TIME);
                                } else {
                                    myDogBinder.startVoice(System.currentTimeMillis() - startTime);
                                }
                                personText.setText("汪汪汪");

                            } else {
                                // Same recovery as the cat branch, with the unbinding order
                                // reversed.
                                MyApplication.getAppContext().unbindService(dogconn);
                                MyApplication.getAppContext().unbindService(catconn);
                                initData();
                                if (myDogBinder != null) {
                                    if ((System.currentTimeMillis() - startTime) > MAX_RECORD_TIME) {
                                        myDogBinder.startVoice(MAX_RECORD_TIME);
                                    } else {
                                        myDogBinder.startVoice(System.currentTimeMillis() - startTime);
                                    }
                                }
                            }

                        }

                    }
                } else if (ViewUtils.isCanUseVip(this)) {
                    if (endTime - startTime < 1500)
                        ToastUtils.showShort(getString(R.string.dog_recoding_short));
                    else {
                        animalDrawable.start();
                        animalKuang.setVisibility(View.VISIBLE);
                        play();
                    }

                }

                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Shows the recording frame for the pressed side and hides both result frames, so an earlier
     * result disappears when a new recording starts.
     */
    public void startRecordAniamal(boolean isPerson) {
        if (isPerson) {
            recordRelat.setVisibility(View.VISIBLE);
            animalrecordDrawable.start();
        } else {
            animalRecordRelat.setVisibility(View.VISIBLE);
            personrecordDrawable.start();
        }
        personKuang.setVisibility(View.GONE);
        animalKuang.setVisibility(View.GONE);

    }

    /**
     * Stops both recording animations and hides both frames whichever button was pressed, so one
     * call ends either recording.
     */
    public void stopRecordAniamal() {
        animalrecordDrawable.stop();
        personrecordDrawable.stop();
        recordRelat.setVisibility(View.GONE);
        animalRecordRelat.setVisibility(View.GONE);
    }


    /**
     * Picks a uniform random index in [0, size) and uses it for both the clip and the text: with
     * the 45 CN clips nextInt returns 0 to 44, and index 7 plays v8 and shows the eighth string.
     */
    private void play() {
        if (mResources.size() == 0) {
            loadResource();
        }
        // The previous player is stopped and released before a new one is created for the
        // chosen sound.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        int i = new Random().nextInt(mResources.size());
        mediaPlayer = MediaPlayer.create(this, mResources.get(i));
        mediaPlayer.start();
        showTranslateResult(i);
    }

    //初始化语言下标,国内国外的数据
    private void loadResource() {
        // The region is read once, when the list is first filled, so a later locale change keeps
        // the earlier list. CN gets 45 clips, v1 to v45 in order; any other region gets 40 clips
        // whose numbering skips some values.
        if (getRegionCode().equalsIgnoreCase("CN")) {
            mResources.add(R.raw.v1);
            mResources.add(R.raw.v2);
            mResources.add(R.raw.v3);
            mResources.add(R.raw.v4);
            mResources.add(R.raw.v5);
            mResources.add(R.raw.v6);
            mResources.add(R.raw.v7);
            mResources.add(R.raw.v8);
            mResources.add(R.raw.v9);
            mResources.add(R.raw.v10);
            mResources.add(R.raw.v11);
            mResources.add(R.raw.v12);
            mResources.add(R.raw.v13);
            mResources.add(R.raw.v14);
            mResources.add(R.raw.v15);
            mResources.add(R.raw.v16);
            mResources.add(R.raw.v17);
            mResources.add(R.raw.v18);
            mResources.add(R.raw.v19);
            mResources.add(R.raw.v20);
            mResources.add(R.raw.v21);
            mResources.add(R.raw.v22);
            mResources.add(R.raw.v23);
            mResources.add(R.raw.v24);
            mResources.add(R.raw.v25);
            mResources.add(R.raw.v26);
            mResources.add(R.raw.v27);
            mResources.add(R.raw.v28);
            mResources.add(R.raw.v29);
            mResources.add(R.raw.v30);
            mResources.add(R.raw.v31);
            mResources.add(R.raw.v32);
            mResources.add(R.raw.v33);
            mResources.add(R.raw.v34);
            mResources.add(R.raw.v35);
            mResources.add(R.raw.v36);
            mResources.add(R.raw.v37);
            mResources.add(R.raw.v38);
            mResources.add(R.raw.v39);
            mResources.add(R.raw.v40);
            mResources.add(R.raw.v41);
            mResources.add(R.raw.v42);
            mResources.add(R.raw.v43);
            mResources.add(R.raw.v44);
            mResources.add(R.raw.v45);
        } else {
            mResources.add(R.raw.e_1);
            mResources.add(R.raw.e_2);
            mResources.add(R.raw.e_3);
            mResources.add(R.raw.e_5);
            mResources.add(R.raw.e_7);
            mResources.add(R.raw.e_8);
            mResources.add(R.raw.e_9);
            mResources.add(R.raw.e_10);
            mResources.add(R.raw.e_11);
            mResources.add(R.raw.e_12);
            mResources.add(R.raw.e_19);
            mResources.add(R.raw.e_21);
            mResources.add(R.raw.e_24);
            mResources.add(R.raw.e_25);
            mResources.add(R.raw.e_26);
            mResources.add(R.raw.e_27);
            mResources.add(R.raw.e_28);
            mResources.add(R.raw.e_29);
            mResources.add(R.raw.e_33);
            mResources.add(R.raw.e_35);
            mResources.add(R.raw.e_37);
            mResources.add(R.raw.e_38);
            mResources.add(R.raw.e_39);
            mResources.add(R.raw.e_41);
            mResources.add(R.raw.e_42);
            mResources.add(R.raw.e_43);
            mResources.add(R.raw.e_44);
            mResources.add(R.raw.e_46);
            mResources.add(R.raw.e_48);
            mResources.add(R.raw.e_49);
            mResources.add(R.raw.e_50);
            mResources.add(R.raw.e_53);
            mResources.add(R.raw.e_54);
            mResources.add(R.raw.e_55);
            mResources.add(R.raw.e_56);
            mResources.add(R.raw.e_57);
            mResources.add(R.raw.e_60);
            mResources.add(R.raw.e_61);
            mResources.add(R.raw.e_63);
            mResources.add(R.raw.e_68);

        }
    }

    //展示翻译结果
    public void showTranslateResult(int i) {
        // animal_translate must have at least as many entries as the longer clip list (45), or an
        // index coming from play throws ArrayIndexOutOfBoundsException.
        if (null == catTranslateArrays) {
            catTranslateArrays = getResources().getStringArray(R.array.animal_translate);
        }
        animalText.setText(catTranslateArrays[i]);

    }

    /**
     * On API 24 and above the first entry of the default locale list is used, on earlier versions
     * the default Locale; a null country falls back to CN.
     */
    public String getRegionCode() {
        String countryCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                LocaleList.getDefault().get(0).getCountry() : Locale.getDefault().getCountry();
        if (countryCode == null) countryCode = "CN";
        return countryCode;
    }

    /**
     * Stores the binder once the service connects; until then myDogBinder stays null and onTouch
     * takes its rebinding path. A disconnect leaves the old reference in place.
     */
    private class DogMyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myDogBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Cat counterpart of DogMyConn, filling myCatBinder instead.
     */
    private class CatMyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myCatBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * A second back press within 2000 ms finishes the activity: a press at t shows the toast and
     * sets exitTime to t, then a press at t+1500 finishes, while one at t+2500 shows the toast
     * again and restarts the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds through the application context that did the binding, and clears the flag so the
        // unbinding runs only once.
        if (bindService) {
            MyApplication.getAppContext().unbindService(dogconn);
            MyApplication.getAppContext().unbindService(catconn);
            bindService = false;
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Banner ads are placed into rlAd.
     */
    @Override
    public ViewGroup getBannerView() {
        return rlAd;
    }

    private boolean isLoadBannerOk = false;

    /**
     * Records that a banner was shown, so onResume can make bannerRoot visible again after
     * returning.
     */
    @Override
    public void onAdExposure(int adId) {
        super.onAdExposure(adId);
        bannerRoot.setVisibility(View.VISIBLE);
        isLoadBannerOk = true;
        Log.i("animals", "ok onAdExposure");
    }

    @Override
    public void onLoadFailed(int adId) {
        // Failure and close both clear the flag, so onResume keeps the banner hidden afterwards.
        super.onLoadFailed(adId);
        bannerRoot.setVisibility(View.GONE);
        isLoadBannerOk = false;
        Log.i("animals", "fail1");
    }

    @Override
    public void onCloseClick(int adId) {
        super.onCloseClick(adId);
        Log.i("animals", "onCloseClick   ");
        bannerRoot.setVisibility(View.GONE);
        isLoadBannerOk = false;
    }

    @Override
    public ViewGroup getNativeLView() {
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
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public String[] getAdType() {
        return new String[]{};
    }

}
