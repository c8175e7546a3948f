/*
 * Bound service holding 12 music samples that plays one random sample for each startVoice call.
 * Binding creates the SoundPool and, the first time, a thread that loads music_0 to music_11 into
 * catMap[0][0]. The binder's task joins that thread, plays one sample, then sleeps five seconds.
 * onDestroy calls cleanup, which releases and nulls soundPool, and the task's local copy of the
 * field makes it skip play after that.
 */
package com.dorvedor.ringshow.animalvoice.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseIntArray;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.interf.IMBinder;

import java.util.Random;

/**
 * 应用声音数据加载服务
 */

public class SoundsResourceLoadService2 extends Service {

	public SoundPool soundPool;
	public SparseIntArray[][] catMap;
	private Context context;
	private Thread loader;

	public IBinder onBind(Intent intent) {
		loadResource();
		return new MyBinder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 加载声音资源
	 */
	private void loadResource() {
		// A new pool is made on every bind with a single stream, so a new play replaces a sample
		// that is still sounding.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		if (catMap == null) {
			// Only catMap[0][0] is filled; the other eleven cells of the 1x12 array stay null.
			catMap = new SparseIntArray[1][12];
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
	 * Runs on the loader thread. Key n holds the ID for music_n, so the key range 0-11 matches
	 * nextInt(12) in startVoice; key 7 plays music_7.
	 */
	private void loadVoice() {
		catMap[0][0] = new SparseIntArray();
		catMap[0][0].put(0, soundPool.load(context, R.raw.music_0, 1));
		catMap[0][0].put(1, soundPool.load(context, R.raw.music_1, 1));
		catMap[0][0].put(2, soundPool.load(context, R.raw.music_2, 1));
		catMap[0][0].put(3, soundPool.load(context, R.raw.music_3, 1));
		catMap[0][0].put(4, soundPool.load(context, R.raw.music_4, 1));
		catMap[0][0].put(5, soundPool.load(context, R.raw.music_5, 1));
		catMap[0][0].put(6, soundPool.load(context, R.raw.music_6, 1));
		catMap[0][0].put(7, soundPool.load(context, R.raw.music_7, 1));
		catMap[0][0].put(8, soundPool.load(context, R.raw.music_8, 1));
		catMap[0][0].put(9, soundPool.load(context, R.raw.music_9, 1));
		catMap[0][0].put(10, soundPool.load(context, R.raw.music_10, 1));
		catMap[0][0].put(11, soundPool.load(context, R.raw.music_11, 1));

	}

	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
	}

	public void onDestroy() {
		super.onDestroy();
		// 销毁后把资源回收
		cleanup();
	}

	/**
	 * 从内存中释放声音
	 */
	public void cleanup() {
		// autoPause stops active streams before release frees the samples, and the null makes a
		// running task skip its play.
		soundPool.autoPause();
		soundPool.release();
		soundPool = null;
	}

	private class MyBinder extends Binder implements IMBinder {
		/**
		 * 随机播放一段音乐
		 * 
		 * @param recorderTime 录音时长（毫秒）
		 */

		@Override
		public void startVoice(final long recorderTime) {
			AsyncTask translateTask = new AsyncTask() {
				@Override
				protected Object doInBackground(Object... params) {
					// Waits for the loader thread, so catMap[0][0] is filled before the pick.
					try {
						loader.join();
					} catch (InterruptedException e) {
					}
					// 随机播放
					int yinyue = new Random().nextInt(12);

					// 播放音乐
					// Read once, since cleanup can null the field between the check and play.
					SoundPool pool = soundPool;
					if (pool != null) {
						// The random key 0-11 picks the sample ID stored in catMap. recorderTime
						// is not used.
						pool.play(catMap[0][0].get(yinyue), 1, 1, 1, 0, 1);
					}
					try {
						// The five-second sleep keeps the task busy, so with the serial default
						// executor the next startVoice waits until it ends.
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
					return null;
				}
			};
			translateTask.execute();

		}
	}
}
