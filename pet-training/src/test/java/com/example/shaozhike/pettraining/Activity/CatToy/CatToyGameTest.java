/*
 * Drives the cat-toy screens under Robolectric with a paused main looper. Each test advances
 * looper time with idle, and sleeps in real time where the code under test runs timers on other
 * threads. The grid tests build GameActivity and click its RecyclerView tiles. The play tests
 * build SinglePlayActivity through play and check the toy's drawable, position and visibility, the
 * exit control and the toy's sound.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Activity.addInfo.GameActivity;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The cat-toy game on one phone: the toy grid, the mode dialog and SinglePlayActivity. */
@RunWith(RobolectricTestRunner.class)
public class CatToyGameTest {

    /**
     * Runs the main-looper tasks that fall due within the next ms milliseconds of looper time;
     * idle(0) runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View tile(GameActivity game, int position) {
        RecyclerView grid = game.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null until the grid has laid out, so callers
        // idle the looper after setup before asking for a tile.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The event is dispatched at the window's root, so x and y are window coordinates and it
     * reaches whichever view lies under them.
     */
    private static void touch(View root, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The toy's timer runs on its own thread: let the last hop end, then wait for a new one. */
    private static void assertRoams(View toy) throws InterruptedException {
        idle(1500);
        float x = toy.getTranslationX(), y = toy.getTranslationY();
        // Runs at most 200 rounds of a 30 ms real sleep plus 100 ms of looper time, so the toy
        // gets about 6 seconds of real time and 20 seconds of looper time to move.
        for (int i = 0; i < 200 && toy.getTranslationX() == x && toy.getTranslationY() == y; i++) {
            Thread.sleep(30);
            idle(100);
        }
        assertTrue(toy.getTranslationX() != x || toy.getTranslationY() != y);
    }

    private static ActivityController<SinglePlayActivity> play(int position) {
        // The extra picks which toy of the grid is played.
        Intent intent = new Intent().putExtra("currentPosition", position);
        return Robolectric.buildActivity(SinglePlayActivity.class, intent).setup();
    }

    @Test
    public void singlePlay() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(0);
        // The grid holds 15 toys, positions 0 to 14.
        assertEquals(15, ((RecyclerView) game.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tile(game, 1).performClick();
        // Clicking a free tile opens the mode dialog instead of starting an activity.
        Dialog mode = ShadowDialog.getLatestDialog();
        mode.findViewById(R.id.rlSingle).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SinglePlayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SinglePlayActivity> controller = Robolectric.buildActivity(SinglePlayActivity.class, intent).setup();
        SinglePlayActivity play = controller.get();
        // The "count" preference reads 1 once this one game has started.
        assertEquals(1, SharedPreferencesUtils.get(play, "count", 0));
        ImageView toy = play.findViewById(R.id.ivImage);
        assertEquals(R.drawable.ic_gif_two_one, shadowOf(toy.getDrawable()).getCreatedFromResId());

        assertRoams(toy);
        // Each hop plays only its own two animators.
        assertEquals(2, play.animatorSet.getChildAnimations().size());

        // A drag on the touch pad moves it five times as far.
        View pad = play.findViewById(R.id.rlTouch);
        View root = play.getWindow().getDecorView();
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        // The down lands 10 px into the pad. The move ends 20 px right of and 30 px below the
        // pad's corner, and the toy's translation becomes (100, 150), five times that offset.
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        // The hand picture hides while the finger is on the pad and comes back on release.
        assertEquals(View.GONE, play.findViewById(R.id.ivHand).getVisibility());
        touch(root, MotionEvent.ACTION_MOVE, at[0] + 20, at[1] + 30);
        assertEquals(100f, toy.getTranslationX(), 0.5f);
        assertEquals(150f, toy.getTranslationY(), 0.5f);
        touch(root, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 30);
        assertEquals(View.VISIBLE, play.findViewById(R.id.ivHand).getVisibility());

        // A tap shakes it, then it explodes and comes back (the toy takes one tap a second, real time).
        Thread.sleep(1000);
        toy.performClick();
        // 1200 ms of looper time covers the shake, after which the toy is hidden; another 2000 ms
        // brings it back.
        idle(1200);
        assertEquals(View.GONE, toy.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, toy.getVisibility());

        // Three taps on the exit control close the game.
        View exit = play.findViewById(R.id.rlCat);
        // The looper idles between taps so that each tap's posted work runs before the next; only
        // the third tap finishes the activity.
        for (int i = 0; i < 3; i++) {
            assertFalse(play.isFinishing());
            exit.performClick();
            idle(0);
        }
        assertTrue(play.isFinishing());
        // Tearing the activity down lets it stop its timers and sound before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void toysFromFiveOnNeedVip() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        idle(0);
        // Tiles 0 to 3 show no VIP badge, and the badge shows from tile 4 on.
        assertEquals(View.GONE, tile(game, 3).findViewById(R.id.vip_image).getVisibility());
        assertEquals(View.VISIBLE, tile(game, 4).findViewById(R.id.vip_image).getVisibility());
        tile(game, 4).performClick();
        // A locked toy opens VipActivity and no mode dialog.
        assertEquals(VipActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        // Cleared so the later check that nothing was started sees only what happens after this
        // point.
        shadowOf(game).clearNextStartedActivities();

        // A VIP account whose time has not run out (the record the sign-in SDK keeps).
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the values are stored before
        // the resume.
        game.getSharedPreferences("user_info", 0).edit().putBoolean("isR", true).putString("timeExpire", today).commit();
        // Pausing and resuming makes the grid read the VIP state again.
        controller.pause().resume();
        idle(0);
        // Even the last toy, position 14, is now unlocked and opens the mode dialog.
        assertEquals(View.GONE, tile(game, 14).findViewById(R.id.vip_image).getVisibility());
        tile(game, 14).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void toysFromSixShakeAndRoamOnAfterEveryTap() throws Exception {
        // Unlike toy 1, toy 6 shakes after a tap but stays visible, then keeps moving.
        ActivityController<SinglePlayActivity> controller = play(6);
        View toy = controller.get().findViewById(R.id.ivImage);
        for (int tap = 0; tap < 2; tap++) {
            // The toy takes at most one tap per second of real time, so each round waits before it
            // taps.
            Thread.sleep(1000);
            toy.performClick();
            idle(1200);
            assertEquals(View.VISIBLE, toy.getVisibility());
            assertRoams(toy);
        }
        controller.pause();
    }

    @Test
    public void leavingJustAfterATapLeavesNoTimerRunning() throws Exception {
        ActivityController<SinglePlayActivity> controller = play(6);
        View toy = controller.get().findViewById(R.id.ivImage);
        Thread.sleep(1000);
        toy.performClick();
        // The case under test is pausing before the 1200 ms shake ends. The resume and pause that
        // follow must not start a timer either.
        controller.pause();
        idle(1200);
        controller.resume().pause();
        Thread.sleep(1500);
        idle(1500);
        // Positions are sampled after 1.5 s of real and looper time, and must be unchanged 1.5 s
        // later.
        float x = toy.getTranslationX(), y = toy.getTranslationY();
        Thread.sleep(1500);
        idle(1500);
        assertEquals(x, toy.getTranslationX(), 0f);
        assertEquals(y, toy.getTranslationY(), 0f);
    }

    @Test
    public void toySoundPlaysAgainAfterLeavingAndComingBack() {
        PetHost.start();
        ActivityController<SinglePlayActivity> controller = play(10);
        // lastPlayer gives back the MediaPlayer checked here, which is playing once the activity
        // has started.
        MediaPlayer sound = PetHost.lastPlayer();
        // As on a device, a call the player's state does not allow puts it in error and plays nothing.
        shadowOf(sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertTrue(sound.isPlaying());
        // A full stop and restart cycle, as when the user leaves the app and returns; the player
        // must be playing again after the resume.
        controller.pause().stop().restart().start().resume();
        assertTrue(sound.isPlaying());
        controller.pause();
    }

    @Test
    public void exitTapsCountOnlyWithinFiveSeconds() {
        // Toy 0 is played here only to reach its exit control.
        ActivityController<SinglePlayActivity> controller = play(0);
        SinglePlayActivity play = controller.get();
        View exit = play.findViewById(R.id.rlCat);
        ImageView picture = play.findViewById(R.id.ivCat);
        exit.performClick();
        idle(0);
        // The first tap shows the second exit picture and the second tap shows the first one. The
        // second picture changes without the looper running.
        assertEquals(R.drawable.ic_drop_out_two, shadowOf(picture.getDrawable()).getCreatedFromResId());
        exit.performClick();
        assertEquals(R.drawable.ic_drop_out_one, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Five seconds without a third tap bring the third picture back and reset the count, so
        // the two taps that follow leave the game open.
        idle(5000);
        assertEquals(R.drawable.ic_drop_out_three, shadowOf(picture.getDrawable()).getCreatedFromResId());
        exit.performClick();
        idle(0);
        exit.performClick();
        idle(0);
        assertFalse(play.isFinishing());
        controller.pause();
    }
}
