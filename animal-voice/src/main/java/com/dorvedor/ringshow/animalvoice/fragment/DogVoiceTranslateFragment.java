/*
 * A dog screen with one button that runs a two-step flow. The first tap binds to
 * SoundsResourceLoadService2 and shows a loading dialog that cannot be cancelled; a delayed
 * message 0 closes it 4 seconds later. After that, taps toggle recording. Recording stops on a
 * second tap or when the 4-second timeout calls run(). Either way message 1 is posted, which
 * passes the elapsed time, capped at MAX_RECORD_TIME, to the binder's startVoice. Message 1 also
 * keeps the button disabled until another message 0 arrives 4 seconds later.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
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
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;

public class DogVoiceTranslateFragment extends BaseFragment implements View.OnClickListener, Runnable {

    private IMBinder myBinder;
    private MyConn conn;
    private ProgressDialog progressDialog;

    /**
     * 语音录制
     */
    private long MAX_RECORD_TIME = 4 * 1000; // 最长录制时间，单位毫秒
    private TextView tv_record;
    private long startTime;
    /**
     * Holds the result of bindService, so onDestroyView unbinds only a connection that was
     * actually bound, and only once.
     */
    private boolean bindService;
    /**
     * True means the next tap (after loading) starts recording; false means the next tap stops it.
     */
    private boolean notRecording = true;
    /**
     * Set on the first tap and never reset, so only that tap binds the service and every later tap
     * takes the record branch.
     */
    private boolean loadVoice;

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
        Glide.with(context).load(R.drawable.dog_).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_show);
    }

    /**
     * 4秒后恢复录音按钮并关闭加载框
     */
    public void loadSoundData() {
        // Message 0 is sent 4 seconds later, with no check that the service has connected by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 4 * 1000);
    }

    @Override
    public void run() {
        // Timeout posted by onClick. If the user does not tap again, it ends the recording
        // MAX_RECORD_TIME after the start, the same way a second tap does.
        notRecording = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        if (!loadVoice) {
            loadVoice = true;
            Intent intent = new Intent(context, SoundsResourceLoadService2.class);
            conn = new MyConn();
            bindService = context.bindService(intent, conn, Service.BIND_AUTO_CREATE);

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("资源加载中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadSoundData();
        } else {
            // Drops any pending timeout. A stop tap then cannot be followed by a second message 1,
            // and a restart gets a fresh 4-second window.
            handler.removeCallbacks(this);
            if (notRecording) {
                handler.postDelayed(this, MAX_RECORD_TIME);
                notRecording = false;
                tv_record.setText(getString(R.string.dog_recording));
                // Read by message 1 to compute how long the recording lasted.
                startTime = System.currentTimeMillis();
            } else {
                notRecording = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Message 1 calls startVoice on this reference.
            myBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Restores the idle button and closes the loading dialog. It is reached both after
                // loading and 4 seconds after each conversion.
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
                    // Tapping at 0 ms and again at 2500 ms gives startVoice(2500). If the timeout
                    // fires slightly after 4000 ms, the value is capped to 4000.
                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                        myBinder.startVoice(MAX_RECORD_TIME);
                    } else {
                        myBinder.startVoice(System.currentTimeMillis() - startTime);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);
                        }
                    }, 4000);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every callback and message stops pending timeouts and delayed message 0 posts
        // from touching views after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (bindService) {
            context.unbindService(conn);
            bindService = false;
        }
    }
}
