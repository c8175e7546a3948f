package com.example.shaozhike.pettraining;

import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as each test starts it (robolectric.properties): what outlives a test in static fields
 * starts anew, the SoundPool under that test's shadow of it, and ButterKnife taking clicks again
 * where an earlier test's looper was reset before it re-enabled them.
 */
public class FreshApplication extends MyApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(SoundPoolUtils.class, "singleton", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
