/*
 * Starts the tab shell by an explicit intent and checks its five pages: the title, divider,
 * top-bar and status-bar colours of each, and the settings, ad and floating buttons. It also
 * checks the train tab's whistle grid, including playback and a rename that survives a restart.
 * Further tests cover the talk tab's hold-to-translate buttons and the mood tab's dog and cat
 * sound lists. PetHost supplies the pool, players, holds and idling that the tests inspect. One
 * test binds the sound service directly and checks that it answers a call made right after
 * binding.
 */
package com.example.shaozhike.pettraining.Activity;

import static com.example.shaozhike.pettraining.PetHost.hold;
import static com.example.shaozhike.pettraining.PetHost.idle;
import static com.example.shaozhike.pettraining.PetHost.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.addInfo.SettingActivity;
import com.example.shaozhike.pettraining.Interfaces.IMBinder;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.SoundsResourceLoadService;

import launch.SlowSoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


/** The tab shell, started by its intent, and its train, talk and mood tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Started by intent; the pages appear once the sounds have loaded, as on a device. */
    static MainActivity startMain() throws InterruptedException {
        // Resolving the intent first proves that the manifest declares MainActivity before the
        // activity is built from that intent.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // Only create runs here. The loading dialog must be showing after create and hidden once
        // the sounds load. Only then do start, postCreate, resume and visible run, so the pages
        // are built after loading.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PetHost.soundsLoaded();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return main.start().postCreate(null).resume().visible().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks a bottom-navigation item and drains the main looper, so the page change and the title
     * update land before any assert.
     */
    private static void tab(MainActivity main, int item) {
        main.findViewById(item).performClick();
        idle();
    }

    @Test
    public void tabsSwitchPagesWithTheirTitleAndColours() throws Exception {
        PetHost.start();
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 is the start page, so the loop visits it first and then 0, 1, 3 and 4. The items
        // and titles arrays are indexed by page number.
        assertEquals(2, pager.getCurrentItem());
        int[] items = {R.id.navigation_xunlian, R.id.navigation_youxi, R.id.navigation_fanyiqi,
                R.id.navigation_chongwujiaosheng, R.id.navigation_setting};
        String[] titles = {"训练宠物", "游戏", "人猫人狗交流器", "宠物叫声", "设置"};
        for (int i : new int[]{2, 0, 1, 3, 4}) {
            tab(main, items[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], text(main.findViewById(R.id.title)));
            // Only pages 0, 1 and 4 show the divider line. Page 2 alone uses the toprelatbg top
            // colour and the #f7fcf1 status bar; every other page is white.
            assertEquals(i == 0 || i == 1 || i == 4, main.findViewById(R.id.line).getVisibility() == View.VISIBLE);
            int colour = main.getResources().getColor(i == 2 ? R.color.toprelatbg : R.color.button_text_color_white);
            assertEquals(colour, ((ColorDrawable) main.findViewById(R.id.topRelat).getBackground()).getColor());
            assertEquals(Color.parseColor(i == 2 ? "#f7fcf1" : "#FFFFFF"), main.getWindow().getStatusBarColor());
        }

        // Clearing earlier starts makes the next read return the settings start rather than one
        // queued during setup.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tuiaimage).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(EventAdAvtivity.class.getName(), ad.getComponent().getClassName());
        // The -1 default shows that the extra must be present and equal to 0, the value the ad
        // screen test also uses.
        assertEquals(0, ad.getIntExtra("isfast", -1));
        main.findViewById(R.id.fab).performClick();
        // With no such client installed in the test, the floating button only shows this toast.
        assertEquals("您还没有微信客户端,无法跳转小程序!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trainTabPlaysWhistlesAndKeepsARename() throws Exception {
        MainActivity main = startMain();
        tab(main, R.id.navigation_xunlian);
        // laidOut lays out the grid so its 12 holders exist as children. The title of holder 11
        // plays music_31 through the pool that PetHost exposes.
        RecyclerView grid = laidOut(main.findViewById(R.id.whistle_recycle));
        assertEquals(12, grid.getChildCount());
        grid.getChildAt(11).findViewById(R.id.whistle_title).performClick();
        assertTrue(shadowOf(PetHost.pool()).wasResourcePlayed(R.raw.music_31));

        // The text confirmed in the rename dialog persists, so a second startMain, which builds a
        // new activity, shows the same title at position 0.
        grid.getChildAt(0).findViewById(R.id.whistle_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.standed_edit)).setText("坐好");
        dialog.findViewById(R.id.standed_yes).performClick();
        assertEquals("坐好", text(laidOut(grid).getChildAt(0).findViewById(R.id.whistle_title)));

        grid = laidOut(startMain().findViewById(R.id.whistle_recycle));
        assertEquals("坐好", text(grid.getChildAt(0).findViewById(R.id.whistle_title)));
    }

    @Test
    public void talkTabTranslatesWithoutVipAndAnswersThePerson() throws Exception {
        PetHost.start();
        MainActivity main = startMain();
        // Each button is held for 1500 ms with no VIP set. The animal side must show its frame,
        // play a clip and show the text that matches that clip.
        hold(main.findViewById(R.id.animalBtn), 1500);
        assertTrue(main.findViewById(R.id.animal_kuang).isShown());
        assertTrue(PetHost.lastPlayer().isPlaying());
        assertEquals(PetHost.textOfPlayedClip(), text(main.findViewById(R.id.animalText)));

        hold(main.findViewById(R.id.personBtn), 1500);
        // Speech from the person is answered with this bark text and with a clip that PetHost
        // confirms was loaded.
        assertEquals("汪汪汪", text(main.findViewById(R.id.personText)));
        assertTrue(PetHost.dogPlayedALoadedClip());
    }

    @Test
    @Config(shadows = SlowSoundPool.class)
    public void theCatAnswersAClientThatAsksRightAfterBinding() throws Exception {
        SoundsResourceLoadService cat = Robolectric.buildService(SoundsResourceLoadService.class).create().get();
        // With the SlowSoundPool shadow in place and AsyncTasks run inline on the calling thread,
        // startVoice(1000) is called straight after onBind. Exactly one play of sound 1 must then
        // be recorded.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((IMBinder) cat.onBind(new Intent())).startVoice(1000);
        assertEquals(1, PetHost.plays(cat.soundPool, 1).size());
    }

    @Test
    @Config(shadows = PetHost.Streams.class)
    public void moodTabPlaysDogAndCatSoundsAndTheDogButtonStopsACat() throws Exception {
        PetHost.start();
        MainActivity main = startMain();
        tab(main, R.id.navigation_chongwujiaosheng);
        RecyclerView list = laidOut(main.findViewById(R.id.moodrecyleView));
        // All 24 dog rows are laid out. Row 4's image plays music_0 from the pool, while row 23's
        // title streams a remote mp3 through a MediaPlayer that starts once idle() has run.
        assertEquals(24, list.getChildCount());
        list.getChildAt(4).findViewById(R.id.sounds_image).performClick();
        assertTrue(shadowOf(PetHost.pool()).wasResourcePlayed(R.raw.music_0));
        list.getChildAt(23).findViewById(R.id.sounds_title).performClick();
        idle();
        MediaPlayer remote = PetHost.lastPlayer();
        assertEquals(DataSource.toDataSource("http://bpic.588ku.com/audio_copy/audio/18/07/29/e8ab3abce0bb6b2b9387daf5bfb7764c.mp3"),
                shadowOf(remote).getDataSource());
        assertTrue(remote.isPlaying());

        // Switching to cats swaps the list in place, so it is laid out again before row 0 is read.
        // Switching back to dogs must stop every sound, leaving playing() empty.
        main.findViewById(R.id.catBtn).performClick();
        assertEquals("开心", text(laidOut(list).getChildAt(0).findViewById(R.id.sounds_title_text)));
        list.getChildAt(0).findViewById(R.id.sounds_image).performClick();
        assertTrue(shadowOf(PetHost.pool()).wasResourcePlayed(R.raw.ioscat_01));
        main.findViewById(R.id.dogBtn).performClick();
        assertTrue(PetHost.playing().isEmpty());
    }
}
