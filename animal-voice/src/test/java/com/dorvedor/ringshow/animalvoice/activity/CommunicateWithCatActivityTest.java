/*
 * Drives CommunicateWithCatActivity's two pages using helpers shared with
 * CommunicateWithDogActivityTest: pageFragment reaches a page's view, idle advances the looper,
 * and popup and startedClass read what was shown or started. Page 1 records on one tap and stops
 * on the next, then has SoundsResourceLoadService, made bindable by Host.bindable, play cat clips
 * from its SoundPool. Page 2 records while the button is held, then offers a popup that turns the
 * take into words or, for a VIP, into a clip played by a MediaPlayer. Plays are observed with
 * Host.played on the service's pool or with Host.players.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import static com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivityTest.idle;
import static com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivityTest.pageFragment;
import static com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivityTest.popup;
import static com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivityTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.Host;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;
import com.huawei.android.hms.agent.pay.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Talking with a cat: page 1 turns a recording into cat sounds, page 2 a cat's voice into words or sounds. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateWithCatActivityTest {

    @Test
    public void tapToRecordAndTapAgainPlaysOneCatClipPerSecond() throws Exception {
        // The service is registered and its 45 samples loaded before the screen binds to it.
        SoundsResourceLoadService service = Host.bindable(SoundsResourceLoadService.class);
        Host.awaitLoaded(service.soundPool, 45);
        CommunicateWithCatActivity screen = Robolectric.buildActivity(CommunicateWithCatActivity.class).setup().get();
        TextView record = pageFragment(screen, 0).getView().findViewById(R.id.tv_record);

        record.performClick();
        idle(4000);
        record.performClick();
        // After the second tap, the button shows the recording text, so a take is running.
        assertEquals(screen.getString(R.string.dog_recording), record.getText().toString());
        // Thread.sleep spends real time, so just over one wall-clock second is recorded, which the
        // single-play check below expects.
        Thread.sleep(1100);
        record.performClick();
        idle(0);
        // While converting, the button shows this text and is disabled.
        assertEquals("正在转化...", record.getText().toString());
        assertFalse(record.isEnabled());
        // Playback finishes off the main thread, so the test polls until one play is recorded.
        Host.await(() -> Host.played(service.soundPool).size() == 1);
        assertTrue(Host.played(service.soundPool).get(0).startsWith("cat_voice_"));
    }

    /** Leaving while a take runs: its queued stop no longer asks the service to play afterwards. */
    @Test
    public void leavingWhileRecordingAsksForNoPlayAfterwards() {
        List<Runnable> plays = new ArrayList<>();
        // Tasks are only queued in plays and never run, so any task the stop starts stays visible
        // in the list.
        ShadowPausedAsyncTask.overrideExecutor(plays::add);
        Host.bindable(SoundsResourceLoadService.class);
        ActivityController<CommunicateWithCatActivity> screen = Robolectric.buildActivity(CommunicateWithCatActivity.class).setup();
        TextView record = pageFragment(screen.get(), 0).getView().findViewById(R.id.tv_record);

        record.performClick();
        idle(4000);
        record.performClick();
        // The screen is destroyed while the take runs, and the 4000 ms idle afterwards gives its
        // queued stop time to run.
        screen.pause().stop().destroy();
        idle(4000);
        assertTrue(plays.isEmpty());
    }

    @Test
    public void holdingTranslatesToCatWordsAndToCatSoundsForAVip() throws Exception {
        List<MediaPlayer> players = Host.players();
        CommunicateWithCatActivity screen = Robolectric.buildActivity(CommunicateWithCatActivity.class).setup().get();
        screen.findViewById(R.id.tab2).performClick();
        View page = pageFragment(screen, 1).getView();
        TextView record = page.findViewById(R.id.tv_record);

        // A 2100 ms hold opens the popup with its two choices.
        Host.hold(record, 2100);
        popup().getContentView().findViewById(R.id.pop_translate_to_words).performClick();
        // Idling 1000 ms lets the word result appear before it is read.
        idle(1000);
        List<String> words = Arrays.asList(screen.getResources().getStringArray(R.array.cat_translate));
        // The result must be one of the cat_translate strings; which one is not fixed.
        assertTrue(words.contains(((TextView) page.findViewById(R.id.tv_result)).getText().toString()));

        Host.hold(record, 2100);
        View toSounds = popup().getContentView().findViewById(R.id.pop_translate_to_sounds);
        toSounds.performClick();
        // A non-VIP is sent to the VIP screen, and the popup stays open, so the same view can be
        // clicked again.
        assertEquals(VipActivity.class.getName(), startedClass(screen));

        // The dog test's vip helper marks the application as VIP.
        CommunicateWithDogActivityTest.vip(RuntimeEnvironment.getApplication());
        toSounds.performClick();
        // Exactly one player is created for the clip, and it is playing.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // The clip must be one of the ten cat clips listed here.
        assertTrue(Host.raws(R.raw.cat_voice_01_a_01, R.raw.cat_voice_01_b_01, R.raw.cat_voice_02_a_01, R.raw.cat_voice_02_b_01,
                R.raw.cat_voice_03_a_01, R.raw.cat_voice_03_b_01, R.raw.cat_voice_04_a_01, R.raw.cat_voice_04_b_01,
                R.raw.cat_voice_05_a_01, R.raw.cat_voice_05_b_01).contains(shadowOf(players.get(0)).getDataSource()));
        // Choosing sounds as a VIP closes the popup.
        assertFalse(popup().isShowing());
    }
}
