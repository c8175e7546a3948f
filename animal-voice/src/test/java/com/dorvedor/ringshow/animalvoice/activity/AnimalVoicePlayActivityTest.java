/*
 * Builds AnimalVoicePlayActivity with a category in the "type" extra and, optionally, a position
 * in "p", then drives its category tabs, its horizontal strip of animals, the collect button and
 * the back button. Host.players() collects the MediaPlayers the screen creates, and the large
 * picture's Glide request is read back from its view tag. Collected animals are saved through
 * LitePal as AnimalBean rows, and the collect button is selected only when the shown animal
 * matches a saved row in both type and position, as the switching checks below show.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.Host;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.bean.AnimalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The animal-sound player, started by intent with a category ("type") and a position ("p"). */
@RunWith(RobolectricTestRunner.class)
public class AnimalVoicePlayActivityTest {

    private static AnimalVoicePlayActivity start(int type) {
        // Without "p", the screen opens on position 0 of the given type.
        return Robolectric.buildActivity(AnimalVoicePlayActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static View row(AnimalVoicePlayActivity screen, int position) {
        RecyclerView strip = screen.findViewById(R.id.rv_animalDetails);
        // Robolectric does not lay views out by itself; measuring and laying out the strip 10000
        // px wide creates row views for the first positions, so getChildAt can find them.
        strip.measure(0, 0);
        strip.layout(0, 0, 10000, 300);
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // strip is unscrolled.
        return strip.getChildAt(position);
    }

    /** The model Glide was asked to load into the large picture. */
    private static Object shown(AnimalVoicePlayActivity screen) {
        // Glide keeps its request as the view's tag, and the private model field holds what was
        // asked for, here a drawable id.
        return ReflectionHelpers.getField(screen.findViewById(R.id.iv_show).getTag(), "model");
    }

    @Test
    public void tabsSwitchTheStripAndAnAnimalShowsLargeAndSounds() {
        // Called before the screen is built so its players are recorded.
        List<MediaPlayer> players = Host.players();
        AnimalVoicePlayActivity screen = start(2);
        RecyclerView strip = screen.findViewById(R.id.rv_animalDetails);
        assertTrue(screen.findViewById(R.id.tv_type2).isSelected());
        // Type 2 lists 12 animals and, below, type 3 lists 24.
        assertEquals(12, strip.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_type3).performClick();
        assertFalse(screen.findViewById(R.id.tv_type2).isSelected());
        assertTrue(screen.findViewById(R.id.tv_type3).isSelected());
        assertEquals(24, strip.getAdapter().getItemCount());
        // Switching tabs shows the new type's first animal large.
        assertEquals(R.drawable.anchun, shown(screen));
        assertEquals("八哥", ((TextView) row(screen, 1).findViewById(R.id.item_name)).getText().toString());

        // Tapping a row's background shows that animal and selects the row; no player is checked
        // here.
        row(screen, 1).findViewById(R.id.fl_bg).performClick();
        assertEquals(R.drawable.bage, shown(screen));
        assertTrue(row(screen, 1).findViewById(R.id.fl_bg).isSelected());
        assertFalse(row(screen, 0).findViewById(R.id.fl_bg).isSelected());

        // fl_buttom plays the row's sound; the newest player in the list is the one just created.
        row(screen, 1).findViewById(R.id.fl_buttom).performClick();
        MediaPlayer first = players.get(players.size() - 1);
        // Host.raws gives the data sources a raw id maps to, and the first one is compared.
        assertEquals(Host.raws(R.raw.bage).get(0), shadowOf(first).getDataSource());
        assertTrue(first.isPlaying());

        // Tapping another row's name releases the previous player (state END), plays the new
        // sound, and also shows and selects that row.
        row(screen, 2).findViewById(R.id.item_name).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = players.get(players.size() - 1);
        assertEquals(Host.raws(R.raw.bailu).get(0), shadowOf(second).getDataSource());
        assertTrue(second.isPlaying());
        assertEquals(R.drawable.bailu, shown(screen));
        assertTrue(row(screen, 2).findViewById(R.id.fl_bg).isSelected());

        screen.findViewById(R.id.common_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void collectSavesTheShownAnimalAndItsStateFollowsTheSavedOnes() {
        AnimalVoicePlayActivity screen = start(1);
        View collect = screen.findViewById(R.id.common_collect);
        // Row 2 of type 1 is shown but not yet saved.
        row(screen, 2).findViewById(R.id.fl_bg).performClick();
        assertFalse(collect.isSelected());

        collect.performClick();
        assertTrue(collect.isSelected());
        List<AnimalBean> saved = DataSupport.findAll(AnimalBean.class);
        assertEquals(1, saved.size());
        AnimalBean bean = saved.get(0);
        assertEquals("可爱的猫", bean.getName());
        assertEquals(R.drawable.keaidemao, bean.getPicResource());
        assertEquals(R.raw.keaidemao, bean.getVoiceResource());
        assertEquals(1, bean.getType());
        assertEquals(2, bean.getP());
        // time is set when the row is saved; only its being positive is checked.
        assertTrue(bean.getTime() > 0);

        row(screen, 0).findViewById(R.id.fl_bg).performClick();
        assertFalse(collect.isSelected());
        // The same position under another type is not the collected animal, so the button stays
        // unselected.
        screen.findViewById(R.id.tv_type2).performClick();
        row(screen, 2).findViewById(R.id.fl_bg).performClick();
        assertFalse(collect.isSelected());
        screen.findViewById(R.id.tv_type1).performClick();
        row(screen, 2).findViewById(R.id.fl_bg).performClick();
        assertTrue(collect.isSelected());

        // A second click on a collected animal deletes its row, leaving the table empty.
        collect.performClick();
        assertFalse(collect.isSelected());
        assertTrue(DataSupport.findAll(AnimalBean.class).isEmpty());
    }

    @Test
    public void opensOnTheRowNamedByPAndCollectsIt() {
        // "p" preselects and shows row 2 on opening.
        Intent extras = new Intent().putExtra("type", 1).putExtra("p", 2);
        AnimalVoicePlayActivity screen = Robolectric.buildActivity(AnimalVoicePlayActivity.class, extras).setup().get();
        assertTrue(row(screen, 2).findViewById(R.id.fl_bg).isSelected());
        assertEquals(R.drawable.keaidemao, shown(screen));
        screen.findViewById(R.id.common_collect).performClick();
        assertEquals(2, DataSupport.findAll(AnimalBean.class).get(0).getP());
        // A second screen with the same extras finds the saved row and starts with collect
        // selected.
        screen = Robolectric.buildActivity(AnimalVoicePlayActivity.class, extras).setup().get();
        assertTrue(screen.findViewById(R.id.common_collect).isSelected());
        screen.findViewById(R.id.tv_type2).performClick();
        // Switching type returns to position 0 of the new type.
        assertEquals(R.drawable.aijiaochangerquan, shown(screen));
    }

    @Test
    public void playAndNameTapsMakeThatRowTheOneCollected() {
        // Called for its effect before the screen is built, as in the other tests that play
        // sounds; the list is not needed here.
        Host.players();
        AnimalVoicePlayActivity screen = start(1);
        View collect = screen.findViewById(R.id.common_collect);
        // Playing a row also makes it the shown one, so collect saves position 2.
        row(screen, 2).findViewById(R.id.fl_buttom).performClick();
        collect.performClick();
        assertEquals(2, DataSupport.findAll(AnimalBean.class).get(0).getP());
        row(screen, 0).findViewById(R.id.item_name).performClick();
        assertFalse(collect.isSelected());
    }

    @Test
    public void leavingTheScreenStopsAndReleasesTheSoundPlaying() {
        List<MediaPlayer> players = Host.players();
        ActivityController<AnimalVoicePlayActivity> controller = Robolectric.buildActivity(AnimalVoicePlayActivity.class, new Intent().putExtra("type", 1)).setup();
        row(controller.get(), 0).findViewById(R.id.fl_buttom).performClick();
        // Taking the lifecycle down to destroy must release the player that is still playing.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
