/*
 * Shows a dog picture and one button that times recordings by taps and passes the duration to a
 * bound conversion service. The first tap binds SoundsResourceLoadService2 and shows a loading
 * dialog that cannot be cancelled; a delayed message closes it four seconds later. Later taps
 * alternate between starting a recording, which also arms this Runnable as an auto-stop after
 * MAX_RECORD_TIME, and stopping it early. Stopping sends message 1, which calls startVoice with
 * the capped elapsed time and locks the button for four seconds until message 0 unlocks it.
 * onDestroy releases the binding.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.interf.IMBinder;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;

/**
 * 狗声音翻译
 */

public class DogVoiceTranslateView extends FrameLayout implements View.OnClickListener, Runnable {

    private TextView tv_record;
    private Context context;
    private ProgressDialog progressDialog;
    private MyConn2 conn;
    private IMBinder mBinder;
    private long MAX_RECORD_TIME = 4000;
    private boolean bindService;
    private long startTime;
    /**
     * Starts true and is false only between a start tap and the stop.
     */
    private boolean notRecording = true;


    public DogVoiceTranslateView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Uses the cat layout; only the image loaded in initUI differs.
        inflate(context, R.layout.view_cat_translate, this);
        initUI();
    }

    private void initUI() {
        tv_record = findViewById(R.id.tv_record);
        ImageView iv_show = findViewById(R.id.iv_show);
        tv_record.setText("点击录音");
        tv_record.setEnabled(true);
        tv_record.setClickable(true);
        tv_record.setOnClickListener(this);
        Glide.with(context).load(R.drawable.dog_)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_show);
    }


    /**
     * 加载资源数据
     */
    public void loadSoundData() {
        // The dialog closes after a fixed four seconds, however long the binding takes to arrive.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 4 * 1000);
    }

    @Override
    public void run() {
        // Runs when a recording reaches MAX_RECORD_TIME without a stop tap.
        notRecording = true;
        handler.sendEmptyMessage(1);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_record.setEnabled(true);
                    tv_record.setClickable(true);
                    tv_record.setText("点击录音");
                    progressDialog.dismiss();
                    break;
                case 1:
                    tv_record.setText("正在转化...");
                    tv_record.setEnabled(false);
                    tv_record.setClickable(false);
                    // Example: a start at 0 and a stop tap at 3000 passes 3000, while the
                    // auto-stop runs at or after 4000 and passes 4000.
                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                        mBinder.startVoice(MAX_RECORD_TIME);
                    } else {
                        mBinder.startVoice(System.currentTimeMillis() - startTime);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);
                        }
                    }, 4 * 1000);
                    break;
            }
        }
    };
    private boolean loadVoice = false;

    @Override
    public void onClick(View v) {
        // loadVoice is set only once, so the binding and the loading dialog happen on the first
        // tap alone.
        if (!loadVoice) {
            loadVoice = true;
            Intent intent = new Intent(context, SoundsResourceLoadService2.class);
            conn = new MyConn2();
            bindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("资源加载中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadSoundData();
        } else {
            // Removes only this view as a Runnable; the delayed unlock runnables stay queued.
            handler.removeCallbacks(this);
            if (notRecording) {
                handler.postDelayed(this, MAX_RECORD_TIME);
                notRecording = false;
                tv_record.setText(R.string.dog_recording);
                startTime = System.currentTimeMillis();
            } else {
                notRecording = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    public void onDestroy() {
        if (bindService) {
            // Resetting the flag keeps a second onDestroy call from unbinding again.
            context.unbindService(conn);
            bindService = false;
        }
    }

    /**
     * Keeps the service's binder for message 1; a disconnect leaves the stored reference
     * unchanged.
     */
    private class MyConn2 implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBinder = (IMBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }
}
