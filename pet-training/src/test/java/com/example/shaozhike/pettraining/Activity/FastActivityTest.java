package com.example.shaozhike.pettraining.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.addInfo.HomeActivity;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash screen's skip opens the home hub. */
@RunWith(RobolectricTestRunner.class)
public class FastActivityTest {

    private static String label(View tile) {
        ViewGroup group = (ViewGroup) tile;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return ((TextView) group.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void skipOpensHomeWithItsTiles() {
        FastActivity splash = Robolectric.buildActivity(FastActivity.class).setup().get();
        splash.findViewById(R.id.ll_tiaoguo).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("宠物训练", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        int[] tiles = {R.id.rl_train, R.id.rl_sound, R.id.rl_game, R.id.rl_pet, R.id.rl_bookkeeping,
                R.id.rl_petplan, R.id.rl_doginfo, R.id.rl_catinfo, R.id.rl_traintutorial};
        String[] labels = {"口令训练", "宠物情绪", "猫咪玩具", "我的宠物", "宠物记账", "宠物计划", "狗狗百科", "猫咪百科", "训练教程"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            assertTrue(tile.isShown());
            assertEquals(labels[i], label(tile));
        }
    }
}
