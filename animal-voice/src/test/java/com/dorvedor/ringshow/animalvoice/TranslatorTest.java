/*
 * Exercises the dog tab (page 0) and the cat tab (page 2). Holding the human-voice button makes a
 * bound sound service play pooled clips; holding the animal-voice button makes VIPs hear a
 * MediaPlayer clip and see its words. Before each test, host() creates both sound services,
 * registers their binders with the shadow application so the fragments' bindService calls reach
 * them, and waits until their SoundPools have loaded. runTasks runs each AsyncTask to completion
 * on a separate thread, optionally started interrupted, and hold simulates a press of a given
 * length by moving the clock between the touch events. Every MediaPlayer created is appended to
 * players.
 */
package com.dorvedor.ringshow.animalvoice;

import static com.dorvedor.ringshow.animalvoice.MainActivityTest.await;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.becomeVip;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.next;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.interf.IMBinder;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;
import com.huawei.android.hms.agent.pay.activity.VipActivity;

import launch.SlowSoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The dog and cat tabs: human voice to animal sounds, animal voice to words. */
@RunWith(RobolectricTestRunner.class)
// The fragments time a hold with System.currentTimeMillis; instrumented, that reads the host's clock.
@Config(instrumentedPackages = "com.dorvedor.ringshow.animalvoice.fragment")
public class TranslatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener set in host, in creation order; tests remove from or read the
     * front, so index 0 is the oldest player not yet checked.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Each service's soundPool and catMap are read directly by the tests.
     */
    private SoundsResourceLoadService cats;
    private SoundsResourceLoadService2 dogs;
    /**
     * The dog service's binder, called directly to play clips without the UI.
     */
    private IMBinder dogVoice;

    @Before
    public void host() {
        // The host's part: every clip lasts a second, binding a sound service creates it and hands
        // over its binder, and each AsyncTask runs at once on a thread of its own, which is awaited.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The listener sees every MediaPlayer created after this point, including those the
        // fragments create.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Setup runs its tasks uninterrupted; tests that call runTasks(true) replace this executor
        // afterwards.
        runTasks(false);
        // The services are created and bound before any activity starts, so each activity's
        // bindService finds a registered binder.
        cats = Robolectric.setupService(SoundsResourceLoadService.class);
        bind(cats);
        dogs = Robolectric.setupService(SoundsResourceLoadService2.class);
        // bind returns the binder as IMBinder, which is kept only for the dog service.
        dogVoice = bind(dogs);
        // The host numbers a pool's samples from 1: loading is over once the last one's id is kept.
        await(() -> cats.catMap[4][2] != null && cats.catMap[4][2].indexOfValue(45) >= 0
                && dogs.catMap[0][0] != null && dogs.catMap[0][0].indexOfValue(12) >= 0);
    }

    /** interrupted: the task's thread starts interrupted, which cuts the dog service's 5 s pause short. */
    private static void runTasks(boolean interrupted) {
        // overrideExecutor applies to every AsyncTask started afterwards, until it is called
        // again.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(() -> {
                if (interrupted) {
                    // With the interrupt flag set before task.run, the task's first blocking sleep
                    // throws InterruptedException immediately.
                    Thread.currentThread().interrupt();
                }
                task.run();
            });
            thread.start();
            try {
                // join makes execute return only after the task body has finished, so assertions
                // right after a press see its effects.
                thread.join();
            } catch (InterruptedException e) {
                // An interrupt while joining fails the test instead of leaving the task half run.
                throw new IllegalStateException(e);
            }
        });
    }

    private IMBinder bind(Service service) {
        // The intent names the service class; the shadow matches the app's bindService calls to
        // this binder by that intent.
        Intent intent = new Intent(app, service.getClass());
        // onBind is called directly rather than through bindService, and the cast to IMBinder
        // throws ClassCastException if a service returns another binder type.
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service.getClass()), binder);
        return (IMBinder) binder;
    }

    private static void hold(View button, long millis) {
        // Both events carry zero times; only the clock advance between them sets the hold length
        // the fragments measure.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private int[] clips(String format, int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            // Each name is formatted from i, i/9+1, a letter of "abc" picked by i/3%3, and i%3+1.
            // For example, i=10 gives 10, 2, 'a' and 2, so the cat pattern yields
            // cat_voice_02_a_02, while "music_%1$d" uses only i. getIdentifier returns 0 for a
            // name with no resource.
            ids[i] = app.getResources().getIdentifier(String.format(format, i, i / 9 + 1, "abc".charAt(i / 3 % 3), i % 3 + 1), "raw", app.getPackageName());
        }
        return ids;
    }

    private static int plays(SoundPool pool, int... clips) {
        int plays = 0;
        for (int clip : clips) {
            // Sums the recorded plays over all the given ids, so the result counts presses that
            // played any of the clips.
            plays += shadowOf(pool).getResourcePlaybacks(clip).size();
        }
        return plays;
    }

    private View tab(int i) {
        MainActivity activity = MainActivityTest.start();
        // Idling after start lets the activity finish its posted setup, including binding, before
        // the page is used.
        shadowOf(Looper.getMainLooper()).idle();
        return page(activity, i);
    }

    @Test
    public void dogHumanVoicePlaysADogClipAndFliesTheBubble() {
        // The dog tab's press goes through a task with the dog service's pause, so the interrupted
        // start is needed here as well.
        runTasks(true);
        View dog = tab(0);
        TextView display = (TextView) dog.findViewById(R.id.tv_display);
        View button = dog.findViewById(R.id.btn_recordPeopleVoice);
        int[] music = clips("music_%1$d", 12);

        // 1500 ms is long enough: the display stays empty, exactly one of the 12 music clips
        // plays, and the bubble shows.
        hold(button, 1500);
        assertEquals("", display.getText().toString());
        assertEquals(1, plays(dogs.soundPool, music));
        assertEquals(View.VISIBLE, dog.findViewById(R.id.dog_pop).getVisibility());

        // 1400 ms is too short: the display asks to record again, a toast says so, and the play
        // count stays 1, so the threshold lies between 1400 and 1500 ms.
        hold(button, 1400);
        assertEquals(app.getString(R.string.dog_rerecording), display.getText().toString());
        assertEquals(app.getString(R.string.dog_recoding_short), ShadowToast.getTextOfLatestToast());
        assertEquals(1, plays(dogs.soundPool, music));
    }

    @Test
    public void catHumanVoicePlaysACatClipPerRecordedSecond() {
        View cat = tab(2);
        // 2500 ms is counted as two whole seconds, so two cat clips play, not three.
        hold(cat.findViewById(R.id.btn_recordPeopleVoice), 2500);
        assertEquals("", ((TextView) cat.findViewById(R.id.tv_display)).getText().toString());
        assertEquals(2, plays(cats.soundPool, clips("cat_voice_0%2$d_%3$c_0%4$d", 45)));
        assertEquals(View.VISIBLE, cat.findViewById(R.id.cat_pop).getVisibility());
    }

    @Test
    public void animalVoiceToWordsIsForVipsAndPlaysEachOfTheClipsWithItsWords() {
        MainActivity activity = MainActivityTest.start();
        // v0 to v45 are looked up, but the search below starts at voices[1], so words[i] belongs
        // to voices[i+1].
        int[] voices = clips("v%d", 46);
        String[] words = app.getResources().getStringArray(R.array.animal_translate);
        for (int tab : new int[]{0, 2}) {
            View button = page(activity, tab).findViewById(R.id.btn_recordAnimalVoice);
            TextView display = (TextView) page(activity, tab).findViewById(R.id.tv_display);
            // Without VIP, the hold starts the VIP screen and creates no player.
            hold(button, 1500);
            assertEquals(VipActivity.class.getName(), next(activity));
            assertTrue(players.isEmpty());

            becomeVip(2);
            Set<Integer> said = new HashSet<>();
            // 1000 presses are expected to reach every one of the 45 clips v1 to v45, as the size
            // check below requires.
            for (int press = 0; press < 1000; press++) {
                hold(button, 1500);
                // One player is created per press; removing it keeps index 0 for the next press.
                MediaPlayer player = players.remove(0);
                int clip = shadowOf(player).getSourceResId();
                int i = 0;
                // Walks forward until the played id sits at voices[i+1]; an id outside v1 to v45
                // runs past the array's end and throws.
                while (voices[i + 1] != clip) {
                    i++;
                }
                assertTrue(player.isPlaying());
                assertEquals(words[i], display.getText().toString());
                said.add(i);
            }
            // All 45 clips were heard on this tab; v0 is never counted.
            assertEquals(45, said.size());
            // Clearing the vip preferences makes the next tab start as a non-VIP again.
            app.getSharedPreferences("vip", 0).edit().clear().commit();
        }
    }

    /** A cat voice's clip lets go of its player once it has played. */
    @Test
    public void animalVoiceClipReleasesItsPlayerOncePlayed() {
        becomeVip(2);
        hold(tab(2).findViewById(R.id.btn_recordAnimalVoice), 1500);
        // Advancing one second, the clip length set in host, lets the player complete, and
        // completion must release it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    /** A recording played at once after binding, while the clips still load: its clip plays. */
    @Test
    @Config(shadows = SlowSoundPool.class)
    public void catSoundServicePlaysRightAfterBinding() {
        SoundsResourceLoadService fresh = Robolectric.setupService(SoundsResourceLoadService.class);
        // This service is separate from the one in host, so its pool's plays are counted on their
        // own, and startVoice is called before waiting for any loading.
        bind(fresh).startVoice(1000);
        assertEquals(1, plays(fresh.soundPool, clips("cat_voice_0%2$d_%3$c_0%4$d", 45)));
    }

    @Test
    public void dogSoundServicePlaysOneOfItsTwelveClipsEachTime() {
        runTasks(true);
        int[] music = clips("music_%1$d", 12);
        for (int press = 1; press <= 200; press++) {
            // Each 2000 ms call must add exactly one play, checked against the running press
            // count.
            dogVoice.startVoice(2000);
            assertEquals(press, plays(dogs.soundPool, music));
        }
        // After 200 presses, every one of the 12 clips must have played at least once.
        for (int clip : music) {
            assertTrue(plays(dogs.soundPool, clip) > 0);
        }
    }
}
