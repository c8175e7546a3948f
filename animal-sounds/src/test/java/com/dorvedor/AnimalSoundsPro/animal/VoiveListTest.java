/*
 * Robolectric tests of the recordings list. They check that an empty folder shows the empty view
 * and that tapping a row opens playTheRecording, which plays that file. They also check that a
 * confirmed long press deletes the file and its row. host() fakes the media host and sets dir to
 * the Documents/recording folder the list shows. player always holds the newest MediaPlayer.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvedor.AnimalSoundsPro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The recordings list: its rows, playing one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class VoiveListTest {
    private MediaPlayer player;
    private File dir;

    @Before
    public void host() {
        // Each source lasts 1000 ms with no preparation delay, so playback is already running when
        // the assertions check it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "recording");
    }

    /**
     * Lays the ListView out at 1080 by 1920 px so its rows exist as children for getChildAt.
     */
    private ListView shown(VoiveList list) {
        ListView view = list.findViewById(R.id.listView);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The list is opened from the home screen's left button, so it gets the real intent. No
        // folder exists yet, so the count is 0.
        home.findViewById(R.id.imgBtn_main_left).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiveList.class.getName(), next.getComponent().getClassName());
        VoiveList list = Robolectric.buildActivity(VoiveList.class, next).setup().get();
        assertEquals(0, shown(list).getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.myTextItem).getVisibility());
    }

    @Test
    public void rowTapPlaysAndLongPressDeletes() throws Exception {
        dir.mkdirs();
        File one = new File(dir, "Voice 1.amr");
        File two = new File(dir, "Voice 2.amr");
        assertTrue(one.createNewFile() && two.createNewFile());
        VoiveList list = Robolectric.buildActivity(VoiveList.class).setup().get();
        ListView rows = shown(list);
        assertEquals(2, rows.getCount());
        // The listing order is not fixed, so the row holding Voice 1.amr is found by its text.
        int first = ((TextView) rows.getChildAt(0)).getText().toString().equals(one.getName()) ? 0 : 1;

        rows.performItemClick(rows.getChildAt(first), first, first);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(playTheRecording.class.getName(), next.getComponent().getClassName());
        // The row passes the file's full path, and that path becomes the player's data source.
        assertEquals(one.getPath(), next.getStringExtra("filePath"));
        playTheRecording playing = Robolectric.buildActivity(playTheRecording.class, next).setup().get();
        assertEquals(DataSource.toDataSource(one.getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        playing.findViewById(R.id.img_sub_backImg).performClick();
        assertTrue(playing.isFinishing());

        // The long-press listener is called directly. The positive button of the dialog it shows
        // confirms the delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(first), first, first);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any pending main-looper work, so the delete and the list refresh have taken effect
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(one.exists());
        assertTrue(two.exists());
        // A fresh layout rebuilds the children from the updated adapter, leaving only Voice 2.amr.
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getCount());
        assertEquals(two.getName(), ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
