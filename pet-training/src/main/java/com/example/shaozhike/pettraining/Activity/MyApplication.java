/*
 * Runs once per process before any screen is created, filling static holders that other code reads
 * through the class name instead of through a Context. The steps run in order: first the context
 * and library setup, then the four asset files are parsed with a single Gson instance, and last
 * the first-start stamp is written.
 */
package com.example.shaozhike.pettraining.Activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Model.CatTrainsBean;
import com.example.shaozhike.pettraining.Model.CatsTypeBean;
import com.example.shaozhike.pettraining.Model.DogTrainsBean;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.google.gson.Gson;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sets up what the screens read in their field initialisers: the shared SoundPoolUtils, the breed
 * and training-course tables from assets, and the database.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate from getApplicationContext, so it lives as long as the process. Before
     * onCreate runs, getAppContext returns null and getAppResources throws.
     */
    private static Context context;
    public static SoundPoolUtils poolUtils;
    /**
     * Each table is parsed once here and shared as a static, and nothing in this class reloads it,
     * so edited asset files are read only on the next process start.
     */
    public static DogsTypeBean dogsTypeBean;
    public static CatsTypeBean catsTypeBean;
    public static DogTrainsBean dogTrainsBean;
    public static CatTrainsBean catTrainsBean;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        Realm.init(this);
        poolUtils = SoundPoolUtils.getInstance(this);

        Gson gson = new Gson();
        // Gson fills fields by matching JSON keys to the bean's field names. It ignores unknown
        // keys and leaves any field whose key is missing at its default.
        dogsTypeBean = gson.fromJson(Utils.getJson("dogs.json", this), DogsTypeBean.class);
        catsTypeBean = gson.fromJson(Utils.getJson("cats.json", this), CatsTypeBean.class);
        dogTrainsBean = gson.fromJson(Utils.getJson("dogtrain.json", this), DogTrainsBean.class);
        catTrainsBean = gson.fromJson(Utils.getJson("cattrain.json", this), CatTrainsBean.class);

        // The first start stamps the install hour, which VipActivity compares with now.
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        // contains keeps the first stamp, so later starts leave it unchanged and it holds the hour
        // of the first launch since the app data was last cleared.
        if (!config.contains("installDate")) {
            // Minutes are dropped, so a first start at 14:37 stores the day followed by " 14".
            // apply writes in the background, so onCreate does not wait on disk.
            config.edit().putString("installDate", new SimpleDateFormat("yyyy-MM-dd HH").format(new Date())).apply();
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static Resources getAppResources() {
        return context.getResources();
    }
}
