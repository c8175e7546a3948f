/*
 * Robolectric tests for the home hub, using PetHost helpers that run before each HomeActivity is
 * built. The first test follows the start: a dialog stays up until the sounds load, two service
 * connections are bound, the database is seeded, every tile opens its screen with the expected
 * sign, and the back key asks before it exits. The remaining tests hold the person and animal
 * buttons for set times and check the answers shown and the clips played through PetHost.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.PetHost.hold;
import static com.example.shaozhike.pettraining.PetHost.idle;
import static com.example.shaozhike.pettraining.PetHost.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.PetHost;
import com.example.shaozhike.pettraining.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;


/** The home hub: its start, its tiles, and the two translators on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void start() {
        // Must run before buildActivity, because setup calls onCreate straight away.
        PetHost.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void startSeedsLoadsAndBindsThenEveryTileOpensItsScreen() throws Exception {
        // The dialog shown during setup closes only after PetHost.soundsLoaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PetHost.soundsLoaded();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        // The seed holds 2 pets and 4 plans read with −2. The breed table must have as many rows
        // as the type-0 entries in MyApplication.dogsTypeBean.
        RelamHelper db = new RelamHelper(home);
        assertEquals(2, db.queryOwnAnimals(-2).size());
        assertEquals(4, db.queryMatter(-2).size());
        int breeds = 0;
        for (DogsTypeBean.DogsBean dog : MyApplication.dogsTypeBean.getDogs()) {
            breeds += dog.getType() == 0 ? 1 : 0;
        }
        assertTrue(breeds > 0);
        assertEquals(breeds, db.queryDogs("").size());

        // The three arrays run in parallel: tile i must open screens[i] with signs[i], so their
        // order must stay aligned. The sign is read with default 0, so a tile that sends no sign
        // still matches 0.
        int[] tiles = {R.id.iv_setting, R.id.rl_pet, R.id.rl_game, R.id.rl_bookkeeping, R.id.rl_doginfo, R.id.rl_catinfo,
                R.id.rl_train, R.id.rl_sound, R.id.rl_petplan, R.id.rl_traintutorial, R.id.iv_tuia};
        Class<?>[] screens = {SettingActivity.class, MyPetActivity.class, GameActivity.class, BookkeepingActivity.class,
                AnimalEncyclopediaActivity.class, AnimalEncyclopediaActivity.class, TrainActivity.class, SoundActivity.class,
                PetPlanActivity.class, TrainingCourseActivity.class, BaseWebViewActivity.class};
        int[] signs = {0, 0, 0, 0, 1, 2, 0, 0, 0, 0, 2};
        Intent next = null;
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            idle();
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(signs[i], next.getIntExtra("sign", 0));
        }
        // Uses the intent left by the last pass of the loop, the web tile.
        assertTrue(next.getStringExtra("webUrl").endsWith("adslotId=271107"));

        home.findViewById(R.id.tv_wxmini).performClick();
        idle();
        // With no client installed for the mini program, tapping only shows a toast.
        assertEquals("您还没有微信客户端,无法跳转小程序!", ShadowToast.getTextOfLatestToast());
        // The first back press shows a toast and keeps the activity, and the second one finishes
        // it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void databaseIsSeededOnlyOnce() {
        idle();
        // A second home built after the first one's seeding has drained must not seed again, so
        // the counts stay 2 and 4.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        RelamHelper db = new RelamHelper(home);
        assertEquals(2, db.queryOwnAnimals(-2).size());
        assertEquals(4, db.queryMatter(-2).size());
    }

    @Test
    public void holdingPersonButtonMakesTheDogThenTheCatAnswer() throws Exception {
        View person = home.findViewById(R.id.personBtn);
        // A 300 ms hold is too short: it only shows a toast and the answer box stays gone. A 1500
        // ms hold shows the dog's answer.
        hold(person, 300);
        assertEquals(home.getString(R.string.dog_recoding_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.person_kuang).getVisibility());

        hold(person, 1500);
        assertTrue(home.findViewById(R.id.person_kuang).isShown());
        assertEquals("汪汪汪", text(R.id.personText));
        assertTrue(PetHost.dogPlayedALoadedClip());

        // Switching to the cat changes the button labels, the title and the animation resource.
        home.findViewById(R.id.changanimal).performClick();
        idle();
        assertEquals("切换成狗叫", text(R.id.changanimal));
        assertEquals("长按录猫叫", text(R.id.animalBtn));
        assertEquals("小猫说:", text(R.id.onetitle));
        assertEquals(R.drawable.anim_catanimal, shadowOf(((ImageView) home.findViewById(R.id.animal_image)).getDrawable()).getCreatedFromResId());
        // Running async tasks inline makes the cat's answer play during the hold, so the two plays
        // can be counted straight after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        hold(person, 2100);
        assertEquals("喵喵喵", text(R.id.personText));
        assertEquals(2, plays(PetHost.cat.soundPool, 2).size());

        home.findViewById(R.id.changanimal).performClick();
        idle();
        assertEquals("长按录狗叫", text(R.id.animalBtn));
        assertEquals(R.drawable.anim_doganimal, shadowOf(((ImageView) home.findViewById(R.id.animal_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNewPressStopsTheCatsAnswer() throws Exception {
        home.findViewById(R.id.changanimal).performClick();
        View person = home.findViewById(R.id.personBtn);
        // A 100 ms press follows the cat's 2100 ms answer. After waiting 1.5 s only one play may
        // be recorded, because the new press stopped the rest.
        hold(person, 2100);
        plays(PetHost.cat.soundPool, 1);
        hold(person, 100);
        Thread.sleep(1500);
        assertEquals(1, plays(PetHost.cat.soundPool, 1).size());
    }

    @Test
    public void animalButtonWithoutVipOpensTheVipScreen() throws Exception {
        // Without VIP the hold opens VipActivity and no answer box appears.
        hold(home.findViewById(R.id.animalBtn), 1500);
        assertEquals(VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.animal_kuang).getVisibility());
    }

    @Test
    public void animalButtonWithVipPlaysATranslationAndShowsItsText() throws Exception {
        // PetHost.vip must come before the hold.
        PetHost.vip();
        hold(home.findViewById(R.id.animalBtn), 1500);
        assertTrue(home.findViewById(R.id.animal_kuang).isShown());
        assertTrue(PetHost.lastPlayer().isPlaying());
        assertEquals(PetHost.textOfPlayedClip(), text(R.id.animalText));
    }

    @Test
    public void everyClipOfBothRegionsHasATranslationText() throws Exception {
        // Each clip needs its own entry in animal_translate, so each clip set may have no more
        // clips than there are texts. The "v" set holds 45 clips.
        int texts = home.getResources().getStringArray(R.array.animal_translate).length;
        assertEquals(45, PetHost.clips("v").size());
        assertTrue(PetHost.clips("v").size() <= texts);
        assertTrue(PetHost.clips("e_").size() <= texts);
    }
}
