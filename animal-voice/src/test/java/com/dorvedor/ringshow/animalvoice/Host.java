package com.dorvedor.ringshow.animalvoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the screens' tests: binding a sound service, a finger held for real time
 * (the screens time a hold with the wall clock), sounds that last a second, the clips a SoundPool
 * loaded and played.
 */
public final class Host {

    /** Every MediaPlayer the app creates, each sound a second long. */
    public static List<android.media.MediaPlayer> players() {
        List<android.media.MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** The data sources of raw clips, as MediaPlayer.create(context, id) sets them. */
    public static List<DataSource> raws(int... ids) {
        List<DataSource> sources = new ArrayList<>();
        for (int id : ids) {
            sources.add(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id));
        }
        return sources;
    }

    /** Makes bindService hand out the real service's binder, as the system would. */
    public static <S extends Service> S bindable(Class<S> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        S service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    public static void hold(View view, long millis) throws InterruptedException {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the pool has loaded the given number of clips (the loading runs on a thread). */
    public static void awaitLoaded(SoundPool pool, int clips) throws InterruptedException {
        SparseIntArray loaded = ReflectionHelpers.getField(shadowOf(pool), "idToRes");
        await(() -> loaded.size() >= clips);
    }

    /** The raw names of the clips the pool played, in order ("?" for an id it never loaded). */
    public static List<String> played(SoundPool pool) {
        ShadowSoundPool shadow = shadowOf(pool);
        SparseIntArray loaded = ReflectionHelpers.getField(shadow, "idToRes");
        List<String> names = new ArrayList<>();
        for (ShadowSoundPool.Playback playback : new ArrayList<ShadowSoundPool.Playback>(ReflectionHelpers.getField(shadow, "playedSounds"))) {
            int res = loaded.get(playback.soundId);
            names.add(res == 0 ? "?" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res));
        }
        return names;
    }
}
