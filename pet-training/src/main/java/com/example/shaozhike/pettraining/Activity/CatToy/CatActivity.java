/*
 * Full-screen cat toy screen that moves a toy image around on its own, or to coordinates received
 * over Bluetooth. A sticky EventBus event sets catId during onCreate, and catId then picks the toy
 * picture, the background, the frame animation and how the toy turns while it moves. A Timer
 * started in onResume posts message 0 to mHandler every 1400 ms while autoMove is true, and each
 * such message animates the toy to a random point on screen. Bluetooth frames reach mHandlers,
 * which stops the random moves during drags and places the toy directly. A close marker is
 * exchanged with the peer device so both screens end together.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatActivity extends AppCompatActivity {

    @BindView(R.id.ivHand)
    ImageView ivHand;                 //猫玩具
    @BindView(R.id.rlCat)
    RelativeLayout rlCat;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.ivCat)
    ImageView ivCat;
    AnimationDrawable animDrawable;

    DisplayMetrics metrics;
    int heightPixels;
    int widthPixels;

    /**
     * Selects the toy variant. It comes from the sticky MessageEvent and is used as an index into
     * the resource arrays and to choose the movement style.
     */
    int catId;
    int[] mPic;                      //图片数组
    int[] mAnimator;                 //随机动画数组
    int[] mBackgroundPic;            //背景图数组

    Timer mTimer;
    TimerTask mTimerTask;

    Handler mHandler;

    List<Interpolator> mInterpolatorList;

    Random random = new Random();
    ObjectAnimator animator0X,         //动画0
                   animator0Y,
                   animator1,          //动画1
                   animator2,          //动画2
                   animator3,          //动画3
                   animator4,          //动画4
                   animator5,          //动画5
                   animatorX,          //猫动画X时
                   animatorY;          //猫动画Y时

    AnimatorSet animatorSet = new AnimatorSet();

    int i,                           //插值器下标
      randomX,                       //运动随机终点坐标X
      randomY;                       //运动随机终点坐标Y

    float x, y, mAngle;
    /**
     * Taps left on the exit area before the screen closes; message 1 resets it to 3.
     */
    int num = 3;                        //剩余退出点击次数
    /**
     * preLongTim holds the time of the previous exit tap and lastTime the gap in ms between the
     * last two taps.
     */
    long preLongTim = 0, curTime, lastTime;
    /**
     * Last known toy position, compared with the next target to decide turning and facing.
     */
    float lastX = 0.0f;
    float lastY = 0.0f;
    float mLastAngle = 0f;

    private static final int REQUEST_ENABLE_BT = 3;
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * isLeft/isRight track mirroring for catId 9 and 10, and left/right do so for 8, 11 and 13
     * with the opposite rotationY, so a flip is animated only when the direction of travel
     * changes.
     */
    boolean isRight = false;
    boolean isLeft = true;
    boolean left = false;
    boolean right = true;
    /**
     * Cleared while the peer reports a drag; the timer task posts random moves only while it is
     * true.
     */
    boolean autoMove = true;
    /**
     * Receives MESSAGE_READ frames from BluetoothChatService on the main thread and moves the toy
     * to the coordinate they carry.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MESSAGE_READ:
                    //构造消息的对象
                    Coordinate coordinate = (Coordinate) Utils.ByteToObject((byte[]) msg.obj);
                    if (coordinate != null) {
                        if (coordinate.getIsClose() != null) {
                            Log.e("main","getIsClose!=null");
                           // The peer sends this marker from its own onDestroy, so closing one
                           // device's screen closes this one too.
                           if (coordinate.getIsClose().equals("catClose")) {
                               Log.e("main","====");
                               finish();
                           }
                        } else {
                            Log.e("main","getIsClose==null");
                        }
                        //判断是否是拖拽result
                        if (coordinate.getIsTouch()) {
                            autoMove = false;
                        } else {
                            autoMove = true;
                        }
                        // Coordinates arrive as fractions of the screen, e.g. getX 0.5 on a 1080
                        // px wide screen gives x = 540.
                        x = coordinate.getX() * widthPixels;
                        y = coordinate.getY() * heightPixels;
                        moveToPress(x, y);
                        // These variants rotate to face the direction from the previous position
                        // to the new one.
                        if (catId == 6 || catId == 7 || catId == 4 || catId == 5) {
                            mAngle = getAngle(x, y, lastX, lastY);
                            ivHand.setRotation(mAngle);
                        } else if (catId == 9 || catId == 10) {
                            // Only the sign of the horizontal step matters here; a step of zero
                            // leaves the facing unchanged.
                            if (x - lastX > 0) {
                                if (isLeft) {
                                    ivHand.animate().rotationY(180);
                                    isLeft = false;
                                    isRight = true;
                                }
                            } else if (x - lastX < 0) {
                                if (isRight) {
                                    ivHand.animate().rotationY(0f);
                                    isLeft = true;
                                    isRight = false;
                                }
                            }

                            ivHand.setX(x);
                            ivHand.setY(y);
                        } else if (catId == 8 || catId == 11 || catId == 13) {
                            if (x - lastX > 0) {
                                if (left) {
                                    ivHand.animate().rotationY(0f);
                                    left = false;
                                    right = true;
                                }
                            } else if (x - lastX < 0) {
                                if (right) {
                                    ivHand.animate().rotationY(180);
                                    left = true;
                                    right = false;
                                }
                            }

                            ivHand.setX(x);
                            ivHand.setY(y);

                        }
                        ivHand.setX(x);
                        ivHand.setY(y);

                        // Saved so the next frame can compute direction relative to this position.
                        lastX = ivHand.getX();
                        lastY = ivHand.getY();
                    }
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cat);
        ButterKnife.bind(this);
        // The sticky event is delivered during register on the main thread, so catId is set before
        // initBackgroundShow and setAnimationDrawable read it.
        EventBus.getDefault().register(this);
        // Must run before initBackgroundShow, which indexes the arrays built here.
        initBackground();
        initBackgroundShow();
        metrics = Utils.getScreenSize(this);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        Log.e("main", "widthPixels=" + widthPixels);
        Log.e("main", "heightPixels=" + heightPixels);
        // Routes incoming Bluetooth data to mHandlers for as long as this screen is the service's
        // handler.
        BluetoothChatService.getInstance().setmHandler(mHandlers);
        setImageListener();
        // mHandler has to exist before onResume starts the timer that posts to it.
        initHandler();
    }

    //初始化背景，显示
    private void initBackgroundShow() {
        // For catId above 2 the arrays are read one slot lower, e.g. catId 7 uses index 6; catId 0
        // to 2 read their own index.
        if (catId > 2) {
            ivHand.setImageResource(mPic[catId - 1]);
            rlMain.setBackgroundDrawable(getResources().getDrawable(mBackgroundPic[catId - 1]));
        } else {
            ivHand.setImageResource(mPic[catId]);
            rlMain.setBackgroundDrawable(getResources().getDrawable(mBackgroundPic[catId]));
        }
        // Empty animators are created up front so the cancel calls in onCancelAnimator and
        // onRandomMove have objects to act on before any move has run.
        animator0X = new ObjectAnimator();
        animator0Y = new ObjectAnimator();
        animator1 = new ObjectAnimator();
        animator2 = new ObjectAnimator();
        animator5 = new ObjectAnimator();
        animator4 = new ObjectAnimator();
        animatorX = new ObjectAnimator();
        animatorY = new ObjectAnimator();
        AnticipateInterpolator mAnticipateInterpolator = new AnticipateInterpolator();//向后退一定值再向前滑动
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();//匀速
        AnticipateOvershootInterpolator mAnticipateOvershootInterpolator = new AnticipateOvershootInterpolator();
        OvershootInterpolator mOvershootInterpolator = new OvershootInterpolator(); //快速到达顶部或者底部，然后回弹
        // Candidate interpolators for the non-creature random moves, picked by index i.
        mInterpolatorList = new ArrayList<>();
        mInterpolatorList.add(mAnticipateInterpolator);
        mInterpolatorList.add(mLinearInterpolator);
        mInterpolatorList.add(mAnticipateOvershootInterpolator);
        mInterpolatorList.add(mOvershootInterpolator);
    }

    //设置图片点击监听
    private void setImageListener() {
        ivHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.isFastClick gates the tap before the random move is stopped and the shake
                // runs.
                if (Utils.isFastClick()) {
                    onCancelRandomAnimator();
                    if (catId != 2 && (catId >= 6 || catId < 14)) {
                        onLeftAndRightMove();
                    }
                }
            }
        });
    }

    //取消随机动画
    private void onCancelRandomAnimator() {
        animator3.cancel();
    }

    //手左右移动
    private void onLeftAndRightMove() {
        onCancelAnimator();
        // Shakes the toy 100 px right and left twice and returns it to the start, over 500 ms.
        ObjectAnimator object = ObjectAnimator.ofFloat(ivHand, "translationX",
                ivHand.getX(), ivHand.getX() + 100, ivHand.getX() - 100,
                ivHand.getX() + 100, ivHand.getX() - 100, ivHand.getX());
        ivHand.setScaleType(ImageView.ScaleType.CENTER_CROP);
        object.setDuration(500);
        object.start();
    }

    //猫跟随手指移动
    private void moveToPress(float x, float y) {
        // Used for remote positions, which are absolute screen coordinates applied as translation.
        ivHand.setTranslationX(x);
        ivHand.setTranslationY(y);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {     //开启动画
        // The frame animation is started here rather than in onCreate, once the window has focus.
        if (hasFocus) {
            setAnimationDrawable();
        }
    }

    private void initHandler() {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Timer tick: leave the screen if the Bluetooth link has dropped, then move
                    // toward a random point.
                    case 0:
                        //两设备断开连接，退回连接设备界面
                        if (BluetoothChatService.getInstance().getState() != BluetoothChatService.STATE_CONNECTED) {
                            finish();
                        }
                        // Targets lie in [0, width) and [0, height), so the toy's top-left corner
                        // stays on screen.
                        randomX = random.nextInt(widthPixels);
                        randomY = random.nextInt(heightPixels);
                        onRandomMove(randomX, randomY);
                        break;
                    // Five seconds without a new exit tap: restore the full icon and the count of
                    // 3.
                    case 1:
                        ivCat.setImageResource(R.drawable.ic_drop_out_three);
                        num = 3;
                        break;
                }
            }
        };
    }

    /**
     * 随机移动
     *
     * @param x 移动x坐标
     * @param y 移动y坐标
     */
    private void onRandomMove(final float x, final float y) {
        // Cancels any running move so a new one starts from the toy's current position without two
        // animators fighting.
        animator1.cancel();
        animator3.cancel();
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        lastX = ivHand.getX();
        lastY = ivHand.getY();
        // Variants 6 to 13 use an accelerating 1400 ms move with a facing rule per variant; the
        // rest use the interpolator list.
        if (catId >= 6 && catId <= 13) {
            animatorX = ObjectAnimator.ofFloat(ivHand, "translationX", lastX, x);
            animatorY = ObjectAnimator.ofFloat(ivHand, "translationY", lastY, y);
            //猫形态动画形式
            animatorX.setDuration(1400);
            animatorY.setDuration(1400);
            // The rotation is animated from the previous heading to the new one over 200 ms while
            // the move runs.
            if (catId == 6 || catId == 7) {
                //自动转向
                mAngle = getAngle(x, y, lastX, lastY);
                if (mAngle > 180) {
                    mAngle = mAngle - 360;
                }
                animator2 = ObjectAnimator.ofFloat(ivHand, "rotation", mLastAngle, mAngle);
                animator2.setDuration(200);
                animatorSet.playTogether(animatorX, animatorY, animator2);
            }   else if (catId == 9 || catId == 10) {
                //运动方向转向
                if (x - lastX > 30) {
                    if (isLeft) {
                        ivHand.animate().rotationY(180);
                        isRight = true;
                        isLeft = false;
                    }
                } else if (x - lastX < 30) {
                    if (isRight) {
                        ivHand.animate().rotationY(0f);
                        isLeft = true;
                        isRight = false;
                    }
                }
                animatorSet.playTogether(animatorX, animatorY);
            }
            else if (catId == 8 || catId == 11 || catId == 13) {
                //运动方向转向
                if (x - lastX > 30) {
                    if (left) {
                        ivHand.animate().rotationY(0f);
                        right = true;
                        left = false;
                    }
                } else if (x - lastX < 30) {
                    if (right) {
                        ivHand.animate().rotationY(180);
                        left = true;
                        right = false;
                    }
                }
                animatorSet.playTogether(animatorX, animatorY);
            }
            else {
                animatorSet.playTogether(animatorX, animatorY);
            }
            // The 1400 ms duration matches the timer period, so each move ends about when the next
            // tick arrives.
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
        } else {
            animator0X = ObjectAnimator.ofFloat(ivHand, "translationX", lastX, x);
            animator0Y = ObjectAnimator.ofFloat(ivHand, "translationY", lastY, y);
            animator0X.setDuration(1400);
            animator0Y.setDuration(1400);
            animatorSet.playTogether(animator0X, animator0Y);
            // i keeps its default 0 in this class, so the anticipate interpolator is the one
            // applied.
            animatorSet.setInterpolator(mInterpolatorList.get(i));
            animatorSet.start();
        }
        lastX = ivHand.getX();
        lastY = ivHand.getY();
        // Becomes the start angle of the next rotation so turns continue from the current heading.
        mLastAngle = mAngle;
    }

    //ivHand随机动画
    private void setAnimationDrawable() {
        // Variants 0, 1, 4 and 5 keep the static picture; the others replace it with a frame
        // animation whose drawable must be an AnimationDrawable.
        if (catId != 0 && catId != 1 && catId != 4 && catId != 5) {
            // mAnimator is indexed by catId directly, unlike mPic and mBackgroundPic.
            ivHand.setImageResource(mAnimator[catId]);
            animDrawable = (AnimationDrawable) ivHand.getDrawable();
            animDrawable.start();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ononMoonStickyEvent(MessageEvent event) {
        catId = event.getMessage();
    }

    /**
     * Builds the per-variant resource tables: 15 backgrounds, 15 toy pictures and 16 frame
     * animations.
     */
    private void initBackground() {
        mBackgroundPic = new int[]{R.drawable.ic_background_one,
                R.drawable.ic_background_two,
                R.drawable.ic_background_three,
                R.drawable.ic_background_four,
                R.drawable.ic_background_five,
                R.drawable.ic_background_six,
                R.drawable.ic_background_seven,
                R.drawable.ic_background_eight,
                R.drawable.ic_background_nine,
                R.drawable.ic_background_ten,
                R.drawable.ic_background_eleven,
                R.drawable.ic_background_twelve,
                R.drawable.ic_background_threeteen,
                R.drawable.ic_background_fourteen,
                R.drawable.ic_background_fifteen};

        mPic = new int[]{R.drawable.ic_gif_one_one, R.drawable.ic_gif_two_one, R.drawable.ic_gif_three_one,
                R.drawable.ic_gif_four_one, R.drawable.ic_gif_five_one,
                R.drawable.ic_gif_six_one, R.drawable.ic_gif_seven_one,
                R.drawable.ic_gif_eight_one, R.drawable.ic_gif_nine_one,
                R.drawable.ic_gif_ten_one, R.drawable.ic_gif_eleven_one,
                R.drawable.ic_gif_twelve_one, R.drawable.ic_gif_thrteen_one,
                R.drawable.ic_gif_fourteen_one, R.drawable.ic_gif_fifteen_one,
        };
        mAnimator = new int[]{R.drawable.blank,
                R.drawable.blank,
                R.drawable.blank,
                R.drawable.circle,
                R.drawable.blank,
                R.drawable.blank,
                R.drawable.mouse_gray,
                R.drawable.mouse_white,
                R.drawable.two_birds,
                R.drawable.bird,
                R.drawable.fish,
                R.drawable.big_fish,
                R.drawable.butterfly_orange,
                R.drawable.butterfly_yellow,
                R.drawable.football,
                R.drawable.basketball};

        animator3 = new ObjectAnimator();
    }

    //退出按钮
    @OnClick(R.id.rlCat)
    public void onClick(View v) {
        // Three taps close the screen; the icon shows the remaining count after the first and
        // second taps.
        num--;
        if (num == 1) {
            ivCat.setImageResource(R.drawable.ic_drop_out_one);
        } else if (num == 2) {
            ivCat.setImageResource(R.drawable.ic_drop_out_two);
        }
        if (num == 0) {
            finish();
        }
        // The first tap only records its time; later taps measure the gap since the previous one.
        if (preLongTim == 0) {
            preLongTim = System.currentTimeMillis();
        } else {
            curTime = System.currentTimeMillis();   //当前时间
            lastTime = curTime - preLongTim;
            preLongTim = curTime;
        }
        // Drops the pending reset before re-posting it, so each tap pushes the reset 5 s further
        // out.
        if (lastTime < 5000) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(1, 5000);

    }

    @Override
    protected void onDestroy() {
        // Tells the peer device this screen is closing, using the same marker mHandlers listens
        // for.
        Coordinate coordinate = new Coordinate();
        coordinate.setIsClose("catClose");
        sendMessage(coordinate);
        if (animDrawable != null) {
            animDrawable.stop();
        }
        // Removes pending timer ticks and resets so no message reaches the handler after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        onCancelTimer();
        onCancelRandomAnimator();
        onCancelAnimator();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If BT is not on, request that it be enabled.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the frame animation for the variant and restarts it after the screen returns
        // from the background.
        setAnimationDrawable();
        if (animDrawable != null) {
            animDrawable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animDrawable != null) {
            animDrawable.stop();
        }
        // The timer is stopped while hidden and recreated in onResume, since a cancelled Timer
        // cannot be rescheduled.
        onCancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTimer();
    }

    //动画取消
    private void onCancelAnimator() {
        // Stops every animator that can drive the toy so a new animation starts from a settled
        // position.
        animatorSet.cancel();
        animator0X.cancel();
        animator0Y.cancel();
        animatorX.cancel();
        animatorY.cancel();
        animator2.cancel();
        animator3.cancel();
        animator4.cancel();
    }

    //向另一设备传输坐标信息
    private void sendMessage(Coordinate message) {
        if (message != null) {
            Log.e("main","sendMessage:"+message);
            // The Coordinate is serialized to bytes and written to the Bluetooth link; null
            // messages are ignored.
            byte[] bytes = Utils.ObjectToByte(message);

            BluetoothChatService.getInstance().write(bytes);
        }
    }

    //计算角度
    private float getAngle(float x, float y, float x1, float y1) {
        // Y is negated so the angle is measured clockwise from straight up in degrees: a target
        // 100 px right gives atan2(100, 0) = 90, one 100 px above gives 0, and the result lies
        // between -180 and 180.
        float Xdif = x - x1;
        float Ydif = -(y - y1);
        return (float) (((float) Math.atan2(Xdif, Ydif) * 180f) / Math.PI);       //转换角度(360°)
    }

    //定时器关闭
    private void onCancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    //定时器初始化
    private void initTimer() {
        // The task runs on the Timer's own thread, so it only posts to mHandler and leaves view
        // work to the main thread.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("main","isAuto="+autoMove);
                if (autoMove) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        };
        // First tick immediately, then every 1400 ms until onCancelTimer.
        mTimer.schedule(mTimerTask, 0, 1400);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }

    }
}
