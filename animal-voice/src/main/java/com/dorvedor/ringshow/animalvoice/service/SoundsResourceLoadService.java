/*
 * Bound service that loads 45 cat-voice samples into a SoundPool and plays random ones for a
 * client. Binding calls loadResource, which builds the pool and, the first time, starts a thread
 * that fills catMap with sample IDs. The returned binder's startVoice runs a background task that
 * joins that thread and then plays one random sample per whole second of recording time. onDestroy
 * calls cleanup, which releases the pool and nulls soundPool; the play loop reads the field into a
 * local, so it skips play once that has happened.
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

public class SoundsResourceLoadService extends Service {

	/**
	 * Used by the loader thread, which calls load on it, by the play task, and by cleanup, which
	 * sets it to null; onBind replaces it with a new pool on each bind.
	 */
	public SoundPool soundPool;
	/**
	 * Indexed as [kind 0-4][level 0-2]; each cell maps keys 0-2 to the sample ID that load
	 * returned, 45 IDs in all. Its null check in loadResource decides whether loading starts.
	 */
	public SparseIntArray[][] catMap;
	/**
	 * Set in onCreate, which the system runs before onBind, so load has a context when the loader
	 * thread runs.
	 */
	private Context context;
	/**
	 * The thread that runs loadVoice. startVoice joins it, so it has to be set before the first
	 * startVoice call, and binding does that first.
	 */
	private Thread loader;

	/**
	 * Loading runs on its own thread, so samples may still be loading when startVoice is first
	 * called. Its task waits for that thread before it plays.
	 */
	public IBinder onBind(Intent intent) {
		loadResource();
		return new MyBinder();
	}


	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}


	private void loadResource() {
		// With maxStreams 1, only one sample sounds at a time, and a new play takes the single
		// stream.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Only the first bind on a service instance starts the loader; later binds get a fresh
		// pool but keep the existing catMap.
		if (catMap == null) {
			catMap = new SparseIntArray[5][3];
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
	 * Runs on the loader thread and gives each cell a new SparseIntArray before its puts. File
	 * names follow the indices, kind+1, then a/b/c for level, then key+1, so catMap[3][2] key 1
	 * holds cat_voice_04_c_02. load returns an ID at once while the pool keeps decoding.
	 */
	private void loadVoice() {
		// 第一类声音
		catMap[0][0] = new SparseIntArray();
		catMap[0][0].put(0,
				soundPool.load(context, R.raw.cat_voice_01_a_01, 1));
		catMap[0][0].put(1,
				soundPool.load(context, R.raw.cat_voice_01_a_02, 1));
		catMap[0][0].put(2,
				soundPool.load(context, R.raw.cat_voice_01_a_03, 1));
		catMap[0][1] = new SparseIntArray();
		catMap[0][1].put(0,
				soundPool.load(context, R.raw.cat_voice_01_b_01, 1));
		catMap[0][1].put(1,
				soundPool.load(context, R.raw.cat_voice_01_b_02, 1));
		catMap[0][1].put(2,
				soundPool.load(context, R.raw.cat_voice_01_b_03, 1));

		catMap[0][2] = new SparseIntArray();
		catMap[0][2].put(0,
				soundPool.load(context, R.raw.cat_voice_01_c_01, 1));
		catMap[0][2].put(1,
				soundPool.load(context, R.raw.cat_voice_01_c_02, 1));
		catMap[0][2].put(2,
				soundPool.load(context, R.raw.cat_voice_01_c_03, 1));
		/***********************************************************/

		// 第二类声音
		catMap[1][0] = new SparseIntArray();
		catMap[1][0].put(0,
				soundPool.load(context, R.raw.cat_voice_02_a_01, 1));
		catMap[1][0].put(1,
				soundPool.load(context, R.raw.cat_voice_02_a_02, 1));
		catMap[1][0].put(2,
				soundPool.load(context, R.raw.cat_voice_02_a_03, 1));
		catMap[1][1] = new SparseIntArray();
		catMap[1][1].put(0,
				soundPool.load(context, R.raw.cat_voice_02_b_01, 1));
		catMap[1][1].put(1,
				soundPool.load(context, R.raw.cat_voice_02_b_02, 1));
		catMap[1][1].put(2,
				soundPool.load(context, R.raw.cat_voice_02_b_03, 1));

		catMap[1][2] = new SparseIntArray();
		catMap[1][2].put(0,
				soundPool.load(context, R.raw.cat_voice_02_c_01, 1));
		catMap[1][2].put(1,
				soundPool.load(context, R.raw.cat_voice_02_c_02, 1));
		catMap[1][2].put(2,
				soundPool.load(context, R.raw.cat_voice_02_c_03, 1));
		/***********************************************************/

		// 第三类声音
		catMap[2][0] = new SparseIntArray();
		catMap[2][0].put(0,
				soundPool.load(context, R.raw.cat_voice_03_a_01, 1));
		catMap[2][0].put(1,
				soundPool.load(context, R.raw.cat_voice_03_a_02, 1));
		catMap[2][0].put(2,
				soundPool.load(context, R.raw.cat_voice_03_a_03, 1));
		catMap[2][1] = new SparseIntArray();
		catMap[2][1].put(0,
				soundPool.load(context, R.raw.cat_voice_03_b_01, 1));
		catMap[2][1].put(1,
				soundPool.load(context, R.raw.cat_voice_03_b_02, 1));
		catMap[2][1].put(2,
				soundPool.load(context, R.raw.cat_voice_03_b_03, 1));

		catMap[2][2] = new SparseIntArray();
		catMap[2][2].put(0,
				soundPool.load(context, R.raw.cat_voice_03_c_01, 1));
		catMap[2][2].put(1,
				soundPool.load(context, R.raw.cat_voice_03_c_02, 1));
		catMap[2][2].put(2,
				soundPool.load(context, R.raw.cat_voice_03_c_03, 1));
		/***********************************************************/

		// 第四类声音
		catMap[3][0] = new SparseIntArray();
		catMap[3][0].put(0,
				soundPool.load(context, R.raw.cat_voice_04_a_01, 1));
		catMap[3][0].put(1,
				soundPool.load(context, R.raw.cat_voice_04_a_02, 1));
		catMap[3][0].put(2,
				soundPool.load(context, R.raw.cat_voice_04_a_03, 1));
		catMap[3][1] = new SparseIntArray();
		catMap[3][1].put(0,
				soundPool.load(context, R.raw.cat_voice_04_b_01, 1));
		catMap[3][1].put(1,
				soundPool.load(context, R.raw.cat_voice_04_b_02, 1));
		catMap[3][1].put(2,
				soundPool.load(context, R.raw.cat_voice_04_b_03, 1));

		catMap[3][2] = new SparseIntArray();
		catMap[3][2].put(0,
				soundPool.load(context, R.raw.cat_voice_04_c_01, 1));
		catMap[3][2].put(1,
				soundPool.load(context, R.raw.cat_voice_04_c_02, 1));
		catMap[3][2].put(2,
				soundPool.load(context, R.raw.cat_voice_04_c_03, 1));
		/***********************************************************/

		// 第五类声音
		catMap[4][0] = new SparseIntArray();
		catMap[4][0].put(0,
				soundPool.load(context, R.raw.cat_voice_05_a_01, 1));
		catMap[4][0].put(1,
				soundPool.load(context, R.raw.cat_voice_05_a_02, 1));
		catMap[4][0].put(2,
				soundPool.load(context, R.raw.cat_voice_05_a_03, 1));
		catMap[4][1] = new SparseIntArray();
		catMap[4][1].put(0,
				soundPool.load(context, R.raw.cat_voice_05_b_01, 1));
		catMap[4][1].put(1,
				soundPool.load(context, R.raw.cat_voice_05_b_02, 1));
		catMap[4][1].put(2,
				soundPool.load(context, R.raw.cat_voice_05_b_03, 1));

		catMap[4][2] = new SparseIntArray();
		catMap[4][2].put(0,
				soundPool.load(context, R.raw.cat_voice_05_c_01, 1));
		catMap[4][2].put(1,
				soundPool.load(context, R.raw.cat_voice_05_c_02, 1));
		catMap[4][2].put(2,
				soundPool.load(context, R.raw.cat_voice_05_c_03, 1));
	}

	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
	}

	/**
	 * cleanup depends on soundPool having been created, which only onBind does.
	 */
	public void onDestroy() {
		super.onDestroy();
		// 销毁后把资源回收
		cleanup();
	}

	/**
	 * 从内存中释放声音
	 */
	public void cleanup() {
		// autoPause pauses every active stream before release frees the samples. Setting the field
		// to null then makes a play loop that is still running skip play while it keeps sleeping
		// and counting rounds.
		soundPool.autoPause();
		soundPool.release();
		soundPool = null;
	}

	/**
	 * Returned to the client from onBind; as an inner class it reaches the service's soundPool,
	 * catMap and loader directly.
	 */
	private class MyBinder extends Binder implements IMBinder {
		/**
		 * 按录音时长每秒随机播放一个声音
		 * 
		 * @param recorderTime 录音时长（毫秒）
		 */
		@Override
		public void startVoice(final long recorderTime) {
			AsyncTask translateTask = new AsyncTask() {
				@Override
				protected Object doInBackground(Object... params) {
					// Waits for the loader thread, so every cell of catMap is filled before the
					// first pick.
					try {
						loader.join();
					} catch (InterruptedException e) {
					}
					// 应该按照当前录音时长算出随机声音的播放次数
					int i = 0;
					// 如果异步任务被取消了，就跳出循环
					while (i < recorderTime / 1000 && !isCancelled()) {
						// 随机取得声音音质
						int level = new Random().nextInt(3);
						// 随机取得声音种类
						int type = -100;

						// nextInt(5) picks the kind row of catMap, which together with the level
						// from nextInt(3) chooses one of the 15 cells.
						int soundType = new Random().nextInt(5);
						int voiceKey;
						int voiceType;
						if (type == -100) {
							//取得种类
							voiceType = catMap[soundType].length;
							// 取得音质
							voiceType = catMap[soundType][level].size();
							// 取得具体声音
							voiceKey = new Random().nextInt(catMap[soundType][level]
									.size());
							// First a position from 0 to size-1 (0-2 here) is drawn, then it is
							// replaced with the sample ID stored at that key; kind 2, level 1,
							// position 0 gives the ID loaded from cat_voice_03_b_01.
							voiceKey = catMap[soundType][level].get(voiceKey);
						} else {
							// 取得具体声音
							voiceKey = new Random().nextInt(catMap[type][level]
									.size());
							voiceKey = catMap[type][level].get(voiceKey);
						}

						// Read once, since cleanup can null the field between the check and play.
						SoundPool pool = soundPool;
						// The play arguments are left and right volume 1, priority 1, loop 0 for a
						// single play and rate 1 for normal speed; the returned stream ID is not
						// kept.
						if (pool != null) {

							// 播放声音
							pool.play(voiceKey, 1, 1, 1, 0, 1);

						}
						// The one-second sleep sets the pace: recorderTime 3500 gives 3500/1000 =
						// 3 rounds over about three seconds, while anything under 1000 ms plays
						// nothing.
						try {
							Thread.sleep(1000);
							// i only advances when the sleep completes, so an interrupted sleep
							// repeats the round and plays another sample.
							i++;
						} catch (InterruptedException e) {
						}
					}
					return null;
				}
			};
			// execute uses AsyncTask's default serial executor, so the tasks from repeated
			// startVoice calls run one after another, not at the same time.
			translateTask.execute();
		}
	}
}
