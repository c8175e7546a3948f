/*
 * Loads a fixed set of cat sound clips into one SoundPool, plays random ones for as long as a
 * recording lasted, and then restores a TextView label. getInstance hands out one shared instance
 * that keeps the first application context and swaps in the latest TextView. initSounds must run
 * before loading or playback, because it creates the pool, the lookup arrays and the audio
 * manager, and then loads the clips on a new thread. onPlayTranslatedSound starts a background
 * task that reads the loaded clip IDs. When that task ends or is cancelled, the label is reset
 * through the handler or through onEndTranslatedSound.
 */
package com.dorvedor.ringshow.animalvoice.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;

import java.util.Random;

public class SoundManager implements Runnable {

    public static SoundManager instance;
    public SoundPool soundPool;
    public SparseIntArray soundPoolMap;
    private Context context;
    private AudioManager audioManager;
    /**
     * A grid of 5 rows by 3 columns. Each cell maps keys 0 to 2 to SoundPool sound IDs, giving 45
     * clips for playback to pick from.
     */
    private SparseIntArray[][] catMap;
    private int offset = 0;
    private AsyncTask         translateTask;
    /**
     * Holds the stream ID from the latest play call, or -1 before any clip has played; onCancelled
     * uses it to stop that stream.
     */
    int soundPlaying = -1;

    private TextView textView;
    /**
     * Bound to the thread that built the instance. The playback task messages it when its loop
     * finishes, so the label text and click state are changed there and not on the background
     * thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            textView.setText("点击录音");
            textView.setEnabled(true);
            textView.setClickable(true);
        }
    };

    /**
     * Creates the instance with the application context on the first call only. Later calls just
     * replace the TextView, so the end-of-playback and failure paths update the most recent label,
     * and their context argument is ignored.
     */
    public static SoundManager getInstance(Context context, TextView textView) {
        if (instance == null) {
            instance = new SoundManager(context.getApplicationContext(), textView);
        } else {
            instance.textView = textView;
        }
        return instance;
    }

    @Override
    public void run() {
        loadSounds();
    }

    private SoundManager(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Pauses all streams before releasing the pool, then drops the pool and the call-clip map. Any
     * later load or play needs initSounds again, because soundPool is null.
     */
    public void cleanup() {
        soundPool.autoPause();
        soundPool.release();
        soundPool = null;
        soundPoolMap.clear();
        audioManager.unloadSoundEffects();
    }

    protected void finalize() throws Throwable {
        audioManager.abandonAudioFocus(null);
        super.finalize();
    }

    public void initSounds() {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new SparseIntArray();
        catMap = new SparseIntArray[5][3];
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Loading runs on a new thread so the caller returns at once; catMap cells stay null until
        // this thread reaches them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSounds();
            }
        }).start();
    }

    /**
     * Puts three call clips in soundPoolMap, then fills all 15 catMap cells row by row with three
     * voice clips each. The file names follow the same order: row 0 uses the 01 files, column 0
     * the a files, and key 0 the _01 file. If any step throws, the label is disabled and the cells
     * not yet reached stay null.
     */
    public void loadSounds(){
        try {
            soundPoolMap.put(0, soundPool.load(context, R.raw.cat_call_01, 1));
            soundPoolMap.put(1, soundPool.load(context, R.raw.cat_call_02, 1));
            soundPoolMap.put(2, soundPool.load(context, R.raw.cat_call_03, 1));
            catMap[0][0] = new SparseIntArray();
            catMap[0][0].put(0, soundPool.load(context, R.raw.cat_voice_01_a_01, 1));
            catMap[0][0].put(1, soundPool.load(context, R.raw.cat_voice_01_a_02, 1));
            catMap[0][0].put(2, soundPool.load(context, R.raw.cat_voice_01_a_03, 1));

            catMap[0][1] = new SparseIntArray();
            catMap[0][1].put(0, soundPool.load(context, R.raw.cat_voice_01_b_01, 1));
            catMap[0][1].put(1, soundPool.load(context, R.raw.cat_voice_01_b_02, 1));
            catMap[0][1].put(2, soundPool.load(context, R.raw.cat_voice_01_b_03, 1));

            catMap[0][2] = new SparseIntArray();
            catMap[0][2].put(0, soundPool.load(context, R.raw.cat_voice_01_c_01, 1));
            catMap[0][2].put(1, soundPool.load(context, R.raw.cat_voice_01_c_02, 1));
            catMap[0][2].put(2, soundPool.load(context, R.raw.cat_voice_01_c_03, 1));

            catMap[1][0] = new SparseIntArray();
            catMap[1][0].put(0, soundPool.load(context, R.raw.cat_voice_02_a_01, 1));
            catMap[1][0].put(1, soundPool.load(context, R.raw.cat_voice_02_a_02, 1));
            catMap[1][0].put(2, soundPool.load(context, R.raw.cat_voice_02_a_03, 1));

            catMap[1][1] = new SparseIntArray();
            catMap[1][1].put(0, soundPool.load(context, R.raw.cat_voice_02_b_01, 1));
            catMap[1][1].put(1, soundPool.load(context, R.raw.cat_voice_02_b_02, 1));
            catMap[1][1].put(2, soundPool.load(context, R.raw.cat_voice_02_b_03, 1));

            catMap[1][2] = new SparseIntArray();
            catMap[1][2].put(0, soundPool.load(context, R.raw.cat_voice_02_c_01, 1));
            catMap[1][2].put(1, soundPool.load(context, R.raw.cat_voice_02_c_02, 1));
            catMap[1][2].put(2, soundPool.load(context, R.raw.cat_voice_02_c_03, 1));


            catMap[2][0] = new SparseIntArray();
            catMap[2][0].put(0, soundPool.load(context, R.raw.cat_voice_03_a_01, 1));
            catMap[2][0].put(1, soundPool.load(context, R.raw.cat_voice_03_a_02, 1));
            catMap[2][0].put(2, soundPool.load(context, R.raw.cat_voice_03_a_03, 1));

            catMap[2][1] = new SparseIntArray();
            catMap[2][1].put(0, soundPool.load(context, R.raw.cat_voice_03_b_01, 1));
            catMap[2][1].put(1, soundPool.load(context, R.raw.cat_voice_03_b_02, 1));
            catMap[2][1].put(2, soundPool.load(context, R.raw.cat_voice_03_b_03, 1));

            catMap[2][2] = new SparseIntArray();
            catMap[2][2].put(0, soundPool.load(context, R.raw.cat_voice_03_c_01, 1));
            catMap[2][2].put(1, soundPool.load(context, R.raw.cat_voice_03_c_02, 1));
            catMap[2][2].put(2, soundPool.load(context, R.raw.cat_voice_03_c_03, 1));


            catMap[3][0] = new SparseIntArray();
            catMap[3][0].put(0, soundPool.load(context, R.raw.cat_voice_04_a_01, 1));
            catMap[3][0].put(1, soundPool.load(context, R.raw.cat_voice_04_a_02, 1));
            catMap[3][0].put(2, soundPool.load(context, R.raw.cat_voice_04_a_03, 1));

            catMap[3][1] = new SparseIntArray();
            catMap[3][1].put(0, soundPool.load(context, R.raw.cat_voice_04_b_01, 1));
            catMap[3][1].put(1, soundPool.load(context, R.raw.cat_voice_04_b_02, 1));
            catMap[3][1].put(2, soundPool.load(context, R.raw.cat_voice_04_b_03, 1));

            catMap[3][2] = new SparseIntArray();
            catMap[3][2].put(0, soundPool.load(context, R.raw.cat_voice_04_c_01, 1));
            catMap[3][2].put(1, soundPool.load(context, R.raw.cat_voice_04_c_02, 1));
            catMap[3][2].put(2, soundPool.load(context, R.raw.cat_voice_04_c_03, 1));


            catMap[4][0] = new SparseIntArray();
            catMap[4][0].put(0, soundPool.load(context, R.raw.cat_voice_05_a_01, 1));
            catMap[4][0].put(1, soundPool.load(context, R.raw.cat_voice_05_a_02, 1));
            catMap[4][0].put(2, soundPool.load(context, R.raw.cat_voice_05_a_03, 1));

            catMap[4][1] = new SparseIntArray();
            catMap[4][1].put(0, soundPool.load(context, R.raw.cat_voice_05_b_01, 1));
            catMap[4][1].put(1, soundPool.load(context, R.raw.cat_voice_05_b_02, 1));
            catMap[4][1].put(2, soundPool.load(context, R.raw.cat_voice_05_b_03, 1));

            catMap[4][2] = new SparseIntArray();
            catMap[4][2].put(0, soundPool.load(context, R.raw.cat_voice_05_c_01, 1));
            catMap[4][2].put(1, soundPool.load(context, R.raw.cat_voice_05_c_02, 1));
            catMap[4][2].put(2, soundPool.load(context, R.raw.cat_voice_05_c_03, 1));
        } catch (Exception e) {
            textView.setClickable(false);
            textView.setEnabled(false);
        }
    }

    /**
     * Cancels a running task with interruption, forgets it and resets the label text. Both the
     * cancel path and the post-execute path call it, and cancelling a task that is already
     * cancelled changes nothing.
     */
    public void onEndTranslatedSound() {
        if (translateTask != null) {
            translateTask.cancel(true);
        }
        translateTask = null;

        textView.setText("点击录音");
    }

    /**
     * Plays one random voice clip for each whole second in timeRecorded (milliseconds), with a
     * one-second sleep after each clip. For example, 3500 gives 3500 / 1000 = 3 clips over about
     * three seconds. The task is stored in translateTask so it can be cancelled.
     */
    public void onPlayTranslatedSound(final long timeRecorded) {
        translateTask =  new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                Log.i("test", "开始了");
                // plays one random sound per recorded second
                for (int i = 0; ; ) {
                    Log.i("test", "" + i);
                    // Long division truncates, so a recording under 1000 ms plays nothing and goes
                    // straight to the handler message.
                    if (i < timeRecorded / 1000) {
                        // This is checked before each clip. cancel(true) interrupts the sleep, the
                        // catch leaves i unchanged, and the next pass returns here without
                        // messaging the handler.
                        if (isCancelled()) {
                            return null;
                        }
                        // The column (0 to 2) is chosen first, then the row (0 to 4), then one of
                        // that cell's entries, each with a fresh Random. For example, column 2,
                        // row 4, entry 1 plays the clip loaded from cat_voice_05_c_02.
                        int offset = new Random().nextInt(3);
                        if (SoundManager.this.offset == 0) {
                            int randowType = -100;
                            randowType = new Random().nextInt(5);
                            int randowSoundOffset1 = new Random().nextInt(catMap[randowType][offset].size());
                            int id = catMap[randowType][offset].get (randowSoundOffset1);
                            // Plays at full volume on both channels, priority 1, no loop and
                            // normal rate; the returned stream ID is kept so a cancel can stop it.
                            soundPlaying = soundPool.play(id, 1, 1, 1, 0, 1.0f);
                        }

                        try {
                            Thread.sleep(1000);
                            i++;
                        } catch (InterruptedException e) {
                        }
                    } else {
                        break;
                    }
                }
                mHander.sendEmptyMessage(0);
                return null;
            }

            @Override
            protected void onCancelled(Object o) {
                super.onCancelled(o);
                soundPool.autoPause();
                onEndTranslatedSound();
                if (soundPlaying != -1) {
                    soundPool.stop(soundPlaying);
                }
            }

            protected void onPostExecute(Void result) {
                onEndTranslatedSound();
            }
        };
        translateTask.execute();
    }
}
