package com.example.shaozhike.pettraining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService2;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/** The host's part for the tests: loads finishing, bound services, held buttons, a paid account. */
public final class PetHost {
    public static SoundsResourceLoadService cat;
    public static SoundsResourceLoadService2 dog;
    private static final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Every clip lasts a second, and the system hands the two sound services to whoever binds them.
     * ButterKnife re-enables clicks from the main looper; one left pending when an earlier test's
     * looper was reset is let go.
     */
    public static void start() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        Intent catIntent = new Intent(app, SoundsResourceLoadService.class);
        cat = Robolectric.buildService(SoundsResourceLoadService.class, catIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(catIntent, catIntent.getComponent(), cat.onBind(catIntent));
        Intent dogIntent = new Intent(app, SoundsResourceLoadService2.class);
        dog = Robolectric.buildService(SoundsResourceLoadService2.class, dogIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(dogIntent, dogIntent.getComponent(), dog.onBind(dogIntent));
    }

    /** The SoundPool reports the app's sounds loaded once its loader has asked for the last one. */
    public static void soundsLoaded() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            if (pool() == null) {
                continue; // the loader thread has not built the pool yet
            }
            try {
                shadowOf(pool()).notifyResourceLoaded(R.raw.cat_voice_04_b_08, true);
            } catch (IllegalArgumentException notAskedYet) {
            }
        }
    }

    public static SoundPool pool() {
        return MyApplication.poolUtils.soundPool;
    }

    /** The host's streams (@Config(shadows = Streams.class)): each play starts one, playing until stopped. */
    @Implements(SoundPool.class)
    public static class Streams extends ShadowSoundPool {
        final Set<Integer> playing = new HashSet<>();
        private int last;

        @Implementation
        protected int _play(int sound, float left, float right, int priority, int loop, float rate, int player) {
            super._play(sound, left, right, priority, loop, rate);
            playing.add(++last);
            return last;
        }

        @Implementation
        protected void stop(int stream) {
            playing.remove(stream);
        }
    }

    public static Set<Integer> playing() {
        return ((Streams) Shadow.extract(pool())).playing;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void hold(View button, long millis) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    public static MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    /** The animal_translate text of the same index as the last clip played from the other regions' list. */
    public static String textOfPlayedClip() throws IllegalAccessException {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> clips = clips("e_");
        int i = 0;
        while (!DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + clips.get(i))
                .equals(shadowOf(lastPlayer()).getDataSource())) {
            i++;
        }
        return app.getResources().getStringArray(R.array.animal_translate)[i];
    }

    /** Whether the dog service played one of its twelve loaded clips. */
    public static boolean dogPlayedALoadedClip() throws InterruptedException {
        ShadowSoundPool.Playback bark = (ShadowSoundPool.Playback) plays(dog.soundPool, 1).get(0);
        return dog.catMap[0][0].indexOfValue(bark.soundId) >= 0;
    }

    /** Waits up to 6 s for a pool's count of plays to reach n (the services play on their own threads). */
    public static List<?> plays(SoundPool pool, int n) throws InterruptedException {
        List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        for (int i = 0; i < 600 && played.size() < n; i++) {
            Thread.sleep(10);
        }
        return played;
    }

    /** A signed-in account whose VIP runs to 2099, as the sign-in SDK would record it. */
    public static void vip() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("isR", true).putString("timeExpire", "2099-01-01 00:00:00").commit();
    }

    public static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return (RecyclerView) list;
    }

    /** The raw clips named prefix + number, in number order (the order the translators list them). */
    public static List<Integer> clips(String prefix) throws IllegalAccessException {
        TreeMap<Integer, Integer> byNumber = new TreeMap<>();
        for (Field f : R.raw.class.getFields()) {
            if (f.getName().matches(prefix + "\\d+")) {
                byNumber.put(Integer.parseInt(f.getName().substring(prefix.length())), f.getInt(null));
            }
        }
        return new ArrayList<>(byNumber.values());
    }
}
