/*
 * Robolectric tests of the home screen. They check that the grid shows six named categories and
 * asks for storage permission, and that each cell opens the animal list for its category with the
 * expected size. They also check that the gear and each sub-screen's back control finish as
 * expected, two of them with result code 1.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvedor.AnimalSoundsPro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Measuring with 0 specs (unspecified) and laying out at 1080 by 10000 px gives the
     * RecyclerView room to bind every item. Then getChildCount equals the item count, and child i
     * is position i.
     */
    static RecyclerView laidOut(RecyclerView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 10000);
        return grid;
    }

    @Test
    public void homeGridShowsSixCategoriesAndAsksForStorage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = laidOut((RecyclerView) activity.findViewById(R.id.id_recyclerview));
        // One cell for each entry in MainActivity's category arrays. The names follow the array
        // order under the default resources.
        assertEquals(6, grid.getChildCount());
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            names[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.id_num)).getText().toString();
        }
        assertEquals(Arrays.asList("家禽家畜", "昆虫", "猫咪", "鸟类", "狗狗", "其他动物"), Arrays.asList(names));
        // onCreate makes the storage request, so it is already recorded when setupActivity
        // returns.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void categoryTapOpensItsAnimals() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = laidOut((RecyclerView) activity.findViewById(R.id.id_recyclerview));
        // The expected animal counts for category indexes 0 to 5, in grid order. Tapping cell i
        // has to open ImitateVoice with that index.
        int[] counts = {7, 7, 4, 25, 12, 15};
        for (int category = 0; category < 6; category++) {
            grid.getChildAt(category).findViewById(R.id.item_img).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImitateVoice.class.getName(), next.getComponent().getClassName());
            // Robolectric records the started intent but does not launch the next activity, so the
            // test builds ImitateVoice from it by hand.
            ImitateVoice animals = Robolectric.buildActivity(ImitateVoice.class, next).setup().get();
            RecyclerView list = laidOut((RecyclerView) animals.findViewById(R.id.id_recyclerviewOfAnimal));
            assertEquals(counts[category], list.getChildCount());
            if (category == 2) {
                TextView first = list.getChildAt(0).findViewById(R.id.item_AnimalText);
                assertEquals("愤怒的猫", first.getText().toString());
            }
        }
    }

    @Test
    public void gearOpensSettingAndEveryBackReturns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.imgBtn_main_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(setting.class.getName(), next.getComponent().getClassName());

        setting settings = Robolectric.buildActivity(setting.class, next).setup().get();
        settings.findViewById(R.id.img_sub_backImg).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(1, shadowOf(settings).getResultCode());

        // The remaining screens are built straight from the extras they read, without going
        // through the home screen.
        Intent animals = new Intent().putExtra("dataSend", 0);
        ImitateVoice imitate = Robolectric.buildActivity(ImitateVoice.class, animals).setup().get();
        imitate.findViewById(R.id.img_imitate_backImg).performClick();
        assertTrue(imitate.isFinishing());

        Intent one = new Intent().putExtra("positionOfPic", 0).putExtra("positionOfSomeOne", 0);
        PlayTheVoiceAndImitate play = Robolectric.buildActivity(PlayTheVoiceAndImitate.class, one).setup().get();
        play.findViewById(R.id.img_playTheVoice_backImg).performClick();
        assertTrue(play.isFinishing());

        VoiveList list = Robolectric.buildActivity(VoiveList.class).setup().get();
        list.findViewById(R.id.img_VoiceList_backImg).performClick();
        assertTrue(list.isFinishing());
        // VoiveList returns result code 1 on back, as setting does. ImitateVoice and
        // PlayTheVoiceAndImitate are only checked for finishing.
        assertEquals(1, shadowOf(list).getResultCode());
    }
}
