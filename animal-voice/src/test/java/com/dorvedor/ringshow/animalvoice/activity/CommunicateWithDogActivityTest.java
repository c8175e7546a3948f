/*
 * Robolectric tests that drive CommunicateWithDogActivity through its two pager pages. Small
 * static helpers fetch a page's view or fragment, the latest popup and the next started activity,
 * and the other test class reuses them. Time moves by idling the main looper instead of sleeping,
 * so posted work runs only when a test asks. Page 0 is checked by taps on the record label and by
 * counting clips in the bound service's pool. Page 1 is checked by holds that open a popup whose
 * two choices either show a dog_translate sentence or, behind VIP prefs, play one raw clip.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.Host;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.fragment.DogVoiceToWordsFragment;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.vip.VipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Talking with a dog: page 1 turns a recording into dog sounds, page 2 a dog's voice into words or sounds. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateWithDogActivityTest {

    /**
     * Runs the main-looper tasks that fall due within this much fake time; with 0 it runs only
     * tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View page(CommunicateWithDogActivity screen, int index) {
        return pageFragment(screen, index).getView();
    }

    /**
     * The helpers that call getView on the result need getItem to return the instance the pager
     * attached, since a fragment that was never attached has no view.
     */
    static Fragment pageFragment(android.app.Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Returns the popup the shadow application saw last; it is null if none has been created yet,
     * which the short-hold check allows for.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the next
     * start; with none queued the chain throws.
     */
    static String startedClass(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tapToRecordMakesTheBoundServicePlayADogClip() throws Exception {
        SoundsResourceLoadService2 service = Host.bindable(SoundsResourceLoadService2.class);
        Host.awaitLoaded(service.soundPool, 12);
        CommunicateWithDogActivity screen = Robolectric.buildActivity(CommunicateWithDogActivity.class).setup().get();
        TextView record = page(screen, 0).findViewById(R.id.tv_record);

        // The first tap plus four seconds of idling leave the label at its plain text; only the
        // second tap switches it to the recording string.
        record.performClick();
        idle(4000);
        assertEquals("点击录音", record.getText().toString());
        record.performClick();
        assertEquals(screen.getString(R.string.dog_recording), record.getText().toString());
        // Four more seconds bring the converting label, and the button stays disabled until one
        // clip has played and another four seconds have passed.
        idle(4000);
        assertEquals("正在转化...", record.getText().toString());
        assertFalse(record.isEnabled());
        // Exactly one clip must be recorded in the service's pool before the button is expected
        // back.
        Host.await(() -> Host.played(service.soundPool).size() == 1);
        idle(4000);
        assertTrue(record.isEnabled());
    }

    @Test
    public void holdingTranslatesToWordsAndToSoundsBehindTheVipCheck() throws Exception {
        List<MediaPlayer> players = Host.players();
        CommunicateWithDogActivity screen = Robolectric.buildActivity(CommunicateWithDogActivity.class).setup().get();
        screen.findViewById(R.id.tab2).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        View page = page(screen, 1);
        TextView record = page.findViewById(R.id.tv_record);
        TextView result = page.findViewById(R.id.tv_result);

        // A short hold must give only the toast and leave no popup showing; after a hold of 2100
        // the popup appears.
        Host.hold(record, 100);
        assertEquals("录音时间不能少于2秒", ShadowToast.getTextOfLatestToast());
        assertTrue(popup() == null || !popup().isShowing());

        // Choosing words closes the popup, and after one second the result must be one of the
        // dog_translate entries, with fl_bg visible.
        Host.hold(record, 2100);
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_translate_to_words).performClick();
        assertFalse(popup().isShowing());
        idle(1000);
        List<String> words = Arrays.asList(screen.getResources().getStringArray(R.array.dog_translate));
        assertTrue(words.contains(result.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_bg).getVisibility());

        // Without VIP the sounds choice starts VipActivity and creates no player; after vip() the
        // same view is clicked again, which plays one of music_0 to music_9 and closes the popup.
        Host.hold(record, 2100);
        View toSounds = popup().getContentView().findViewById(R.id.pop_translate_to_sounds);
        toSounds.performClick();
        assertEquals(VipActivity.class.getName(), startedClass(screen));
        assertTrue(players.isEmpty());

        vip(RuntimeEnvironment.getApplication());
        toSounds.performClick();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(Host.raws(R.raw.music_0, R.raw.music_1, R.raw.music_2, R.raw.music_3, R.raw.music_4, R.raw.music_5,
                R.raw.music_6, R.raw.music_7, R.raw.music_8, R.raw.music_9).contains(shadowOf(players.get(0)).getDataSource()));
        assertFalse(popup().isShowing());
    }

    /** Leaving within the second that the words take: nothing is left to show them, and nothing breaks. */
    @Test
    public void leavingWhileTheWordsComeLeavesQuietly() throws Exception {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<CommunicateWithDogActivity> screen = Robolectric.buildActivity(CommunicateWithDogActivity.class).setup();
        screen.get().findViewById(R.id.tab2).performClick();
        TextView result = page(screen.get(), 1).findViewById(R.id.tv_result);
        String before = result.getText().toString();

        Host.hold(page(screen.get(), 1).findViewById(R.id.tv_record), 2100);
        popup().getContentView().findViewById(R.id.pop_translate_to_words).performClick();
        // The screen is destroyed before the looper is idled, so anything the words choice posted
        // runs only afterwards; the text read earlier must survive unchanged.
        screen.pause().stop().destroy();
        idle(1000);
        assertEquals(before, result.getText().toString());
    }

    /** A user with an order still pending: the order check answers "not paid", so the user stays non-VIP. */
    @Test
    public void pendingOrderThatWasNotPaidLeavesTheUserNonVip() throws Exception {
        List<MediaPlayer> players = Host.players();
        Application app = RuntimeEnvironment.getApplication();
        // A pending request id is seeded in the "vip" prefs before the screen exists.
        app.getSharedPreferences("vip", Context.MODE_PRIVATE).edit().putString("requestId", "order-1").commit();
        CommunicateWithDogActivity screen = Robolectric.buildActivity(CommunicateWithDogActivity.class).setup().get();
        screen.findViewById(R.id.tab2).performClick();

        Host.hold(page(screen, 1).findViewById(R.id.tv_record), 2100);
        popup().getContentView().findViewById(R.id.pop_translate_to_sounds).performClick();
        assertEquals(VipActivity.class.getName(), startedClass(screen));
        // After the sounds choice, VipUtils reports "-1" as the request id and -1 as the state,
        // and no player is made.
        assertEquals("-1", VipUtils.getRequestId());
        assertEquals(-1, VipUtils.getVipState());
        assertTrue(players.isEmpty());
    }

    /** Every dog sentence can come up, the last one included. */
    @Test
    public void everyDogTranslationCanBeShown() {
        CommunicateWithDogActivity screen = Robolectric.buildActivity(CommunicateWithDogActivity.class).setup().get();
        DogVoiceToWordsFragment words = (DogVoiceToWordsFragment) pageFragment(screen, 1);
        Set<String> shown = new HashSet<>();
        // The check is random: it needs 1000 draws to hit every entry of dog_translate, including
        // the last, and fails if any reachable sentence is missed.
        for (int i = 0; i < 1000; i++) {
            shown.add(words.getTranslateResult());
        }
        assertEquals(new HashSet<>(Arrays.asList(screen.getResources().getStringArray(R.array.dog_translate))), shown);
    }

    /** A VIP: an expiry date to come in the prefs that VipUtils reads. */
    static void vip(Application app) {
        // commit writes synchronously, so the next click already sees the entry.
        app.getSharedPreferences("vip", Context.MODE_PRIVATE).edit().putString("expiryDate", "2999-01-01 00").commit();
    }
}
