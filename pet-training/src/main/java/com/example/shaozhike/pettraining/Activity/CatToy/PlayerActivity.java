/*
 * Full-screen touch screen that mirrors a finger position to a paired device over the shared
 * Bluetooth service and handles a tap-to-escape cat image. Each touch move or lift is turned into
 * a Coordinate holding fractions of the screen size, serialized and written to the connection.
 * Incoming messages arrive through mHandlers, which the service is pointed at in onCreate. A
 * "catClose" marker from the peer ends the screen, and onDestroy sends the same marker. Three
 * quick taps on the cat image close it, and a second handler restores the count after five seconds
 * without a tap.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.shaozhike.pettraining.Model.Coordinate;
import com.example.shaozhike.pettraining.Model.MessageEvent;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Service.BluetoothChatService;
import com.example.shaozhike.pettraining.Service.Constants;
import com.example.shaozhike.pettraining.Utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerActivity extends Activity {
    private static final String TAG = PlayerActivity.class.getSimpleName();
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.rlCat)
    RelativeLayout rlCat;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.ivCat)
    ImageView ivCat;
    /**
     * True between ACTION_DOWN and ACTION_UP, and copied into each outgoing Coordinate so the peer
     * can tell a drag from a release.
     */
    boolean isTouch = false;
    /**
     * Taps left before the screen closes: 3, then 2 and 1 change the cat image, and 0 finishes.
     */
    int num = 3;
    DisplayMetrics metrics;
    int widthPixels, heightPixels;
    int catId;
    int[] mBackgroundPic, mPic;
    /**
     * Time of the previous tap in milliseconds; 0 means no tap has been seen yet.
     */
    long preLongTim = 0;
    long lastTime, curTime;
    float lastX = 0, lastY = 0;
    Handler mHandler;
    // 返回REQUEST码
    private static final int REQUEST_ENABLE_BT = 3;
    // 定义蓝牙适配器
    private BluetoothAdapter mBluetoothAdapter = null;


    /**
     * Receives data the Bluetooth service reads, because onCreate registers it with setmHandler.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case Constants.MESSAGE_READ://收到消息
                    // The payload is the raw byte array that a peer built with Utils.ObjectToByte,
                    // so it is turned back into a Coordinate here.
                    Coordinate coordinate = (Coordinate) Utils
                            .ByteToObject((byte[]) msg.obj);

                    if (coordinate != null) {
                        // "catClose" is the same marker this screen's onDestroy sends, so closing
                        // one side closes the other.
                        if ("catClose".equals(coordinate.getIsClose()))
                            finish();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_person);
        // Views must be bound before initBackgroundShow and setListener use rlMain and ivHand.
        ButterKnife.bind(this);
        // A sticky MessageEvent that was posted before registration is delivered at once to the
        // @Subscribe method, filling catId.
        EventBus.getDefault().register(this);//EventBus加载数据
        // mBackgroundPic must be filled before initBackgroundShow indexes into it.
        initBackground();
        initBackgroundShow();
        // The screen size must be read before setListener, because the move handler clamps to it
        // and divides by it.
        metrics = Utils.getScreenSize(PlayerActivity.this);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        Log.e("main", "widthPixels=" + widthPixels);
        Log.e("main", "heightPixels=" + heightPixels);
        // Replaces whatever handler the service held before, so replies now reach this screen
        // instead of the previous one.
        BluetoothChatService.getInstance().setmHandler(mHandlers);
        setListener();//设置监听
        initHandler();//逃跑操作
    }

    private void initBackgroundShow() {
        // Always uses the third entry of the 15 backgrounds.
        rlMain.setBackgroundDrawable(getResources().getDrawable(mBackgroundPic[2]));//设置背景图片

    }

    private void initHandler() {
        // Only message 1 is handled; it fires five seconds after the most recent tap and restores
        // the full image and three taps.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ivCat.setImageResource(R.drawable.ic_drop_out_three);
                    num = 3;
                }
            }
        };
    }

    /**
     * 设置监听
     */
    private void setListener() {
        rlMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下去   红点材质
                        isTouch = true;
                        // On press, the hand image is placed so that its bottom-right corner sits
                        // at the touch point, using coordinates relative to rlMain.
                        float actionDownX = event.getX() - ivHand.getWidth();
                        float actionDownY = event.getY() - ivHand.getHeight();//位置修改
                        ivHand.setX(actionDownX);
                        ivHand.setY(actionDownY);//设置坐标
                        Log.e("main", "ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE://设置移动监听
                        Log.e("main", "ACTION_MOVE");
                        // Moves use raw screen coordinates, shifted by the image size so the touch
                        // point is at the image's bottom-right corner.
                        float actionMoveX = event.getRawX() - ivHand.getWidth();
                        float actionMoveY = event.getRawY() - ivHand.getHeight();//防越界操作
                        // The position is kept inside the screen so the image stays fully visible,
                        // e.g. width 1080, image 100, rawX 1200: 1100 is clamped to 980.
                        if (actionMoveX > widthPixels - ivHand.getWidth())
                            actionMoveX = widthPixels - ivHand.getWidth();
                        if (actionMoveY > heightPixels - ivHand.getHeight())
                            actionMoveY = heightPixels - ivHand.getHeight();//超出底部边缘
                        if (actionMoveY < 0)
                            actionMoveY = 0;
                        if (actionMoveX < 0)
                            actionMoveX = 0;//超出左边边缘

                        // These are fractions of the screen, so a peer with a different resolution
                        // can scale them, e.g. 980 / 1080 ≈ 0.907.
                        float x = actionMoveX / widthPixels;
                        float y = actionMoveY / heightPixels;
                        Coordinate coordinate = new Coordinate(x, y);//坐标设置数据
                        coordinate.setTouch(isTouch);//设置是否在触摸坐标
                        sendMessage(coordinate);//发送消息
                        ivHand.setX(actionMoveX);//坐标设置数据
                        ivHand.setY(actionMoveY);
                        break;
                    case MotionEvent.ACTION_UP://手指走啦
                        Log.e("maim", "ACTION_UP");
                        isTouch = false;
                        // The release sends the image's last position rather than the finger's,
                        // with isTouch now false.
                        lastX = ivHand.getX();
                        lastY = ivHand.getY();//获取最后一次所在点的坐标
                        Coordinate coordinate1 = new Coordinate((lastX / widthPixels), lastY / heightPixels);
                        coordinate1.setTouch(isTouch);//设置是否触摸到了屏幕
                        sendMessage(coordinate1);//发送消息
                        break;
                }
                // Returning true consumes the gesture, so MOVE and UP events keep arriving after
                // DOWN.
                return true;//返回true
            }
        });
    }


    /**
     * 发送消息
     */
    private void sendMessage(Coordinate coordinate) {
        // The connection state is logged even when nothing is sent.
        Log.e("main", "state=" + BluetoothChatService.getInstance().getState());
        if (coordinate != null) {
            Log.e(TAG, "sendMessage:" + coordinate);
            // A null coordinate sends nothing; otherwise the object is serialized to bytes and
            // handed to the shared service.
            byte[] bytes = Utils.ObjectToByte(coordinate);
            BluetoothChatService.getInstance().write(bytes);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ononMoonStickyEvent(MessageEvent messageEvent) {
        // Stores the sticky event's value; delivery runs on the main thread.
        catId = messageEvent.getMessage();//message是粘性事件
    }

    private void initBackground() {
        mBackgroundPic = new int[]{R.drawable.ic_background_one, R.drawable.ic_background_two, R.drawable.ic_background_three, R.drawable.ic_background_four, R.drawable.ic_background_five, R.drawable.ic_background_six, R.drawable.ic_background_seven, R.drawable.ic_background_eight, R.drawable.ic_background_nine, R.drawable.ic_background_ten, R.drawable.ic_background_eleven, R.drawable.ic_background_twelve, R.drawable.ic_background_threeteen, R.drawable.ic_background_fourteen, R.drawable.ic_background_fifteen};// 背景图片
        mPic = new int[]{R.drawable.ic_gif_one_one, R.drawable.ic_gif_two_one, R.drawable.ic_gif_three_one, R.drawable.ic_gif_four_one, R.drawable.ic_gif_five_one, R.drawable.ic_gif_six_one, R.drawable.ic_gif_seven_one, R.drawable.ic_gif_eight_one, R.drawable.ic_gif_nine_one, R.drawable.ic_gif_ten_one, R.drawable.ic_gif_eleven_one, R.drawable.ic_gif_twelve_one, R.drawable.ic_gif_thrteen_one, R.drawable.ic_gif_fourteen_one, R.drawable.ic_gif_fifteen_one};//选择的猫信息
    }

    @OnClick(R.id.rlCat)
    public void onClick(View view) {
        // Example: the first tap takes 3 to 2 (image two), the second to 1 (image one), and the
        // third to 0, which closes the screen.
        num--;
        if (num == 1) {//提示操作
            ivCat.setImageResource(R.drawable.ic_drop_out_one);
        } else if (num == 2) {
            ivCat.setImageResource(R.drawable.ic_drop_out_two);
        }
        if (num == 0) {
            finish();
        }
        // The first tap only records its time, leaving lastTime at 0; later taps measure the gap
        // since the previous tap.
        if (preLongTim == 0) {
            preLongTim = System.currentTimeMillis();
        } else {
            curTime = System.currentTimeMillis();
            lastTime = curTime - preLongTim;
            preLongTim = curTime;
        }
        // When the gap is under 5 s, the reset queued by the previous tap is still pending and is
        // dropped, so only one reset is ever queued. For example, taps at 0 s and 2 s leave one
        // reset, due at 7 s. For gaps of 5 s or more, the old reset has already fired.
        if (lastTime < 5000)//5s内没逃跑3

            mHandler.removeMessages(1);//移除消息队列
        mHandler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    protected void onDestroy() {
        // The close marker goes out before teardown while the connection is still in use; pending
        // resets are cleared so none runs after the screen is gone.
        Coordinate coordinate = new Coordinate();//发送关闭消息
        coordinate.setIsClose("catClose");
        sendMessage(coordinate);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);//解删除EventBus
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 得到本地的蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 如果蓝牙没打开
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            // 请求打开
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The request runs only when an adapter exists and is off; devices without Bluetooth
            // get no adapter and skip it.
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }
}
