/*
 * Bound service that loads forty-five raw audio clips into a SoundPool and plays random ones on
 * request. onBind builds the pool and, on the first bind, starts a loader thread that fills a 5 by
 * 3 grid of SparseIntArrays with sound ids. startVoice runs an AsyncTask that joins the loader and
 * then, once per second, plays a random clip from a random cell for timeRecorded/1000 rounds.
 * stopVoice and cleanup cancel that task, and cleanup, run from onDestroy, also releases the pool.
 */
package com.example.shaozhike.pettraining.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseIntArray;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Interfaces.IMBinder;
import com.example.shaozhike.pettraining.R;

import java.util.Random;

/**
 * 服务作用：加载猫叫相关的铃声资源
 */
public class SoundsResourceLoadService extends Service {
    /**
     * cleanup sets this to null. The playback loop checks for null before each play, under the
     * same lock as cleanup.
     */
    public SoundPool soundPool;

    /**
     * Indexed as [0-4][0-2]; each filled cell maps keys 0-2 to SoundPool sound ids. Cells stay
     * null until the loader thread writes them.
     */
    public SparseIntArray[][] catMap;
    public int x;
    public int y;
    private Context context;
    /**
     * Stream id returned by the most recent play, which stopVoice passes to stop; it keeps its old
     * value when the pool is null and play is skipped.
     */
    public int z;
    /**
     * Runs loadVoice; the playback loop joins it before it reads catMap.
     */
    private Thread loader;
    /**
     * The latest playback loop; stopVoice and cleanup cancel it.
     */
    private AsyncTask task;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every load call in loadVoice uses this context to open the raw resources.
        context = MyApplication.getAppContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 加载铃声资源
        loadResource();
        // Each bind gets a new binder, but all binders act on this service's shared fields, so
        // they drive the same pool and task.
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 加载音频资源
     */
    private void loadResource() {
        // Allows one stream at a time on the music stream type, so a new play can cut off a clip
        // that is still sounding.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // catMap outlives a single bind, so only the first bind starts a loader; later binds reuse
        // the stored ids.
        if (catMap==null) {
            catMap=new SparseIntArray[5][3];
            // Loading forty-five clips runs off the calling thread, so onBind returns at once and
            // the playback task waits for this thread with join.
            loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadVoice();
                }
            });
            loader.start();
        }
    }

    /**
     * Fills all fifteen cells in order; each load call returns a sound id at once while the pool
     * decodes the clip in the background.
     */
    private void loadVoice(){
        catMap[0][0]=new SparseIntArray();
        catMap[0][0].put(0,soundPool.load(context,R.raw.cat_voice_01_a_01,1));
        catMap[0][0].put(1,soundPool.load(context,R.raw.cat_voice_01_a_02,1));
        catMap[0][0].put(2,soundPool.load(context,R.raw.cat_voice_01_a_03,1));
        catMap[0][1]=new SparseIntArray();
        catMap[0][1].put(0,soundPool.load(context,R.raw.cat_voice_01_b_01,1));
        catMap[0][1].put(1,soundPool.load(context,R.raw.cat_voice_01_b_02,1));
        catMap[0][1].put(2,soundPool.load(context,R.raw.cat_voice_01_b_03,1));
        catMap[0][2]=new SparseIntArray();
        catMap[0][2].put(0,soundPool.load(context,R.raw.cat_voice_01_c_01,1));
        catMap[0][2].put(1,soundPool.load(context,R.raw.cat_voice_01_c_02,1));
        catMap[0][2].put(2,soundPool.load(context,R.raw.cat_voice_01_c_03,1));

        catMap[1][0]=new SparseIntArray();
        catMap[1][0].put(0,soundPool.load(context,R.raw.cat_voice_02_a_01,1));
        catMap[1][0].put(1,soundPool.load(context,R.raw.cat_voice_02_a_02,1));
        catMap[1][0].put(2,soundPool.load(context,R.raw.cat_voice_02_a_03,1));
        catMap[1][1]=new SparseIntArray();
        catMap[1][1].put(0,soundPool.load(context,R.raw.cat_voice_02_b_01,1));
        catMap[1][1].put(1,soundPool.load(context,R.raw.cat_voice_02_b_02,1));
        catMap[1][1].put(2,soundPool.load(context,R.raw.cat_voice_02_b_03,1));
        catMap[1][2]=new SparseIntArray();
        catMap[1][2].put(0,soundPool.load(context,R.raw.cat_voice_02_c_01,1));
        catMap[1][2].put(1,soundPool.load(context,R.raw.cat_voice_02_c_02,1));
        catMap[1][2].put(2,soundPool.load(context,R.raw.cat_voice_02_c_03,1));

        catMap[2][0]=new SparseIntArray();
        catMap[2][0].put(0,soundPool.load(context,R.raw.cat_voice_03_a_01,1));
        catMap[2][0].put(1,soundPool.load(context,R.raw.cat_voice_03_a_02,1));
        catMap[2][0].put(2,soundPool.load(context,R.raw.cat_voice_03_a_03,1));
        catMap[2][1]=new SparseIntArray();
        catMap[2][1].put(0,soundPool.load(context,R.raw.cat_voice_03_b_01,1));
        catMap[2][1].put(1,soundPool.load(context,R.raw.cat_voice_03_b_02,1));
        catMap[2][1].put(2,soundPool.load(context,R.raw.cat_voice_03_b_03,1));
        catMap[2][2]=new SparseIntArray();
        catMap[2][2].put(0,soundPool.load(context,R.raw.cat_voice_03_c_01,1));
        catMap[2][2].put(1,soundPool.load(context,R.raw.cat_voice_03_c_02,1));
        catMap[2][2].put(2,soundPool.load(context,R.raw.cat_voice_03_c_03,1));

        catMap[3][0]=new SparseIntArray();
        catMap[3][0].put(0,soundPool.load(context,R.raw.cat_voice_04_a_01,1));
        catMap[3][0].put(1,soundPool.load(context,R.raw.cat_voice_04_a_02,1));
        catMap[3][0].put(2,soundPool.load(context,R.raw.cat_voice_04_a_03,1));
        catMap[3][1]=new SparseIntArray();
        catMap[3][1].put(0,soundPool.load(context,R.raw.cat_voice_04_b_01,1));
        catMap[3][1].put(1,soundPool.load(context,R.raw.cat_voice_04_b_02,1));
        catMap[3][1].put(2,soundPool.load(context,R.raw.cat_voice_04_b_03,1));
        catMap[3][2]=new SparseIntArray();
        catMap[3][2].put(0,soundPool.load(context,R.raw.cat_voice_04_c_01,1));
        catMap[3][2].put(1,soundPool.load(context,R.raw.cat_voice_04_c_02,1));
        catMap[3][2].put(2,soundPool.load(context,R.raw.cat_voice_04_c_03,1));

        catMap[4][0]=new SparseIntArray();
        catMap[4][0].put(0,soundPool.load(context,R.raw.cat_voice_05_a_01,1));
        catMap[4][0].put(1,soundPool.load(context,R.raw.cat_voice_05_a_02,1));
        catMap[4][0].put(2,soundPool.load(context,R.raw.cat_voice_05_a_03,1));
        catMap[4][1]=new SparseIntArray();
        catMap[4][1].put(0,soundPool.load(context,R.raw.cat_voice_05_b_01,1));
        catMap[4][1].put(1,soundPool.load(context,R.raw.cat_voice_05_b_02,1));
        catMap[4][1].put(2,soundPool.load(context,R.raw.cat_voice_05_b_03,1));
        catMap[4][2]=new SparseIntArray();
        catMap[4][2].put(0,soundPool.load(context,R.raw.cat_voice_05_c_01,1));
        catMap[4][2].put(1,soundPool.load(context,R.raw.cat_voice_05_c_02,1));
        catMap[4][2].put(2,soundPool.load(context,R.raw.cat_voice_05_c_03,1));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cleanup runs after super.onDestroy; because it is synchronized, it waits until any play
        // call in progress has left its lock.
        cleanup();
    }

    /**
     * 清理资源;stop()停止播放 autoPause()暂停所有音频播放
     */
    public synchronized void cleanup() {
        // Ends the playback loop, then pauses every stream before release. Clearing the field
        // lets the playback loop skip play once the pool is gone.
        if (task != null) {
            task.cancel(true);
        }
        soundPool.autoPause();
        soundPool.release();//资源回收
        soundPool = null;
    }

    /**
     * Binder连接通信
     */
    private class MyBinder extends Binder implements IMBinder {
        // 开始播放，每秒随机播放一次
        @Override
        public void startVoice(final long timeRecorded) {
            // Each call replaces task, so stopVoice and cleanup reach only the newest loop; with
            // AsyncTask's default serial executor, a newer loop starts only after older ones end.
            task = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // Every catMap cell is filled once the loader has finished.
                    try {
                        // join makes the loader's writes to catMap visible to the reads below; if
                        // cancel(true) interrupts the wait, the catch returns without playing
                        // anything.
                        loader.join();
                    } catch (InterruptedException e) {
                        return null;
                    }
                    int time = 0;
                    while (true) {
                        // Integer division sets the number of rounds: timeRecorded 5500 gives 5
                        // rounds, about five seconds, and any value under 1000 gives 0, so nothing
                        // plays.
                        if (time >= timeRecorded / 1000) {
                            break;
                        }
                        // cancel(true) interrupts the sleep below, so that round is not counted,
                        // and this check ends the loop on the next pass.
                        if (isCancelled()) {
                            break;
                        }
                        /**
                         * 1.产生随机数-铃声组 0-2
                         */
                        int soundPoolId=new Random().nextInt(3);

                        /**
                         * 2.每组铃声 共五个种类 0-4
                         */
                        int soundPoolTypeId=new Random().nextInt(5);
                        /**
                         * 3.播放铃声
                         */
                        // The bound is the cell's size, 3 here, so the index is always one of the
                        // stored keys 0-2.
                        int index=new Random().nextInt(catMap[soundPoolTypeId][soundPoolId] .size());
                        // soundPoolTypeId picks the first index (0-4) and soundPoolId the second
                        // (0-2); for example 3, 1 and index 2 give the id stored for row 3, column
                        // 1, key 2.
                        int soundId = catMap[soundPoolTypeId][soundPoolId] .get(index);

                        synchronized (SoundsResourceLoadService.this) {
                            if (soundPool != null) {
                                // Both volumes 1, priority 1, loop 0 so the clip plays once, and
                                // rate 1 for normal speed.
                                z = soundPool.play(soundId, 1, 1, 1, 0, 1);
                            }
                        }
                        try {
                            // The one-second pause sets the pace; time counts only rounds whose
                            // sleep finished.
                            Thread.sleep(1000);
                            time++;
                        } catch (InterruptedException e) {
                        }
                    }
                    return null;
                }
            }.execute();
        }

        // 停止播放
        @Override
        public void stopVoice() {
            // Ends the loop in startVoice and stops the most recent stream.
            if (task != null) {
                task.cancel(true);
            }
            // stop takes a stream id rather than a sound id, which is why z is passed instead of a
            // catMap entry.
            soundPool.stop(z);
        }
    }

}
