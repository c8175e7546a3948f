/*
 * Bound service that loads twelve raw clips into a one-stream SoundPool and plays one random clip
 * for each startVoice call. onBind creates the pool and, on the first bind, starts a loader thread
 * that stores the twelve sound ids in catMap[0][0] under keys 0-11. startVoice's AsyncTask joins
 * that thread, plays one clip under the service lock and then holds its thread for five seconds.
 * stopVoice stops the last stream, and cleanup releases the pool on destroy.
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

import com.example.shaozhike.pettraining.Interfaces.IMBinder;
import com.example.shaozhike.pettraining.R;

import java.util.Random;

/**
 * 服务作用：加载音乐铃声资源
 */
public class SoundsResourceLoadService2 extends Service {
    public SoundPool soundPool;

    /**
     * Sized 1 by 12, but loadVoice fills only [0][0]; the other eleven cells stay null and nothing
     * reads them.
     */
    public SparseIntArray[][] catMap;
    private Context context;
    /**
     * Stream id from the latest play, which stopVoice passes to stop.
     */
    public int z;
    /**
     * Runs loadVoice; startVoice's task joins it before it reads catMap.
     */
    private Thread loader;
    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself is the context that the load calls use.
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 加载铃声资源
        loadResource();
        return new SoundsResourceLoadService2.MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 加载音频资源
     */
    private void loadResource() {
        // At most one stream sounds at a time, on the music stream type.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Only the first bind, while catMap is null, starts the loader; later binds keep the
        // stored ids.
        if (catMap==null) {
            catMap=new SparseIntArray[1][12];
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
     * Twelve load calls in order; each returns its sound id at once while decoding continues
     * inside the pool.
     */
    private void loadVoice(){

        catMap[0][0]=new SparseIntArray();
        catMap[0][0].put(0,soundPool.load(context,R.raw.music_0,1));
        catMap[0][0].put(1,soundPool.load(context,R.raw.music_1,1));
        catMap[0][0].put(2,soundPool.load(context,R.raw.music_2,1));
        catMap[0][0].put(3,soundPool.load(context,R.raw.music_3,1));
        catMap[0][0].put(4,soundPool.load(context,R.raw.music_4,1));
        catMap[0][0].put(5,soundPool.load(context,R.raw.music_5,1));
        catMap[0][0].put(6,soundPool.load(context,R.raw.music_6,1));
        catMap[0][0].put(7,soundPool.load(context,R.raw.music_7,1));
        catMap[0][0].put(8,soundPool.load(context,R.raw.music_8,1));
        catMap[0][0].put(9,soundPool.load(context,R.raw.music_9,1));
        catMap[0][0].put(10,soundPool.load(context,R.raw.music_10,1));
        catMap[0][0].put(11,soundPool.load(context,R.raw.music_11,1));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanup();
    }

    /**
     * 清理资源;stop()停止播放 autoPause()暂停所有音频播放
     */
    public synchronized void cleanup() {
        soundPool.autoPause();
        soundPool.release();//资源回收
        soundPool = null;
    }

    /**
     * Binder连接通信
     */
    private class MyBinder extends Binder implements IMBinder {

        // 开始播放
        @Override
        public void startVoice(final long timeRecorded) {
            // No reference to this task is kept, so neither stopVoice nor cleanup cancels it.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // catMap[0][0] holds all twelve ids once the loader has finished.
                    try {
                        loader.join();
                    } catch (InterruptedException e) {
                        return null;
                    }
                    /**
                     *  产生随机数 0-11
                     */
                     int index=new Random().nextInt(12);
                    /**
                     * 播放铃声
                     */
                        synchronized (SoundsResourceLoadService2.this) {
                            if (soundPool != null) {
                                // index, from 0 to 11, picks one of the twelve loaded clips.
                                // play returns 0 when it starts no stream.
                                z = soundPool.play(catMap[0][0].get(index), 1, 1, 1, 0, 1);
                            }
                        }
                            try {
                                // The task keeps its thread for five seconds after playing; with
                                // AsyncTask's default serial executor, the task from a second
                                // startVoice waits behind it.
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                            }
                    return null;
                }
            }.execute();
        }

        // 停止播放
        @Override
        public void stopVoice() {
            // stop needs the stream id, so z is passed rather than a sound id from catMap.
            soundPool.stop(z);
        }
    }
}
