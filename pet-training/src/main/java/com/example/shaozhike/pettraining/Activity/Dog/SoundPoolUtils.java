/*
 * A process-wide singleton keeps three static lists of SoundBean entries: dog sounds, training
 * whistle commands and cat sounds. It also owns one SoundPool that loads and plays their raw
 * resources. Callers get the instance and call loaddata once to build the lists and load every
 * clip, then play clips by list index or by name. Each list has its own last-stream id, so playing
 * by index in one list stops only that list's previous clip. cleanUpIfEnd releases the pool and
 * drops the lists.
 */
package com.example.shaozhike.pettraining.Activity.Dog;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;

import java.util.ArrayList;
import java.util.List;

public class SoundPoolUtils {

    /**
     * Set only from the first getInstance call; SoundPool.load uses it to open the raw resources.
     */
    private Context context;
    public SoundPool soundPool;
    /**
     * The lists are static and shared, so their order is what every index-based play call relies
     * on.
     */
    private static List<SoundBean> soundList = new ArrayList<>();
    private static List<SoundBean> whistleList = new ArrayList<>();
    private static List<SoundBean> catSoundList = new ArrayList<>();


    public List<SoundBean> getWhistleList() {
        return whistleList;
    }

    public List<SoundBean> getSoundList() {
        return soundList;
    }


    public List<SoundBean> getCatSoundList(){return catSoundList;}

    private SoundPoolUtils(Context context) {
        this.context = context;
    }

    /**
     * initList must run first, because initSound sizes the pool from the list sizes and loads each
     * entry. Calling this again clears and refills the lists and builds a new SoundPool.
     */
    public void loaddata() {
        initList();
        initSound();
    }

    /**
     * Volatile lets the double-checked locking below publish a fully constructed instance to other
     * threads.
     */
    private static volatile SoundPoolUtils singleton;

    /**
     * The context argument is used only when the instance is first created; later calls ignore it.
     */
    public static SoundPoolUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (SoundPoolUtils.class) {
                if (singleton == null) {
                    singleton = new SoundPoolUtils(context);
                }
            }
        }
        return singleton;
    }

    /**
     * -1 means nothing has played yet in that list, and stopAllSound skips any id still at -1.
     */
    int soundStreamId = -1;

    int catSoundStreamId = -1;

    int whistleStreamId = -1;

    /**
     * Index positions matter: playSound(0) plays the first entry here, built from R.string.item5
     * and R.raw.music_4. The first twelve dog entries take both texts from string resources. The
     * rest use literal names with an empty second text.
     */
    private void initList() {
        soundList.clear();
        soundList.add(new SoundBean(getString(R.string.item5), getString(R.string.item5), R.raw.music_4, R.drawable.dog_fennv, ""));
        soundList.add(new SoundBean(getString(R.string.item2), getString(R.string.item2), R.raw.music_1, R.drawable.dog_xiyue, ""));
        soundList.add(new SoundBean(getString(R.string.item3), getString(R.string.item3), R.raw.music_2, R.drawable.dog_buan, ""));
        soundList.add(new SoundBean(getString(R.string.item4), getString(R.string.item4), R.raw.music_3, R.drawable.dog_kuangzao, ""));
        soundList.add(new SoundBean(getString(R.string.item1), getString(R.string.item1), R.raw.music_0, R.drawable.dog_youhao, ""));
        soundList.add(new SoundBean(getString(R.string.item6), getString(R.string.item6), R.raw.music_5, R.drawable.dog_beishang, ""));
        soundList.add(new SoundBean(getString(R.string.item7), getString(R.string.item7), R.raw.music_6, R.drawable.dog_jingjue, ""));
        soundList.add(new SoundBean(getString(R.string.item8), getString(R.string.item8), R.raw.music_7, R.drawable.dog_kongju, ""));
        soundList.add(new SoundBean(getString(R.string.item9), getString(R.string.item9), R.raw.music_8, R.drawable.dog_jimo, ""));
        soundList.add(new SoundBean(getString(R.string.item10), getString(R.string.item10), R.raw.music_9, R.drawable.dog_jie, ""));
        soundList.add(new SoundBean(getString(R.string.item11), getString(R.string.item11), R.raw.music_10, R.drawable.dog_zuomeng, ""));
        soundList.add(new SoundBean(getString(R.string.item12), getString(R.string.item12), R.raw.music_11, R.drawable.dog_bingtong, ""));
        soundList.add(new SoundBean("沧海", "", R.raw.m_1, R.drawable.dog_canghai, ""));
        soundList.add(new SoundBean("狗声", "", R.raw.m_2, R.drawable.dog_gousheng, ""));
        soundList.add(new SoundBean("幽灵", "", R.raw.m_3, R.drawable.dog_youling, ""));
        soundList.add(new SoundBean("甜蜜", "", R.raw.m_4, R.drawable.dog_tianmi, ""));
        soundList.add(new SoundBean("二哈", "", R.raw.m_5, R.drawable.dog_xiaogou, ""));
        soundList.add(new SoundBean("月亮", "", R.raw.m_6, R.drawable.dog_yueliang, ""));
        soundList.add(new SoundBean("噢哒", "", R.raw.m_7, R.drawable.dog_oda, ""));
        soundList.add(new SoundBean("幸福", "", R.raw.m_8, R.drawable.dog_xingfu, ""));
        // These four dog entries have resource id 0 and a remote address instead, so initSound
        // skips them and they get no pool sound id.
        soundList.add(new SoundBean("焦虑", "", 0, R.drawable.dog_jiaolv, "http://dx.sc.chinaz.com/Files/DownLoad/sound1/201509/6394.mp3"));
        soundList.add(new SoundBean("小奶狗", "", 0, R.drawable.dog_xiaonaigou, "http://pic.ibaotu.com/00/43/84/64s888piCfcu.mp3"));
        soundList.add(new SoundBean("狗哼哼", "", 0, R.drawable.dog_gouhengheng, "http://jsdx.sc.chinaz.com//Files/DownLoad/sound1/201601/6881.mp3"));
        soundList.add(new SoundBean("出去玩", "", 0, R.drawable.dog_chuquwan, "http://bpic.588ku.com/audio_copy/audio/18/07/29/e8ab3abce0bb6b2b9387daf5bfb7764c.mp3"));


        // Whistle entries repeat the same text in both text fields and all have raw resources.
        whistleList.clear();
        whistleList.add(new SoundBean("坐下", "坐下", R.raw.music_20, R.drawable.train_zuoxia, ""));
        whistleList.add(new SoundBean("趴下", "趴下", R.raw.music_21, R.drawable.train_paxia, ""));
        whistleList.add(new SoundBean("过来", "过来", R.raw.music_22, R.drawable.train_guolai, ""));
        whistleList.add(new SoundBean("握手", "握手", R.raw.music_23, R.drawable.train_woshou, ""));
        whistleList.add(new SoundBean("翻滚", "翻滚", R.raw.music_24, R.drawable.train_fangun, ""));
        whistleList.add(new SoundBean("前进", "前进", R.raw.music_25, R.drawable.train_qianjin, ""));
        whistleList.add(new SoundBean("吃饭", "吃饭", R.raw.music_26, R.drawable.train_chifan, ""));
        whistleList.add(new SoundBean("表演", "表演", R.raw.music_27, R.drawable.train_biaoyan, ""));
        whistleList.add(new SoundBean("随行", "随行", R.raw.music_28, R.drawable.train_suixing, ""));
        whistleList.add(new SoundBean("捕捉", "捕捉", R.raw.music_29, R.drawable.train_buzhuo, ""));
        whistleList.add(new SoundBean("按铃", "按铃", R.raw.music_30, R.drawable.train_anling, ""));
        whistleList.add(new SoundBean("响片", "响片", R.raw.music_31, R.drawable.train_anjing, ""));

        // The cat list has no zero resource ids, which matters because initSound loads it without
        // checking.
        catSoundList.clear();
        catSoundList.add(new SoundBean("开心", "", R.raw.ioscat_01, R.drawable.cat_kaixin, ""));
        catSoundList.add(new SoundBean("信赖", "", R.raw.ioscat_02, R.drawable.cat_xinlai, ""));
        catSoundList.add(new SoundBean("疑惑", "", R.raw.ioscat_03, R.drawable.cat_yihuo, ""));
        catSoundList.add(new SoundBean("警觉", "", R.raw.ioscat_04, R.drawable.cat_jingjue, ""));
        catSoundList.add(new SoundBean("卖萌", "", R.raw.ioscat_05, R.drawable.cat_maimeng, ""));
        catSoundList.add(new SoundBean("好奇心", "", R.raw.ioscat_06, R.drawable.cat_haoqixin, ""));
        catSoundList.add(new SoundBean("伤心", "", R.raw.ioscat_07, R.drawable.cat_shangxin, ""));
        catSoundList.add(new SoundBean("害怕", "", R.raw.ioscat_08, R.drawable.cat_haipa, ""));
        catSoundList.add(new SoundBean("友好", "", R.raw.ioscat_09, R.drawable.cat_youhao, ""));

        catSoundList.add(new SoundBean("喜悦", "",  R.raw.cat_call_01, R.drawable.cat_xiyue, ""));
        catSoundList.add(new SoundBean("不安", "",  R.raw.cat_call_06, R.drawable.cat_buan, ""));
        catSoundList.add(new SoundBean("狂躁", "",  R.raw.cat_call_10, R.drawable.cat_kuangbao, ""));
        catSoundList.add(new SoundBean("愤怒", "",  R.raw.cat_call_09, R.drawable.cat_fennv, ""));
        catSoundList.add(new SoundBean("悲伤", "",  R.raw.cat_call_12, R.drawable.cat_beishang, ""));
        catSoundList.add(new SoundBean("恐惧", "",  R.raw.cat_6_4, R.drawable.cat_kongju, ""));
        catSoundList.add(new SoundBean("寂寞", "",  R.raw.cat_call_07, R.drawable.cat_jimo, ""));
        catSoundList.add(new SoundBean("饥饿", "",  R.raw.cat_4_4, R.drawable.cat_jie, ""));
        catSoundList.add(new SoundBean("做梦", "",  R.raw.cat_2_2, R.drawable.cat_zuomeng, ""));
        catSoundList.add(new SoundBean("病痛", "",  R.raw.cat_1_1, R.drawable.cat_bingtong, ""));
        catSoundList.add(new SoundBean("求安慰", "", R.raw.cat_call_04, R.drawable.cat_qiuanwei, ""));
        catSoundList.add(new SoundBean("别碰我", "", R.raw.cat_voice_01_c_01, R.drawable.cat_biepengwo, ""));
        catSoundList.add(new SoundBean("哇哦", "",   R.raw.cat_voice_01_c_06, R.drawable.cat_wao, ""));
        catSoundList.add(new SoundBean("发呆", "",   R.raw.cat_voice_05_b_06, R.drawable.cat_fadai, ""));
        catSoundList.add(new SoundBean("想念", "",   R.raw.cat_voice_04_b_08, R.drawable.cat_xiangnian, ""));

    }

    /**
     * Reads strings through the application's resources rather than the stored context.
     */
    private String getString(int stringId) {
        return MyApplication.getAppResources().getString(stringId);
    }

    private void initSound() {

        // Lollipop and later use the builder with music-stream attributes; older versions use the
        // plain constructor with the same stream count and 0 for sample-rate quality.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(soundList.size() + whistleList.size());
            //AudioAttributes是一个封装音频各种属性的类
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(soundList.size() + whistleList.size(),
                    AudioManager.STREAM_MUSIC, 0);
        }
        // Entries with resource id 0 are skipped. SoundPool.load returns a sound id, which
        // setUseId stores for the play methods. Loading is asynchronous, so playing a clip before
        // its load finishes can produce no sound.
        for (int i = 0; i < soundList.size(); i++) {
            if (soundList.get(i).getResId() != 0) {
                soundList.get(i).setUseId(soundPool.load(context, soundList.get(i).getResId(), 1));
            }
        }

        // Whistle and cat entries are loaded without the zero check, so each must carry a real raw
        // resource.
        for (int i = 0; i < whistleList.size(); i++) {
            whistleList.get(i).setUseId(soundPool.load(context, whistleList.get(i).getResId(), 1));
        }

        for (int i = 0; i < catSoundList.size(); i++) {
            catSoundList.get(i).setUseId(soundPool.load(context, catSoundList.get(i).getResId(), 1));
        }
    }


    /**
     * Stops the previous dog clip first so only one plays at a time. The play arguments are left
     * and right volume 1, priority 1, loop 0 (play once) and rate 1. An index outside the list
     * throws IndexOutOfBoundsException.
     */
    public void playSound(int index) {
        soundPool.stop(soundStreamId);
        soundStreamId = soundPool.play(soundList.get(index).getUseId(), 1, 1, 1, 0, 1);
    }

    /**
     * The null check lets this be called even after cleanUpIfEnd has cleared the pool.
     */
    public void stopSound(){
        if(soundPool != null){
            soundPool.stop(soundStreamId);
        }
    }

    public void playCatSound(int index) {
        soundPool.stop(catSoundStreamId);
        catSoundStreamId = soundPool.play(catSoundList.get(index).getUseId(), 1, 1, 1, 0, 1);
    }

    /**
     * Stops the last stream of each list that has played at least once.
     */
    public void stopAllSound() {
        if (catSoundStreamId != -1) {
            soundPool.stop(catSoundStreamId);
        }
        if (soundStreamId != -1) {
            soundPool.stop(soundStreamId);
        }
        if (whistleStreamId != -1) {
            soundPool.stop(whistleStreamId);
        }
    }

    /**
     * Unlike the index version, this does not stop the previous dog clip. It plays every entry
     * whose name matches, and the last match's stream id is the one kept. With no match, nothing
     * plays and the stored id is unchanged.
     */
    public void playSound(String name) {
        for (SoundBean soundBean : soundList) {
            if (soundBean.getName().equals(name)) {
                soundStreamId = soundPool.play(soundBean.getUseId(), 1, 1, 1, 0, 1);
            }
        }
    }

    /**
     * Same stop-then-play pattern as playSound(int), tracked separately so a whistle does not cut
     * off a dog or cat clip.
     */
    public void playWhistle(int index) {
        soundPool.stop(whistleStreamId);
        whistleStreamId = soundPool.play(whistleList.get(index).getUseId(), 1, 1, 1, 0, 1);
    }

    /**
     * Same matching rules as playSound(String), applied to the whistle list.
     */
    public void playWhistle(String name) {
        for (SoundBean soundBean : whistleList) {
            if (soundBean.getName().equals(name)) {
                whistleStreamId = soundPool.play(soundBean.getUseId(), 1, 1, 1, 0, 1);
            }
        }
    }


    /**
     * Frees the pool's native resources and nulls the context and every static list. The singleton
     * field is left set, so getInstance keeps returning this instance afterwards.
     */
    public void cleanUpIfEnd() {
        context = null;
        whistleList.clear();
        whistleList = null;
        soundList.clear();
        soundList = null;
        catSoundList.clear();
        catSoundList = null;
        soundPool.release();
        soundPool = null;
    }

}
