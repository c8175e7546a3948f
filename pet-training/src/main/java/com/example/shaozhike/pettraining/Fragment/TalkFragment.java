/*
 * Runs a talk screen with two hold-to-record buttons, each driving record animations and a spoken
 * or barked reply. onCreate binds a dog sound service and a cat sound service through the
 * application context, and their IMBinder handles arrive asynchronously in DogMyConn and
 * CatMyConn, so either may still be null when a button is touched. Pressing a button stops any
 * sound and animation in progress and starts a recording animation. Releasing it checks how long
 * it was held: the person button asks the dog or cat binder, chosen by isCatVoice, to play, and
 * the animal button plays a random local clip with its matching text. onDestroy unbinds both
 * services and releases the player.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Interfaces.IMBinder;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService2;
import com.example.shaozhike.pettraining.Utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TalkFragment extends Fragment implements View.OnTouchListener {
    public RelativeLayout animal_recordRelat;
    public ImageView animal_recordimage;
    private TextView onetitle;
    private boolean isPersonVoice;
    private boolean isCatVoice; // true 为猫叫
    private Button mChangeBtn;
    private Button animalBtn;
    private Button personBtn;
    private ImageView iv_mai;
    private ImageView animalImage;
    private ImageView personImage;
    private AnimationDrawable animalDrawable;
    private AnimationDrawable animalrecordDrawable;
    private AnimationDrawable personanimation;
    private AnimationDrawable personrecordDrawable;
    private RelativeLayout recordRelat;
    private RelativeLayout animalKuang;
    private RelativeLayout personKuang;
    private TextView personText, animalText;
    /**
     * startTime is set on ACTION_DOWN and endTime on release, so their difference is the hold time
     * in milliseconds.
     */
    private long startTime, endTime;
    /**
     * Upper bound in milliseconds on the duration passed to startVoice: a 4200 ms hold is sent as
     * 3000, and a 2100 ms hold is sent as about 2100.
     */
    private long MAX_RECORD_TIME = 3000; //最长录音时长
    /**
     * Holds the result of the most recent bindService call only, and onDestroy unbinds both
     * connections when it is true.
     */
    private boolean bindService;
    private DogMyConn dogconn;
    private CatMyConn catconn;
    private IMBinder myDogBinder;
    private IMBinder myCatBinder;
    /**
     * Player for the current translation clip, replaced on each play and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Filled from R.array.animal_translate on first use by showTranslateResult.
     */
    private String[] catTranslateArrays;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here, before the view exists, gives both services time to connect before the
        // first touch.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's XML layout params are not applied
        // against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_talk, null);
        initView(view);
        return view;
    }

    /**
     * 绑定狗叫和猫叫的声音服务
     */
    private void initData() {
        // Dog sounds come from SoundsResourceLoadService2 and cat sounds from
        // SoundsResourceLoadService, and BIND_AUTO_CREATE creates each service if it is not
        // running.
        Intent intent = new Intent(MyApplication.getAppContext(), SoundsResourceLoadService2.class);
        dogconn = new DogMyConn();
        bindService = MyApplication.getAppContext().bindService(intent, dogconn, Context.BIND_AUTO_CREATE);

        // Both bindings go through the application context, so every unbindService call in this
        // class uses that same context.
        Intent intents = new Intent(getActivity(), SoundsResourceLoadService.class);
        catconn = new CatMyConn();
        bindService = MyApplication.getAppContext().bindService(intents, catconn, Context.BIND_AUTO_CREATE);
    }

    public void initView(View v) {
        mChangeBtn = v.findViewById(R.id.changanimal);
        animalBtn = v.findViewById(R.id.animalBtn);
        personBtn = v.findViewById(R.id.personBtn);
        personText = v.findViewById(R.id.personText);
        animalText = v.findViewById(R.id.animalText);
        recordRelat = v.findViewById(R.id.recordRelat);
        iv_mai = v.findViewById(R.id.recordimage);
        animalImage = v.findViewById(R.id.animal_image);
        personImage = v.findViewById(R.id.personimage);
        animalKuang = v.findViewById(R.id.animal_kuang);
        personKuang = v.findViewById(R.id.person_kuang);
        onetitle = v.findViewById(R.id.onetitle);

        // getDrawable returns the drawable built from the resource just set, so each fetch must
        // follow its setImageResource, and the cast needs that resource to be an animation list.
        iv_mai.setImageResource(R.drawable.anim_recording);
        animalrecordDrawable = (AnimationDrawable) iv_mai.getDrawable();
        animalImage.setImageResource(R.drawable.anim_doganimal);
        animalDrawable = (AnimationDrawable) animalImage.getDrawable();
        personImage.setImageResource(R.drawable.anim_person);
        personanimation = (AnimationDrawable) personImage.getDrawable();

        mChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在猫叫和狗叫之间切换
                isCatVoice = !isCatVoice;
                // isCatVoice starts false, so the screen opens in dog mode and the first tap
                // switches to cat.
                if (isCatVoice) {
                    animalImage.setImageResource(R.drawable.anim_catanimal);
                    mChangeBtn.setText("切换成狗叫");
                    animalBtn.setText("长按录猫叫");
                    onetitle.setText("小猫说:");
                } else {
                    animalImage.setImageResource(R.drawable.anim_doganimal);
                    mChangeBtn.setText("切换成猫叫");
                    animalBtn.setText("长按录狗叫");
                    onetitle.setText("小狗说:");
                }
                // setImageResource has replaced the drawable, so the old reference is stopped and
                // dropped. The new one is then fetched from the ImageView, because starting the
                // old reference would animate a drawable no longer shown.
                if (animalDrawable != null) {
                    animalDrawable.stop();
                    animalDrawable = null;
                }

                animalDrawable = (AnimationDrawable) animalImage.getDrawable();
                animalDrawable.start();
            }
        });
        // Both buttons share onTouch, which tells them apart by view id.
        personBtn.setOnTouchListener(this);
        animalBtn.setOnTouchListener(this);
        animal_recordRelat = v.findViewById(R.id.animal_recordRelat);
        animal_recordimage = v.findViewById(R.id.animal_recordimage);
        animal_recordimage.setImageResource(R.drawable.anim_recording);
        // personrecordDrawable is the animation on animal_recordimage, and
        // startRecordAniamal(false) starts it for the animal button.
        personrecordDrawable = (AnimationDrawable) animal_recordimage.getDrawable();
    }

    /**
     * 选择宠物开始录音
     */
    public void startRecordAniamal(boolean personOrAnimal) {
        //开启动画
        if (personOrAnimal)// true 是人
        {
            // true (person button) shows recordRelat and runs the animation on recordimage, while
            // false shows animal_recordRelat and runs the one on animal_recordimage.
            recordRelat.setVisibility(View.VISIBLE);
            animalrecordDrawable.start();
        } else {
            animal_recordRelat.setVisibility(View.VISIBLE);
            personrecordDrawable.start();
        }
        // Both reply bubbles are hidden, so the previous answer disappears while recording.
        personKuang.setVisibility(View.GONE);
        animalKuang.setVisibility(View.GONE);
    }

    /**
     * 停止录音动画
     */
    public void stopRecordAniamal() {
        //并关闭
        animalrecordDrawable.stop();
        // Stops both record animations and hides both panels whichever button started them, so one
        // call serves a release or a cancel from either button.
        personrecordDrawable.stop();
        recordRelat.setVisibility(View.GONE);
        animal_recordRelat.setVisibility(View.GONE);
    }

    /**
     * Counts releases across both buttons, and only the first three check the volume.
     */
    int clickCount = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press: silence both services, both reply animations and the local player, so a
                // new recording starts from a quiet screen.
                if (myDogBinder != null) {
                    myDogBinder.stopVoice();
                }
                if (myCatBinder != null) {
                    myCatBinder.stopVoice();
                }
                if (animalDrawable.isRunning()) {
                    animalDrawable.stop();
                }
                if (personanimation.isRunning()) {
                    personanimation.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                if (v.getId() == (R.id.personBtn)) {
                    startRecordAniamal(true);
                } else {
                    startRecordAniamal(false);
                }
                // Taken after the animation starts, so the hold time covers only the press itself.
                startTime = System.currentTimeMillis();
                break;
            // A cancelled gesture is handled like a release, so the record animation always stops.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopRecordAniamal();
                endTime = System.currentTimeMillis();
                if (clickCount < 3) {
                    clickCount++;
                    // With a maximum volume of 15, integer division gives a threshold of 5, so a
                    // volume of 4 shows the toast and 5 does not.
                    if (Utils.getSystemVoice(getContext()) < Utils.getMaxSystemVoice(getContext()) / 3) {
                        ToastUtils.showShort("当前音量过低,请调节音量");
                    }
                }
                if (v.getId() == (R.id.personBtn)) {
                    // Holds shorter than 1500 ms show a toast and play nothing, and the reply
                    // bubble stays hidden because startRecordAniamal hid it.
                    if (endTime - startTime < 1500) {
                        ToastUtils.showShort(getString(R.string.dog_recoding_short));
                    } else {
                        //开启动画
                        personanimation.start();
                        //显示对话框
                        personKuang.setVisibility(View.VISIBLE);
                        // Person button: the animal answers through the service chosen by
                        // isCatVoice.
                        if (isCatVoice) {
                            if (myCatBinder != null) {
                                // The hold is measured again here from the current time rather
                                // than from endTime, and capped at MAX_RECORD_TIME.
                                if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                                    myCatBinder.startVoice(MAX_RECORD_TIME);
                                } else {
                                    myCatBinder.startVoice(System.currentTimeMillis() - startTime);
                                }
                                // personText changes only when a binder was present and playback
                                // was requested.
                                personText.setText("喵喵喵");
                            } else {
                                // Without a binder, both connections are dropped and initData
                                // binds both services again. The new binder is delivered later
                                // through CatMyConn.
                                MyApplication.getAppContext().unbindService(catconn);
                                MyApplication.getAppContext().unbindService(dogconn);
                                initData();
                                if (myCatBinder != null) {
                                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                                        myCatBinder.startVoice(MAX_RECORD_TIME);
                                    } else {
                                        myCatBinder.startVoice(System.currentTimeMillis() - startTime);
                                    }
                                }
                            }
                        } else {
                            // The dog branch mirrors the cat branch, using myDogBinder and a
                            // different reply text.
                            if (myDogBinder != null) {
                                if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                                    myDogBinder.startVoice(MAX_RECORD_TIME);
                                } else {
                                    myDogBinder.startVoice(System.currentTimeMillis() - startTime);
                                }
                                personText.setText("汪汪汪");
                            } else {
                                MyApplication.getAppContext().unbindService(dogconn);
                                MyApplication.getAppContext().unbindService(catconn);
                                initData();
                                if (myDogBinder != null) {
                                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                                        myDogBinder.startVoice(MAX_RECORD_TIME);
                                    } else {
                                        myDogBinder.startVoice(System.currentTimeMillis() - startTime);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Animal button: a translated clip plays locally instead of going through
                    // either service.
                    if (endTime - startTime < 1500) {
                        ToastUtils.showShort(getString(R.string.dog_recoding_short));
                    } else {
                        //开启动画
                        animalDrawable.start();
                        // isPersonVoice is only written here in the code shown.
                        isPersonVoice = false;
                        //显示对话框
                        animalKuang.setVisibility(View.VISIBLE);
                        play();
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the Button's own touch handling, such as
        // its pressed state, still runs.
        return false;
    }

    /**
     * Raw resource ids of translation clips, filled once on the first play and kept for the
     * fragment's lifetime.
     */
    private List<Integer> mResources = new ArrayList<>();

    private void play() {
        // The region is read only on the first play, so later locale changes do not rebuild the
        // list.
        if (mResources.size() == 0) {
            loadResource();
        }
        // The previous player is stopped and released before a new one replaces it, so one clip
        // plays at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // The index ranges over every clip. The same index picks the translation text.
        int i = new Random().nextInt(mResources.size());
        // MediaPlayer.create returns an already prepared player, so start can follow directly.
        mediaPlayer = MediaPlayer.create(getContext(), mResources.get(i));
        mediaPlayer.start();
    showTranslateResult(i);
    }

    public void showTranslateResult(int i) {
        if (catTranslateArrays==null){
            catTranslateArrays = getResources().getStringArray(R.array.animal_translate);
        }
        // i is the same value that picked the clip in play.
        animalText.setText(catTranslateArrays[i]);
    }

    private void loadResource() {
        // "CN" in any letter case selects the 45 v clips, and any other country selects the 40 e_
        // clips.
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

    //获取当前地区
    public String getRegionCode() {
        // From Android N the first entry of the user's locale list is used, and earlier versions
        // read the default Locale. In both, a null country falls back to "CN".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleList.getDefault().get(0); // 当前使用的 New API 替换！
            String country = locale.getCountry();
            if (country == null) return "CN";
            return country;
        }
        String country = Locale.getDefault().getCountry();
        if (country == null) return "CN";
        return country;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("shengmingzhouqi", "onDestroy: ");
        // Both connections are unbound together under the single flag, and the flag is cleared
        // afterwards.
        if (bindService) {
            MyApplication.getAppContext().unbindService(dogconn);
            MyApplication.getAppContext().unbindService(catconn);
            bindService = false;
        }
        if (mediaPlayer != null) {
            // Releasing frees the player's native resources, and nulling the field keeps later
            // code from touching the released object.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // These lifecycle callbacks only log, under the same tag as onDestroy.
        Log.d("shengmingzhouqi", "onStop: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("shengmingzhouqi", "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("shengmingzhouqi", "onStart: ");
    }

    private class DogMyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the service's binder to implement IMBinder. The stored handle is what
            // onTouch checks for null before playing a dog sound.
            myDogBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private class CatMyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the cat binder for onTouch, which needs the service's binder to implement
            // IMBinder.
            myCatBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
