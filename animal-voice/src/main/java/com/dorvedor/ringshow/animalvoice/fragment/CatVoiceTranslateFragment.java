/*
 * Runs a tap-driven cat voice screen around an IMBinder taken from SoundsResourceLoadService. The
 * first tap binds the service and shows a progress dialog that cannot be cancelled, then unlocks
 * the button after a fixed four-second delay. Later taps alternate between starting and stopping a
 * timed recording. The fragment is also the Runnable that stops recording automatically after
 * MAX_RECORD_TIME. Both stop paths send message 1, which passes the capped elapsed time to the
 * binder and re-enables the button four seconds later through message 0. onDestroyView clears
 * pending handler work and unbinds.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.interf.IMBinder;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;

public class CatVoiceTranslateFragment extends BaseFragment implements View.OnClickListener, Runnable {

    private TextView tv_record;
    /**
     * Holds the result of Context.bindService, so onDestroyView unbinds only after a binding call
     * that returned true.
     */
    private boolean bindService;

    /*************最多录制4秒********************/
    private long MAX_RECORD_TIME = 4 * 1000;

    /**
     * True means the next tap starts recording, and false means a recording is running and the
     * next tap stops it.
     */
    private boolean notRecording = true;

    private long startTime; // 开始录制的时间

    /**
     * Assigned only in MyConn.onServiceConnected and stays null until the service connects.
     */
    private IMBinder myBinder;

    private MyConn conn;

    private ProgressDialog progressDialog;

    /**
     * Message 0 restores the record button and closes the loading dialog. Message 1 ends a
     * recording and starts playback through the binder.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //加载录音的UI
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
                    //最多只能录4秒
                    if ((System.currentTimeMillis() - startTime) > MAX_RECORD_TIME) {
                        myBinder.startVoice(MAX_RECORD_TIME);
                    } else {
                        myBinder.startVoice(System.currentTimeMillis() - startTime);
                    }
                    //4秒后恢复录音按钮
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
    protected int setContentView() {
        return R.layout.view_cat_translate;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        initUI();
    }

    private void initUI() {
        tv_record = (TextView) findViewById(R.id.tv_record);
        ImageView iv_show = (ImageView) findViewById(R.id.iv_show);
        tv_record.setText("点击录音");
        tv_record.setEnabled(true);
        tv_record.setClickable(true);
        tv_record.setOnClickListener(this);
        Glide.with(context).load(R.drawable.mao_).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_show);
    }

    //加载声音的相关资源
    public void loadSoundData() {
        // The delay is fixed and does not wait for onServiceConnected, so message 0 may close the
        // dialog before myBinder is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 4 * 1000);
    }

    @Override
    public void run() {
        // Posted by onClick as the automatic stop when the user never taps again within
        // MAX_RECORD_TIME.
        notRecording = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        // The first tap only loads resources and does not start recording.
        if (!loadVoice) {
            //第一次点击进行声音的加载
            loadVoice = true;
            Intent intent = new Intent(context, SoundsResourceLoadService.class);
            conn = new MyConn();
            //绑定服务，获取里面的对象
            bindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("资源加载中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadSoundData();
        } else {
            //开始录音或转换
            handler.removeCallbacks(this);
            if (notRecording) {
                handler.postDelayed(this, MAX_RECORD_TIME);
                notRecording = false;
                tv_record.setText(getString(R.string.dog_recording));
                startTime = System.currentTimeMillis();
            } else {
                notRecording = true;
                handler.sendEmptyMessage(1);
            }
        }

    }

    private class MyConn implements ServiceConnection {
        //当链接成功了，这个方法会被回调，他有一个参数，代表的是service放回的中间人对象
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            myBinder = (IMBinder) iBinder;
        }

        //当服务意外断开链接时，回调的方法
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the delayed message-0 and auto-stop posts so that none of them touches views after
        // the view is destroyed.
        handler.removeCallbacksAndMessages(null);

        //解除绑定
        if (bindService) {
            context.unbindService(conn);
            bindService = false;
        }
    }
}
