/*
 * Shows a cat picture and one record button that sends a timed voice clip to a bound service for
 * conversion. The first tap binds the service and shows a loading dialog that closes four seconds
 * later, when the button is re-enabled. After that, taps alternate between starting a recording
 * and ending it. Starting schedules this view, as a Runnable, to end the recording automatically
 * after MAX_RECORD_TIME. Ending passes the elapsed time, capped at that maximum, to the binder's
 * startVoice and locks the button for four seconds; the host should call onDestroy to release the
 * binding.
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
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;

/**
 * 猫声音翻译UI
 */
public class CatVoiceTranslateView extends FrameLayout implements View.OnClickListener, Runnable {

    private TextView tv_record;
    /**
     * Recording cap in milliseconds; it is both the auto-stop delay and the largest value passed
     * to startVoice.
     */
    private long MAX_RECORD_TIME = 4000;    // 最长时间  点击 开始 结束
    /**
     * True while idle; onClick reads it to decide whether a tap starts or ends a recording.
     */
    private boolean notRecording = true;    //是否不在录音状态
    private Context context;
    private MyConn conn;
    private IMBinder myBinder;
    private long startTime;
    private ProgressDialog progressDialog;
    /**
     * Result of bindService; onDestroy unbinds only when it is true.
     */
    private boolean bindService;

    public CatVoiceTranslateView(@NonNull Context context) {
        super(context);
        this.context = context;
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
        Glide.with(context).load(R.drawable.mao_)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_show);
    }

    /**
     * 加载资源数据
     */
    public void loadSoundData() {
        // A fixed four-second wait, not tied to when the connection callback runs; message 0 then
        // closes the dialog and re-enables the button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 4 * 1000);
    }

    @Override
    public void run() {
        // Auto-stop path: clears the flag before message 1 so that the next tap starts a new
        // recording.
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
                    // Example: a stop tap at 2500 ms passes 2500, while the auto-stop, which runs
                    // at or slightly after 4000 ms, passes exactly 4000.
                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                        myBinder.startVoice(MAX_RECORD_TIME);
                    } else {
                        myBinder.startVoice(System.currentTimeMillis() - startTime);
                    }
                    // Keeps the button locked for four seconds, then message 0 restores it;
                    // dismissing the dialog that is already closed there has no visible effect.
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
        // The first tap only loads resources, so recording starts from the second tap.
        if (!loadVoice) {
            loadVoice = true;
            Intent intent = new Intent(context, SoundsResourceLoadService.class);
            conn = new MyConn();
            bindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("资源加载中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadSoundData();
        } else {
            // Cancels a pending auto-stop so that it cannot end a later recording early.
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

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            myBinder = (IMBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    public void onDestroy() {
        if (bindService) {
            // Clearing the flag means a repeated call does not unbind a second time.
            context.unbindService(conn);
            bindService = false;
        }
    }
}
