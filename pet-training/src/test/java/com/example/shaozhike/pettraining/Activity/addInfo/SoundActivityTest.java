/*
 * Walks from the home hub into SoundActivity and checks its dog and cat lists, both 24 rows long.
 * PetHost.start binds the two sound services and gives every clip one second; soundsLoaded lets
 * the loading dialog close once the pool reports the last sound loaded. Tapping a row's image
 * plays a raw resource through the shared SoundPool, while tapping row 21's title streams a clip
 * from a network address through a MediaPlayer. The Streams shadow tracks open streams, so the
 * test can show that switching lists and destroying the screen stop whatever was playing.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.PetHost.idle;
import static com.example.shaozhike.pettraining.PetHost.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;


/** The dog and cat sounds, opened from the home hub. */
@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {

    /**
     * Child index matches row position only because laidOut gives the list enough height to hold
     * every row.
     */
    static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.sounds_title_text)).getText().toString();
    }

    @Test
    @Config(shadows = PetHost.Streams.class)
    public void dogAndCatSoundsPlayFromThePoolOrTheirAddressAndStopOnASwitchAndOnLeaving() throws Exception {
        PetHost.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Must come after Home's setup, which shows the loading dialog that soundsLoaded waits on.
        PetHost.soundsLoaded();
        home.findViewById(R.id.rl_sound).performClick();
        idle();
        ActivityController<SoundActivity> screen = Robolectric.buildActivity(SoundActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SoundActivity sounds = screen.get();
        RecyclerView list = laidOut(sounds.findViewById(R.id.moodrecyleView));
        // MyApplication holds the one pool that both lists play through, so a single shadow
        // records plays from either list.
        ShadowSoundPool pool = shadowOf(MyApplication.poolUtils.soundPool);
        assertEquals(24, list.getChildCount());
        assertEquals(sounds.getString(R.string.item5), title(list, 0));

        list.getChildAt(1).findViewById(R.id.sounds_image).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.music_1));
        // The title tap goes to the network clip and the image tap to a local clip; idle lets the
        // MediaPlayer get ready and start before the checks.
        list.getChildAt(21).findViewById(R.id.sounds_title).performClick();
        idle();
        MediaPlayer remote = PetHost.lastPlayer();
        assertEquals(DataSource.toDataSource("http://pic.ibaotu.com/00/43/84/64s888piCfcu.mp3"), shadowOf(remote).getDataSource());
        assertTrue(remote.isPlaying());

        // Switching to cats swaps the adapter's data, so the list is laid out again before its 24
        // rows are read.
        sounds.findViewById(R.id.catBtn).performClick();
        idle();
        laidOut(list);
        assertEquals(24, list.getChildCount());
        assertEquals("开心", title(list, 0));
        list.getChildAt(23).findViewById(R.id.sounds_image).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.cat_voice_04_b_08));
        // Switching back to dogs must stop the cat clip started just before, leaving no open
        // stream.
        sounds.findViewById(R.id.dogBtn).performClick();
        assertTrue(PetHost.playing().isEmpty());
        idle();
        sounds.findViewById(R.id.catBtn).performClick();
        // Starts a cat clip again so that destroying the screen has a stream to stop.
        laidOut(list).getChildAt(0).findViewById(R.id.sounds_image).performClick();
        screen.pause().stop().destroy();
        assertTrue(PetHost.playing().isEmpty());
    }
}
