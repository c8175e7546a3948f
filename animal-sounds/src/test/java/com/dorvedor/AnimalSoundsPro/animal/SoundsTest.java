/*
 * Robolectric tests of sound playback and recording on the animal list and on the imitation
 * screen. Every MediaPlayer created is kept in creation order, so last() is the newest. The
 * assertions check the shadow players' data sources and states, and the files written under the
 * public Documents/recording folder. PhoneRecorder, applied to one test, makes a recorder stop
 * fail unless the recorder is recording.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvedor.AnimalSoundsPro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Playing the animals' sounds and recording an imitation. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * The zero preparation delay in MediaInfo lets prepare finish at once, so isPlaying is true
     * straight after start.
     */
    @Before
    public void host() {
        // The host's part: every sound lasts a second, storage is mounted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // JUnit makes a new test instance for each test, so this list starts empty every time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static DataSource raw(int id) {
        // A raw resource is compared as an android.resource URI built from the package name and
        // the resource id.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    private MediaPlayer last() {
        // Throws IndexOutOfBoundsException if no player has been created yet.
        return players.get(players.size() - 1);
    }

    @Test
    public void animalPictureTapPlaysItsSoundAndStopsTheOther() {
        ImitateVoice cats = Robolectric.buildActivity(ImitateVoice.class, new Intent().putExtra("dataSend", 2)).setup().get();
        RecyclerView list = MainActivityTest.laidOut((RecyclerView) cats.findViewById(R.id.id_recyclerviewOfAnimal));
        // Cats are category 2. The picture at position 2 has to play its own raw sound.
        list.getChildAt(2).findViewById(R.id.item_AnimalImg).performClick();
        MediaPlayer first = last();
        assertEquals(raw(R.raw.keaidemao), shadowOf(first).getDataSource());
        assertTrue(first.isPlaying());

        list.getChildAt(1).findViewById(R.id.item_AnimalImg).performClick();
        // Tapping another animal has to release the player that is playing (END state) before the
        // new sound starts.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(raw(R.raw.jiaochundemao), shadowOf(last()).getDataSource());
        assertTrue(last().isPlaying());
    }

    @Test
    public void animalNameOpensImitationScreenThatPlaysItsSound() {
        ImitateVoice dogs = Robolectric.buildActivity(ImitateVoice.class, new Intent().putExtra("dataSend", 4)).setup().get();
        RecyclerView list = MainActivityTest.laidOut((RecyclerView) dogs.findViewById(R.id.id_recyclerviewOfAnimal));
        // In category 4, the name at position 7 opens the imitation screen. That screen's title
        // and play button have to match this animal.
        list.getChildAt(7).findViewById(R.id.item_AnimalText).performClick();
        Intent next = shadowOf(dogs).getNextStartedActivity();
        assertEquals(PlayTheVoiceAndImitate.class.getName(), next.getComponent().getClassName());

        PlayTheVoiceAndImitate husky = Robolectric.buildActivity(PlayTheVoiceAndImitate.class, next).setup().get();
        assertEquals("哈士奇", ((TextView) husky.findViewById(R.id.toolbar_main3_ac_title)).getText().toString());
        husky.findViewById(R.id.Btn_playOfVoice).performClick();
        assertEquals(raw(R.raw.hashiqi), shadowOf(last()).getDataSource());
        assertTrue(last().isPlaying());
    }

    @Test
    public void recordingAnImitationThenPlayingItBack() {
        Intent bird = new Intent().putExtra("positionOfPic", 3).putExtra("positionOfSomeOne", 0).putExtra("AnimalName", "鹌鹑");
        PlayTheVoiceAndImitate screen = Robolectric.buildActivity(PlayTheVoiceAndImitate.class, bird).setup().get();
        TextView state = screen.findViewById(R.id.Txt_Click);

        // Before anything is recorded, the play-back button only shows a toast.
        screen.findViewById(R.id.Btn_record).performClick();
        assertEquals("当前没有录制声音,请开始模仿！", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With RECORD_AUDIO granted, the first tap on Btn_playImitate starts recording. The status
        // text changes, and exactly one file starting with "Voice " and ending in .amr appears in
        // Documents/recording.
        screen.findViewById(R.id.Btn_playImitate).performClick();
        assertEquals(screen.getString(R.string.Recording), state.getText().toString());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "recording");
        File[] recorded = dir.listFiles();
        assertEquals(1, recorded.length);
        assertTrue(recorded[0].getName().startsWith("Voice ") && recorded[0].getName().endsWith(".amr"));

        // A second tap stops the recording and shows the saved state. Btn_record then plays that
        // same file.
        screen.findViewById(R.id.Btn_playImitate).performClick();
        assertEquals(screen.getString(R.string.saveRecord), state.getText().toString());
        screen.findViewById(R.id.Btn_record).performClick();
        assertEquals(DataSource.toDataSource(recorded[0].getAbsolutePath()), shadowOf(last()).getDataSource());
        assertTrue(last().isPlaying());
    }

    @Test
    public void recordingWaitsForThePermission() {
        Intent bird = new Intent().putExtra("positionOfPic", 3).putExtra("positionOfSomeOne", 0);
        PlayTheVoiceAndImitate screen = Robolectric.buildActivity(PlayTheVoiceAndImitate.class, bird).setup().get();
        // Without the permission, a tap only requests RECORD_AUDIO. The folder is not even
        // created, so listFiles returns null.
        screen.findViewById(R.id.Btn_playImitate).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "recording");
        assertNull(dir.listFiles());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Grant result 0 is PERMISSION_GRANTED. Passing it with request code 1 has to start the
        // recording that was waiting.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertNotNull(dir.listFiles());
        assertEquals(1, dir.listFiles().length);
    }

    private static ActivityController<PlayTheVoiceAndImitate> bird() {
        // RECORD_AUDIO is granted before the screen is built, so the first tap records at once.
        // positionOfPic 3 is the bird category, and positionOfSomeOne 0 is its first animal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent bird = new Intent().putExtra("positionOfPic", 3).putExtra("positionOfSomeOne", 0);
        return Robolectric.buildActivity(PlayTheVoiceAndImitate.class, bird).setup();
    }

    @Test
    public void aRecordingThatCannotStartLeavesTheScreenReadyToRecord() throws Exception {
        PlayTheVoiceAndImitate screen = bird().get();
        TextView state = screen.findViewById(R.id.Txt_Click);
        File blocked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "recording");
        // A plain file named recording takes the folder's path, so the folder cannot be made and
        // recording cannot start. The status text has to stay empty.
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        screen.findViewById(R.id.Btn_playImitate).performClick();
        assertEquals("", state.getText().toString());

        // Once the blocking file is gone, the next tap has to record normally.
        assertTrue(blocked.delete());
        screen.findViewById(R.id.Btn_playImitate).performClick();
        assertEquals(screen.getString(R.string.Recording), state.getText().toString());
    }

    /** The phone's recorder: stop throws on a recorder that is not recording. */
    @Implements(MediaRecorder.class)
    public static class PhoneRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // This check runs before the shadow's own stop. In the test that uses it, any stop on
            // an idle or failed recorder throws and fails the test.
            if (getState() != STATE_RECORDING) {
                throw new IllegalStateException();
            }
            super.stop();
        }
    }

    @Test
    @Config(shadows = PhoneRecorder.class)
    public void aRecordingStoppedOrFailedLeavesNoRecorderToStopAgain() {
        PlayTheVoiceAndImitate screen = bird().get();
        View record = screen.findViewById(R.id.Btn_playImitate);
        // The sequence is: start, stop, then a tap and a denied result (-1) while the permission
        // is denied. After the permission is granted again, a new recording starts and then gets
        // an error.
        record.performClick();
        record.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        record.performClick();
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        record.performClick();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.performClick();
        // Reads the private field by name, so renaming mediaRecorder breaks this test.
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        shadowOf(recorder).getErrorListener().onError(recorder, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        // After the error, one more tap has to leave that recorder released.
        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void leavingTheScreenStopsTheRecordingAndTheSound() {
        ActivityController<PlayTheVoiceAndImitate> controller = bird();
        PlayTheVoiceAndImitate screen = controller.get();
        screen.findViewById(R.id.Btn_playImitate).performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "mediaRecorder");
        screen.findViewById(R.id.Btn_playOfVoice).performClick();
        MediaPlayer sound = last();
        assertTrue(sound.isPlaying());

        // Pressing back and then running pause, stop and destroy has to release both the recorder
        // and the sound's player.
        screen.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }
}
