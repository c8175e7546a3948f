/*
 * Runs a full-screen toy screen for a cat: a background and a sprite picked by the intent's
 * currentPosition, with the sprite roaming the screen by itself and a small touch pad that lets a
 * person steer it. A Timer posts message 0 to mHandler every 1400 ms, and the handler sends the
 * sprite to a random point through onRandomMove. Touching the pad cancels roaming and drags the
 * sprite at five times the pad coordinates; lifting restarts the Timer. Tapping the sprite shakes
 * it, and message 3 then resumes roaming or explodes it and brings it back with message 4. Tapping
 * the cat icon three times in quick succession closes the screen.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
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

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;
import com.example.shaozhike.pettraining.Utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import tyrantgit.explosionfield.ExplosionField;

public class SinglePlayActivity extends Activity{
    @BindView(R.id.rlTouch)
    RelativeLayout rlTouch;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.ivCat)
    ImageView ivCat;
    @BindView(R.id.rlCat)
    RelativeLayout rlCat;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    /**
     * Frame animation of the sprite; it is only assigned for positions above 3 and is stopped in
     * onPause, onDestroy and message 4.
     */
    AnimationDrawable animDrawable;
    /**
     * The three resource tables below each hold 15 entries and are indexed by currentPosition, so
     * the position must lie in 0..14.
     */
    int[] mImagePic;
    int[] mBackgroundPic;
    int[] mAnimator;
    MediaPlayer mediaPlayer;
    int widthPixels;
    int heightPixels;
    /**
     * Facing flags for positions 11 and 12. Starting with isLeft true means the first rightward
     * move mirrors the sprite to rotationY 180.
     */
    boolean isRight = false;
    boolean isLeft = true;
    Handler mHandler;
    Random random;
    int x;
    int y;
    /**
     * Last known sprite position on screen, shared by the touch handler, onRandomMove and message
     * 3 to work out move direction and heading.
     */
    float lastX;
    float lastY;
    Timer mTimer;
    TimerTask mTimerTask;
    int cx;
    int cy;
    ObjectAnimator animator1, animator2, animator3, animator4;
    ObjectAnimator animator0X;
    ObjectAnimator animator0Y;
    ObjectAnimator animatorX;
    ObjectAnimator animatorY;
    private ExplosionField mExplosionField;
    /**
     * Facing flags for positions 10, 13 and 14, with the opposite mirroring from isLeft/isRight: a
     * rightward move sets rotationY 0.
     */
    boolean left = false;
    boolean right = true;
    private float mAngle;
    float mSangle;
    private float mLastAngle = 0;
    /**
     * Replaced by a fresh set on every roaming step; the old one is cancelled first so two legs
     * never run at once.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Target translation of the sprite during a drag, already scaled from pad coordinates.
     */
    float rlX, rlY;
    int i;
    int currentPosition;
    /**
     * Taps left on the cat icon before the screen closes; message 5 restores it to 3.
     */
    int num = 3;
    List<Interpolator> mInterpolatorList;
    private int count;
    /**
     * True while the touch pad is not held; message 3 only restarts roaming when it is true, so a
     * drag is not interrupted.
     */
    boolean isShow = true;

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView adds content, so these
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_play);
        ButterKnife.bind(this);
        // Defaults to 0 when the intent carries no position, which picks the first entry of every
        // table.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        count = getIntent().getIntExtra("count", 0);
        // This play is counted before the count is stored.
        SharedPreferencesUtils.put(this, "count", ++count);
        init();
        DisplayMetrics dm = Utils.getScreenSize(this);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        Log.e("main", "widthPixels=" + widthPixels);
        Log.e("main", "heightPixels=" + heightPixels);
        // The touch pad is a fifth of the screen; touch coordinates are scaled by 5 later
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTouch.getLayoutParams();
        int height = heightPixels / 5;
        int width = widthPixels / 5;
        layoutParams.height = height;
        layoutParams.width = width;
        rlTouch.setLayoutParams(layoutParams);
        initHandler(widthPixels, heightPixels);
        setListener();
        mExplosionField = ExplosionField.attach2Window(this);
        // Only positions 10 through 13 get a looping sound; for all others mediaPlayer stays null
        // and every later player call checks for that.
        if (currentPosition == 10 || currentPosition == 11) {
            mediaPlayer = MediaPlayer.create(this, R.raw.cat_voice_11);
        } else if (currentPosition == 12 || currentPosition == 13) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sound7);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    /**
     * Builds the resource tables, applies the static picture and background, and creates
     * placeholder animators so that the cancel calls in the listeners work before any roaming has
     * started.
     */
    private void init() {

        mImagePic = new int[]{
                R.drawable.ic_gif_one_one, R.drawable.ic_gif_two_one, R.drawable.ic_gif_four_one,
                R.drawable.ic_gif_five_one, R.drawable.ic_gif_three_one, R.drawable.ic_gif_twelve_one,
                R.drawable.ic_gif_fourteen_one, R.drawable.ic_gif_fifteen_one, R.drawable.ic_gif_six_one,
                R.drawable.ic_gif_seven_one, R.drawable.ic_gif_eight_one, R.drawable.ic_gif_nine_one,
                R.drawable.ic_gif_ten_one, R.drawable.ic_gif_eleven_one, R.drawable.ic_gif_thrteen_one,
        };

        mBackgroundPic = new int[]{
                R.drawable.ic_background_one, R.drawable.ic_background_two, R.drawable.ic_background_four,
                R.drawable.ic_background_five, R.drawable.ic_background_one, R.drawable.ic_background_twelve,
                R.drawable.ic_background_fourteen, R.drawable.ic_background_fifteen, R.drawable.ic_background_six,
                R.drawable.ic_background_seven, R.drawable.ic_background_eight, R.drawable.ic_background_nine,
                R.drawable.ic_background_ten, R.drawable.ic_background_eleven, R.drawable.ic_background_threeteen,
        };

        // The first four entries are blank because setAnimationDrawable only runs for positions
        // above 3.
        mAnimator = new int[]{R.drawable.blank, R.drawable.blank, R.drawable.blank, R.drawable.blank,
                R.drawable.circle, R.drawable.butterfly_orange, R.drawable.football, R.drawable.basketball,
                R.drawable.mouse_gray, R.drawable.mouse_white, R.drawable.two_birds, R.drawable.bird,
                R.drawable.fish, R.drawable.big_fish, R.drawable.butterfly_yellow,
        };
        setBackground();
        setImageView();
        animator0X = new ObjectAnimator();
        animator0Y = new ObjectAnimator();
        animator1 = new ObjectAnimator();
        animator2 = new ObjectAnimator();
        animator3 = new ObjectAnimator();
        animator4 = new ObjectAnimator();
        animatorX = new ObjectAnimator();
        animatorY = new ObjectAnimator();

        // Interpolators available to roaming positions that take the else branch of onRandomMove.
        AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        AnticipateOvershootInterpolator anticipateOvershootInterpolator = new AnticipateOvershootInterpolator();
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        mInterpolatorList = new ArrayList<>();
        mInterpolatorList.add(anticipateInterpolator);
        mInterpolatorList.add(linearInterpolator);
        mInterpolatorList.add(anticipateOvershootInterpolator);
        mInterpolatorList.add(overshootInterpolator);
    }

    private void setBackground() {
        rlMain.setBackgroundDrawable(getResources().getDrawable(mBackgroundPic[currentPosition]));
    }

    private void setImageView() {
        ivImage.setImageResource(mImagePic[currentPosition]);
    }

    /**
     * The frame animation is started here instead of in onCreate, once the window has focus, and
     * is restarted each time focus comes back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            setAnimationDrawable();
        }
    }

    private void setAnimationDrawable() {
        // The drawable at every such index must be an AnimationDrawable, or the cast below throws.
        if (currentPosition > 3) {
            ivImage.setImageResource(mAnimator[currentPosition]);
            animDrawable = (AnimationDrawable) ivImage.getDrawable();
            animDrawable.start();
        }
    }

    /**
     * Both calls go to the same ViewPropertyAnimator, so the X and Y moves run together as one
     * short animation.
     */
    private void moveToPress(float x, float y) {
        ivImage.animate().translationX(x);
        ivImage.animate().translationY(y);
    }

    private void initHandler(final int widthPixels, final int heightPixels) {
        // Created in onCreate on the main thread, so every message below, including the ones
        // posted from the Timer thread, is handled on the UI thread where views can be changed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Picks the next roaming target anywhere in 0..width-1 by 0..height-1
                        // screen pixels, e.g. 0..1079 by 0..1919 on a 1080x1920 screen.
                        random = new Random();
                        x = random.nextInt(widthPixels);
                        y = random.nextInt(heightPixels);
                        cx = random.nextInt(widthPixels);
                        cy = random.nextInt(heightPixels);
                        onRandomMove(x, y, cx, cy);
                        break;
                    // Arrives 1100 ms after a tap on the sprite, once the 500 ms shake has ended.
                    case 3:
                        lastX = ivImage.getX();
                        lastY = ivImage.getY();
                        // Positions 6..13 resume roaming (with one timer) unless the touch pad is
                        // held. All others explode and come back 2 s later through message 4.
                        if (currentPosition >= 6 && currentPosition < 14) {
                            if (isShow) {
                                onCancelTimer();
                                initTimer();
                            }
                        } else {
                            ivImage.setVisibility(View.GONE);
                            mExplosionField.explode(ivImage);
                            final Message message = Message.obtain();
                            message.what = 4;
                            mHandler.sendMessageDelayed(message, 2000);
                        }

                        break;
                    // Restores the exploded sprite: the image is reset, any old frame animation is
                    // stopped and started again, and roaming resumes.
                    case 4:
                        onCancelTimer();
                        ivImage.setVisibility(View.VISIBLE);
                        setImageView();
                        if (animDrawable != null) {
                            animDrawable.stop();
                        }
                        setAnimationDrawable();
                        initTimer();

                        break;
                    // Posted 5 s after the last tap on the cat icon; it restores the icon and the
                    // tap count.
                    case 5:
                        ivCat.setImageResource(R.drawable.ic_drop_out_three);
                        num = 3;
                        break;
                }
            }
        };
    }

    private void setListener() {

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when Utils.isFastClick() returns true. Roaming and the Timer are
                // stopped first so nothing moves the sprite during the shake.
                if (Utils.isFastClick()) {
                    onCancelRandomAnimator();
                    onCancelTimer();
                    if (currentPosition != 2 && (currentPosition >= 9 || currentPosition < 14)) {
                        onLeftAndRightMove();
                        // Delayed past the 500 ms shake so message 3 reads the position after the
                        // shake.
                        Message message = Message.obtain();
                        message.what = 3;
                        mHandler.sendMessageDelayed(message, 1100);
                    }
                }
            }
        });
        setTouchListener();
    }

    /**
     * Shakes the sprite ±100 px around its current X and back over 500 ms, through five legs of
     * 100 ms each.
     */
    private void onLeftAndRightMove() {
        animator3 = ObjectAnimator.ofFloat(ivImage, "translationX", ivImage.getX(), ivImage.getX() + 100, ivImage.getX() - 100, ivImage.getX() + 100, ivImage.getX() - 100, ivImage.getX());
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animator3.setDuration(500);
        animator3.start();

    }

    private void setTouchListener() {
        // Returning true from onTouch keeps the MOVE and UP events coming to the pad after DOWN.
        rlTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Pressing freezes roaming, hides the hand hint and jumps the sprite to the
                    // scaled press point, e.g. a press at (40, 60) on the pad moves it to
                    // translation (200, 300).
                    case MotionEvent.ACTION_DOWN:
                        onCancelRandomAnimator();
                        onCancelTimer();
                        ivHand.setVisibility(View.GONE);
                        isShow = false;
                        float downX = event.getX();
                        float downY = event.getY();
                        moveToPress(downX * 5, downY * 5);
                        lastX = ivImage.getX();
                        lastY = ivImage.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are ignored unless the raw pointer lies right of and below a point
                        // 40 px up and left of the pad's position.
                        animator1.cancel();
                        animator3.cancel();
                        isShow = false;
                        if (event.getRawX() > v.getX() - 40 && event.getRawY() > v.getY() - 40) {
                            float x = event.getX();
                            float y = event.getY();
                            rlX = x * 5;
                            rlY = y * 5;
                            Log.d("touch000", "onTouch: " + x + "==" + rlX);
                            // Positions 8 and 9 turn the sprite to face the direction of the drag,
                            // using the heading from the last position to the new one.
                            if (currentPosition == 8 || currentPosition == 9) {
                                mAngle = getAngle(rlX, rlY, lastX, lastY);
                                ivImage.setRotation(mAngle);
                                ivImage.setTranslationX(rlX);
                                ivImage.setTranslationY(rlY);
                                mSangle = mAngle;
                            } else if (currentPosition == 11 || currentPosition == 12) {
                                if (rlX - lastX > 0) {
                                    if (isLeft) {
                                        ivImage.animate().rotationY(180);
                                        isLeft = false;
                                        isRight = true;
                                    }
                                } else if (rlX - lastX < 0) {
                                    if (isRight) {
                                        ivImage.animate().rotationY(0);
                                        isLeft = true;
                                        isRight = false;
                                    }
                                }
                                ivImage.setTranslationX(rlX);
                                ivImage.setTranslationY(rlY);
                            } else if (currentPosition == 10 || currentPosition == 13 || currentPosition == 14) {
                                if (rlX - lastX > 0) {
                                    if (left) {
                                        ivImage.animate().rotationY(0);
                                        left = false;
                                        right = true;
                                    }
                                } else if (rlX - lastX < 0) {
                                    if (right) {
                                        ivImage.animate().rotationY(180);
                                        left = true;
                                        right = false;
                                    }
                                }
                                ivImage.setTranslationX(rlX);
                                ivImage.setTranslationY(rlY);
                            } else {
                                ivImage.setTranslationX(rlX);
                                ivImage.setTranslationY(rlY);
                            }
                            // Stored after every step so the next MOVE compares against where the
                            // sprite is now.
                            lastX = ivImage.getX();
                            lastY = ivImage.getY();
                        }
                        break;
                    // Releasing the pad sets isShow back and restarts the Timer, so roaming
                    // resumes from wherever the drag left the sprite.
                    case MotionEvent.ACTION_UP:
                        animator1.cancel();
                        animator3.cancel();
                        ivHand.setVisibility(View.VISIBLE);
                        lastX = ivImage.getX();
                        lastY = ivImage.getY();
                        isShow = true;
                        initTimer();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Stops every animator that can move the sprite; the tap and touch handlers call this before
     * they take control.
     */
    private void onCancelRandomAnimator() {
        animatorSet.cancel();
        animator0X.cancel();
        animator0Y.cancel();
        animatorX.cancel();
        animatorY.cancel();
        animator2.cancel();
        animator3.cancel();
        animator4.cancel();
    }

    /**
     * Gives the heading from (px, py) to (x, y) in degrees, with 0 pointing up the screen and
     * angles growing clockwise: a target 100 px to the right gives atan2(100, 0) = 90, and one 100
     * px below gives 180.
     */
    private float getAngle(float x, float y, float px, float py) {
        return (float) ((float) Math.atan2(x - px, -(y - py)) * 180 / Math.PI);
    }

    /**
     * Starts one 1400 ms leg toward (x, y). The leg length matches the Timer period, so each leg
     * ends about when the next message 0 arrives.
     */
    private void onRandomMove(int x, int y, int cx, int cy) {

        animator1.cancel();
        animator3.cancel();
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        lastX = ivImage.getX();
        lastY = ivImage.getY();
        // Positions 5..12 use an accelerating leg and may turn or mirror the sprite; all other
        // positions take the else branch.
        if (currentPosition >= 5 && currentPosition <= 12) {
            animatorX = ObjectAnimator.ofFloat(ivImage, "translationX", lastX, x);
            animatorY = ObjectAnimator.ofFloat(ivImage, "translationY", lastY, y);
            animatorX.setDuration(1400);
            animatorY.setDuration(1400);
            // The turn toward the new heading takes 200 ms, starting from the heading saved at the
            // end of the previous leg.
            if (currentPosition == 8 || currentPosition == 9) {
                mAngle = getAngle(x, y, lastX, lastY);
                if (mAngle > 180) {
                    mAngle -= 360;
                }
                animator2 = ObjectAnimator.ofFloat(ivImage, "rotation", mLastAngle, mAngle);
                animator2.setDuration(200);
                animatorSet.playTogether(animatorX, animatorY, animator2);
            } else if (currentPosition == 11 || currentPosition == 12) {
                if (x - lastX > 30) {
                    if (isLeft) {
                        ivImage.animate().rotationY(180);
                        isLeft = false;
                        isRight = true;
                    }
                } else if (x - lastX < 30) {
                    if (isRight) {
                        ivImage.animate().rotationY(0);
                        isLeft = true;
                        isRight = false;
                    }
                }
                animatorSet.playTogether(animatorX, animatorY);
            } else if (currentPosition == 14 || currentPosition == 10 || currentPosition == 13) {
                if (x - lastX > 30) {
                    if (left) {
                        ivImage.animate().rotationY(0);
                        left = false;
                        right = true;
                    }
                } else if (x - lastX < 30) {
                    if (right) {
                        ivImage.animate().rotationY(180);
                        left = true;
                        right = false;
                    }
                }
                animatorSet.playTogether(animatorX, animatorY);
            } else {
                animatorSet.playTogether(animatorX, animatorY);
            }
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
        } else {
            animator0X = ObjectAnimator.ofFloat(ivImage, "translationX", lastX, x);
            animator0Y = ObjectAnimator.ofFloat(ivImage, "translationY", lastY, y);
            animator0X.setDuration(1400);
            animator0Y.setDuration(1400);
            animatorSet.playTogether(animator0X, animator0Y);
            animatorSet.setInterpolator(mInterpolatorList.get(i));
            animatorSet.start();
        }
        lastX = ivImage.getX();
        lastY = ivImage.getY();
        // Saved so the next turn animation starts from the current heading and not from 0.
        mLastAngle = mAngle;
    }

    /**
     * Starts roaming each time the screen comes to the front; onPause cancels it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTimer();
    }

    /**
     * Each call cancels the Timer before it and creates a fresh one, so only one ever posts
     * message 0.
     */
    private void initTimer() {
        // Blocks the calling thread, the UI thread in every caller here, for 100 ms before the
        // Timer is rebuilt.
        SystemClock.sleep(100);
        if (mTimer != null) {
            onCancelTimer();
        }
        // A cancelled java.util.Timer can't schedule again, so a new Timer and TimerTask are made
        // on every call.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };
        // The first tick comes at once, then one every 1400 ms; the task only posts a message and
        // does no view work on the Timer thread.
        mTimer.schedule(mTimerTask, 0, 1400);
    }

    /**
     * Resumes the sound and frame animation that onPause stopped, or builds the animation if none
     * exists yet.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (null != animDrawable) {
            animDrawable.start();
        } else {
            setAnimationDrawable();
        }
    }

    /**
     * Stops sound, frame animation and roaming while the screen is in the background.
     */
    @Override
    protected void onPause() {
        if (animDrawable != null) {
            animDrawable.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        onCancelTimer();
        super.onPause();
    }

    /**
     * Both the Timer and its task are cancelled so no further message 0 is posted.
     */
    private void onCancelTimer() {
        mTimer.cancel();
        mTimerTask.cancel();
    }

    /**
     * Timestamps for the cat icon taps: preLongTim is the previous tap and lastTime the gap to it
     * in ms, 0 until a second tap.
     */
    long curTime;
    long lastTime;
    long preLongTim = 0;

    /**
     * Each tap lowers num and swaps the icon: 3 → 2 → 1, and at 0 the screen closes.
     */
    @OnClick({R.id.ivCat})
    public void onClick(View view) {
        num--;
        if (num == 1) {
            ivCat.setImageResource(R.drawable.ic_drop_out_one);
        } else if (num == 2) {
            ivCat.setImageResource(R.drawable.ic_drop_out_two);
        }
        if (num == 0) {
            finish();
        }
        // The first tap only records its time, so lastTime stays 0 and the check below passes.
        if (preLongTim == 0) {
            preLongTim = System.currentTimeMillis();
        } else {//有上一次点击
            curTime = System.currentTimeMillis();
            lastTime = curTime - preLongTim;
            preLongTim = curTime;
        }
        // A quick tap drops the pending reset so the count isn't restored between taps; the reset
        // is then posted again 5 s out, so only a 5 s pause restores three taps.
        if (lastTime < 5000) {
            mHandler.removeMessages(5);
        }
        mHandler.sendEmptyMessageDelayed(5, 5000);
    }

    /**
     * Tears down in order: frame animation, pending messages, Timer, animators, then the sound
     * player.
     */
    @Override
    protected void onDestroy() {
        if (animDrawable != null) {
            animDrawable.stop();
        }
        // Passing null removes every pending message, so delayed messages 3, 4 and 5 can't touch
        // views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        onCancelTimer();
        onCancelRandomAnimator();
        onKillMediaPlayer();
        super.onDestroy();


    }

    /**
     * The player is stopped before it is released; after release it can't be used again.
     */
    private void onKillMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
