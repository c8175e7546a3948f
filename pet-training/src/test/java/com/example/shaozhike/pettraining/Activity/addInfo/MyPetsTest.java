/*
 * Tests for the My pets list and the add and edit pet screen, built on the shared Steps helpers.
 * pet flattens a row into "name kind sex age" so the listing can be compared as text. Results from
 * the breed picker and the camera are handed back with receiveResult, and the list is read again
 * after a pause and resume.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static com.example.shaozhike.pettraining.Activity.addInfo.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.TimeUtils;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

/** Jobs 1 and 2: My pets (list, open, swipe delete, empty view) and adding or editing a pet. */
@RunWith(RobolectricTestRunner.class)
public class MyPetsTest {

    /**
     * Joins the four fields with spaces, e.g. "小白 中华田园犬 GG 0天".
     */
    private static String pet(Activity list, int position) {
        View row = row(list, R.id.rv_mypet, position);
        return text(row, R.id.tv_name) + " " + text(row, R.id.tv_type) + " " + text(row, R.id.tv_sex) + " " + text(row, R.id.tv_age);
    }

    @Test
    public void myPetsListsOpensAndDeletesThePets() {
        tap(home(), R.id.rl_pet);
        MyPetActivity pets = opened(MyPetActivity.class).get();
        assertEquals("我的宠物", text(pets, R.id.tv_title));
        // Compared as sets because the test does not rely on the order of the two seeded pets.
        assertEquals(new HashSet<>(Arrays.asList("小白 中华田园犬 GG 0天", "小黑 中华田园猫 MM 0天")),
                new HashSet<>(Arrays.asList(pet(pets, 0), pet(pets, 1))));

        tap(row(pets, R.id.rv_mypet, 1).findViewById(R.id.ll_content));
        // The name is read from row 1 after tapping it, and the edit screen must show the same
        // name.
        String second = text(row(pets, R.id.rv_mypet, 1), R.id.tv_name);
        AddAnimalsActivity open = opened(AddAnimalsActivity.class).get();
        assertEquals("修改宠物", text(open, R.id.tv_title));
        assertEquals(second, text(open, R.id.et_name));

        // Deleting row 0 leaves the other pet in its place. Deleting the last one shows tv_null
        // and hides the list.
        tap(row(pets, R.id.rv_mypet, 0).findViewById(R.id.rl_del));
        assertEquals("操作成功", toast());
        assertEquals(1, rows(pets, R.id.rv_mypet));
        assertEquals(second, text(row(pets, R.id.rv_mypet, 0), R.id.tv_name));
        tap(row(pets, R.id.rv_mypet, 0).findViewById(R.id.rl_del));
        assertEquals(0, rows(pets, R.id.rv_mypet));
        assertEquals(View.VISIBLE, pets.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.GONE, pets.findViewById(R.id.rv_mypet).getVisibility());
    }

    @Test
    public void addedPetHeadsMyPetsAndAnEditKeepsItsPlaceAndPhoto() {
        tap(home(), R.id.rl_pet);
        ActivityController<MyPetActivity> list = opened(MyPetActivity.class);
        tap(list.get(), R.id.tv_do);
        AddAnimalsActivity add = opened(AddAnimalsActivity.class).get();
        assertEquals("添加宠物", text(add, R.id.tv_title));
        String today = TimeUtils.date2String(TimeUtils.getNowDate()).substring(0, 10);
        assertEquals(today, text(add, R.id.tv_birthdayval));

        // The checks run in order: the name first, then the kind.
        tap(add, R.id.tv_savepet);
        assertEquals("请输入宠物的名字", toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("豆豆");
        tap(add, R.id.tv_savepet);
        assertEquals("请先选择宠物种类", toast());

        tap(add, R.id.tv_gg);
        tap(add, R.id.tv_dog);
        tap(add, R.id.tv_birthdayval);
        // Spinning the year to 2000 keeps the month and day of today, so only the first four
        // characters change.
        spin(R.id.year, true);
        tapInDialog(R.id.tv_sure);
        assertEquals("2000" + today.substring(4), text(add, R.id.tv_birthdayval));

        // The breed picker opens with sign 3. Row 1 is the first breed under the first letter
        // header, and its name comes back with result code 2.
        tap(add, R.id.tv_choicevariety);
        ActivityController<AnimalEncyclopediaActivity> breeds = opened(AnimalEncyclopediaActivity.class);
        assertEquals(3, breeds.getIntent().getIntExtra("sign", 0));
        String breed = text(row(breeds.get(), R.id.rv_varietypet, 1), R.id.tv_petname);
        tap(row(breeds.get(), R.id.rv_varietypet, 1));
        assertEquals(2, shadowOf(breeds.get()).getResultCode());
        shadowOf(add).receiveResult(breeds.getIntent(), 2, shadowOf(breeds.get()).getResultIntent());
        assertEquals(breed, text(add, R.id.tv_choicevariety));

        // The camera result is a 120 × 90 bitmap under "data", and saving stores it as a path
        // ending in ".png".
        tap(add, R.id.cv_pet);
        tapInDialog(R.id.bt_camera);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, shot);
        tap(add, R.id.tv_savepet);
        assertEquals("操作成功", toast());
        assertTrue(add.isFinishing());

        list.pause().resume();
        // The new pet heads the list, so queryOwnAnimals(−1) returns it first. A birthday in 2000
        // shows its age in years, with months added when there are any.
        assertEquals(3, rows(list.get(), R.id.rv_mypet));
        assertTrue(pet(list.get(), 0).matches("豆豆 " + breed + " GG \\d+年(\\d+个月)?"));
        String photo = new RelamHelper(add).queryOwnAnimals(-1).get(0).getImage();
        assertTrue(photo.endsWith(".png"));

        // The edit keeps the pet at row 0 and leaves its photo path unchanged.
        tap(row(list.get(), R.id.rv_mypet, 0).findViewById(R.id.ll_content));
        AddAnimalsActivity edit = opened(AddAnimalsActivity.class).get();
        assertEquals("修改宠物", text(edit, R.id.tv_title));
        assertEquals(breed, text(edit, R.id.tv_choicevariety));
        ((EditText) edit.findViewById(R.id.et_name)).setText("豆豆二世");
        tap(edit, R.id.tv_savepet);
        list.pause().resume();
        assertEquals("豆豆二世", text(row(list.get(), R.id.rv_mypet, 0), R.id.tv_name));
        assertEquals(photo, new RelamHelper(edit).queryOwnAnimals(-1).get(0).getImage());
    }
}
