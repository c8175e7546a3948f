/*
 * Opens the whistle screen from the home hub and checks its 12-command grid. Tapping a command's
 * image plays its raw whistle through the shared SoundPool. Tapping its edit icon opens a dialog
 * that starts with the current name; confirming closes it and renames the cell. A second
 * TrainActivity built from the same intent shows the new name, so the rename must be stored
 * outside the first screen.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.PetHost.idle;
import static com.example.shaozhike.pettraining.PetHost.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Whistle training, opened from the home hub. */
@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {

    /**
     * Reads the title of grid child i, which equals position i once laidOut has placed all twelve
     * cells.
     */
    static String title(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.whistle_title)).getText().toString();
    }

    @Test
    public void commandTapPlaysItsWhistleAndARenameStays() throws Exception {
        PetHost.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the loading dialog from Home's setup closes, so the pool has the whistle
        // sounds before any tap.
        PetHost.soundsLoaded();
        home.findViewById(R.id.rl_train).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        TrainActivity train = Robolectric.buildActivity(TrainActivity.class, next).setup().get();
        RecyclerView grid = laidOut(train.findViewById(R.id.whistle_recycle));
        assertEquals(12, grid.getChildCount());
        assertEquals("坐下", title(grid, 0));
        assertEquals("响片", title(grid, 11));

        // Cell 2's image tap must play its whistle sound through the application's pool.
        grid.getChildAt(2).findViewById(R.id.whistle_image).performClick();
        assertTrue(shadowOf(MyApplication.poolUtils.soundPool).wasResourcePlayed(R.raw.music_22));

        // The rename dialog is the latest dialog shown and is filled with cell 2's current name.
        grid.getChildAt(2).findViewById(R.id.whistle_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.standed_edit);
        assertEquals("过来", name.getText().toString());
        name.setText("来这儿");
        dialog.findViewById(R.id.standed_yes).performClick();
        assertFalse(dialog.isShowing());
        // The grid is laid out again so the rebound cell shows the confirmed name.
        assertEquals("来这儿", title(laidOut(grid), 2));

        // A fresh screen from the same intent must still read the new name, which proves the
        // rename was saved.
        TrainActivity again = Robolectric.buildActivity(TrainActivity.class, next).setup().get();
        assertEquals("来这儿", title(laidOut(again.findViewById(R.id.whistle_recycle)), 2));
    }
}
