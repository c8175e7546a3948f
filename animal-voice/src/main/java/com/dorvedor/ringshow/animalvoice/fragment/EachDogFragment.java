/*
 * A fragment with two press-and-hold buttons and a looping dog frame animation. Holding either
 * button starts a microphone frame animation and records the start time. Releasing it stops the
 * animation and rejects any press shorter than 1500 ms. A long enough press on the human-voice
 * button passes the duration, capped at MAX_RECORD_TIME, to a bound service's binder and starts a
 * bubble animation. A long enough press on the animal-voice button plays a random raw clip and
 * shows the matching line from a parallel string array, but only for VIP state 1 or while free
 * uses remain. The fetched price, payment popup and payment callback share payCount and also end
 * in play().
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.hms.agent.alipay.base.AliPayCommonConfig;
import com.huawei.android.hms.agent.alipay.base.PayCallBack;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.bean.PriceBean;
import com.huawei.android.hms.agent.pay.constant.Constant;
import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.bazier.BezierEvaluator;
import com.dorvedor.ringshow.animalvoice.bazier.BezierListener;
import com.dorvedor.ringshow.animalvoice.interf.IMBinder;
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService2;
import com.dorvedor.ringshow.animalvoice.ui.SelfFeedbackDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EachDogFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

    /**
     * Upper bound, in milliseconds, on the duration passed to startVoice for the human-voice
     * button.
     */
    private long MAX_RECORD_TIME = 3000; // 作为正常Dog录音最长时间

    /**
     * startTime is set on ACTION_DOWN and read on release, so both buttons share one press timer.
     */
    private long startTime; //用户开始录音时间
    private long endTime; //用户停止录音时间

    /**
     * Stays null until onServiceConnected runs.
     */
    private IMBinder myBinder; //录音service的binder
    private MyConn conn; //binder连接关系

    private ImageView iv_feedback; //建议反馈按钮
    private ImageView iv_mai; //录音小按钮
    private RelativeLayout dog_head;

    private SelfFeedbackDialog selfFeedbackDialog; //自定义反馈对话框
    private TextView tv_display; //录音文字显示区域
    private Button btn_recordAnimalVoice; //录音动物的声音按钮

    private ImageView dog_animation;
    private AnimationDrawable animationDrawable; // 小麦动画

    /**
     * Result of bindService; onDestroy unbinds only when this is true, so a failed bind is never
     * unbound.
     */
    private boolean bindService; //绑定service标志
    private PopupWindow chargePop; //付费提示Popwindow
    /**
     * Monthly price read from the config response, shown on the popup button and passed to the
     * payment call.
     */
    private double payCount; //支付金额
    private Button pop_btn_pay; //popwindow立即解锁按钮

    //录制缓冲区动漫效果
    private ImageView dog_pop; //录制缓冲区泡泡
    /**
     * Bubble position saved before the Bezier flight so AnimEndListener can put the bubble back
     * afterwards.
     */
    private float popx; //缓冲区x左边
    private float popy; //缓冲区y左边

    //内部宠物翻译动物话
    private List<Integer> mResources = new ArrayList<>();//raw音频资源ID列表
    /**
     * Loaded on first use; it is indexed with the same random index as mResources.
     */
    private String[] dogTranslateArrays; //存放狗叫声翻译的文字数组

    @Override
    protected int setContentView() {
        return R.layout.fragment_each_dog;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {

        // The dog_head size sets the Bezier curve's control points and end point.
        dog_head = (RelativeLayout) findViewById(R.id.dog_head);

        iv_mai = (ImageView) findViewById(R.id.iv_mai);
        iv_feedback = (ImageView) findViewById(R.id.iv_feedbackbtn);
        ImageView iv_vipEntrance = (ImageView) findViewById(R.id.iv_vipEntrance);

        tv_display = (TextView) findViewById(R.id.tv_display);
        Button btn_recordPeopleVoice = (Button) findViewById(R.id.btn_recordPeopleVoice);
        btn_recordAnimalVoice = (Button) findViewById(R.id.btn_recordAnimalVoice);
        dog_animation = (ImageView) findViewById(R.id.dog_animation);
        dog_pop = (ImageView) findViewById(R.id.dog_pop);

        selfFeedbackDialog = new SelfFeedbackDialog(getContext());

        iv_mai.setImageResource(R.drawable.anim_recording);
        // The cast needs anim_recording to be a frame-animation drawable; the drawable is started
        // and stopped by startRecord/stopRecord.
        animationDrawable = (AnimationDrawable) iv_mai.getDrawable();

        btn_recordPeopleVoice.setOnTouchListener(this);
        btn_recordAnimalVoice.setOnTouchListener(this);
        iv_vipEntrance.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        dog_pop.setOnClickListener(this); //录音缓冲区点击事件

        //绑定录音服务
        Intent intent = new Intent(context, SoundsResourceLoadService2.class);
        conn = new MyConn();
        // BIND_AUTO_CREATE creates the service if needed; myBinder is only assigned later, in
        // MyConn.onServiceConnected.
        bindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // Pulses the feedback icon from 100% to 96% around its centre, every 200 ms, forever.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.96f, 1.0f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true); //保持动画结束后的终止位置
        animation.setRepeatCount(Animation.INFINITE);
        iv_feedback.startAnimation(animation);

        //狗的帧动画
        dog_animation.setImageResource(R.drawable.anim_dog);
        AnimationDrawable dogAnimation = (AnimationDrawable) dog_animation.getDrawable();
        dogAnimation.start();
    }


    //开启录音时的动画
    private void startRecord() {
        animationDrawable.start();
    }

    private void stopRecord() {
        animationDrawable.stop();
    }


    //动物说话支付
    private void getPrice(){

        btn_recordAnimalVoice.setEnabled(false);
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Clears the Volley cache so the price comes from the network and not from an earlier
        // cached response.
        queue.getCache().clear();

        StringRequest request = new StringRequest("https://config.example/vip/dw_vip", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                btn_recordAnimalVoice.setEnabled(true);
                if (s == null || "".equals(s)) {
                    return;
                }
                JsonObject json = new JsonParser().parse(s).getAsJsonObject();
                // Only the object under the Constant.FLATFORM key is mapped to PriceBean; its
                // month value becomes payCount.
                JsonElement object = json.get(Constant.FLATFORM);
                Gson gson = new Gson();
                PriceBean to = gson.fromJson(object, PriceBean.class);
                payCount = to.getMonth();
                showChargeWindow(); //付费提示框
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                btn_recordAnimalVoice.setEnabled(true);
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

        // 把请求添加到请求队列里面
        queue.add(request);

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == R.id.btn_recordAnimalVoice){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Non-VIP users with no free uses left are sent to VipActivity with payType 1
                    // on press; startTime is not reset on that path.
                    if (VipUtils.getVipState() != 1) {
                        //用户不是会员，判断用户今日是否已经使用免费次数
                        int remain = VipUtils.getFreeTimes();
                        if (remain <= 0) {
                            Intent intent = new Intent(context, VipActivity.class);
                            intent.putExtra("payType", 1);
                            context.startActivity(intent);

                            return false;
                        }
                    }

                    startRecord();

                    //记录开始录音时间
                    startTime = System.currentTimeMillis();
                    tv_display.setText(getString(R.string.dog_recording));

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime < 1500) {
                        tv_display.setText(getString(R.string.dog_rerecording));
                        Toast toast = Toast.makeText(getActivity(),getString(R.string.dog_recoding_short),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        //在播放动物叫声前，检查是否是会员，是否是还有免费次数？
                        if (VipUtils.getVipState() != 1){
                            //用户不是VIP ,判断今日是否还有免费使用
                            if (VipUtils.getFreeTimes() > 0){
                                play();
                                // refreshFreeTimes is called only after a non-VIP play; VIP state
                                // 1 skips both the free-use check and this call.
                                VipUtils.refreshFreeTimes();     //会员使用后，用户今日免费使用话动物时间+1
                            }
                        }else{
                            //是Vip用户
                            play();
                        }
                    }

                    break;
            }
        }else{

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //录制人声的时候，不需要判断用户是否是VIP

                    startRecord();

                    //记录开始录音时间
                    startTime = System.currentTimeMillis();
                    tv_display.setText(getString(R.string.dog_recording));

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime < 1500) {
                        tv_display.setText(getString(R.string.dog_rerecording));
                        Toast toast = Toast.makeText(getActivity(),getString(R.string.dog_recoding_short),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    } else {
                        tv_display.setText("");

                        // The duration is measured again from startTime and capped. A 4200 ms hold
                        // sends 3000 and a 2000 ms hold sends about 2000. myBinder must already be
                        // connected here.
                        if (System.currentTimeMillis()-startTime > MAX_RECORD_TIME) {
                            myBinder.startVoice(MAX_RECORD_TIME);
                        } else {
                            myBinder.startVoice(System.currentTimeMillis()-startTime);
                        }
                        startAnimation();
                    }
                    break;
            }

        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedbackbtn:
            case R.id.dog_pop:
                clickPopCommon();
                break;
            case R.id.iv_vipEntrance:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.pop_btn_pay:
                alipay();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding only after a successful bind, then clearing the flag, keeps a repeated
        // onDestroy from unbinding twice.
        if(bindService){
            context.unbindService(conn);
            bindService = false;
        }
    }


    /**
     * Receives the binder from SoundsResourceLoadService2; onServiceDisconnected leaves myBinder
     * as it is.
     */
    private class MyConn implements ServiceConnection {

        /**
         * 该方法是在服务连接的时候被自动调用
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's binder to implement IMBinder.
            myBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 提示会员续费的Window
     */
    private void showChargeWindow(){
        // The popup and its button are built once and reused; later calls only refresh the price
        // text and show it again.
        if(chargePop == null){
            View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_charge_dog, null);
            chargePop = new PopupWindow(commentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

            pop_btn_pay = (Button) commentView.findViewById(R.id.pop_btn_pay);

            pop_btn_pay.setOnClickListener(this);

            // Showing the popup dims the activity window to alpha 0.7; this listener restores 1.0
            // on dismiss, however the popup is closed.
            chargePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
                    wl.alpha = 1f;
                    getActivity().getWindow().setAttributes(wl);
                }
            });

            // A background drawable is set, here fully transparent, on the focusable popup.
            chargePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        pop_btn_pay.setText(payCount+"元/月，立即解锁");

        // 设置整个窗口背景变暗
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.7f;
        window.setAttributes(wl);

        //设置位置
        chargePop.showAtLocation(tv_display, Gravity.CENTER, 0, 0);
    }


    //支付宝支付
    private void alipay(){
        AliPayCommonConfig.sharedCommonConfig.pay("2", payCount, getActivity(), new PayCallBack() {
            @Override
            public void paySuccess() {
                //支付成功保存VIP状态
                VipUtils.keepVipDuration(2);
                VipUtils.setUserVip(2);

                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                // chargePop is non-null here because this payment starts only from the popup's
                // button.
                chargePop.dismiss();

                //支付成功，播放之前的录音资源
                play();
            }

            @Override
            public void payFailure(String errorCode) {
                // The code treats error code "6001" as a user cancel; any other code is shown
                // after the failure text.
                if ("6001".equals(errorCode)) {
                    Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "支付失败" + errorCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //随机播放raw资源里的动物叫声
    private void play() {
        if (mResources.size() == 0) {
            loadResource();
        }
        Random random = new Random();
        int randomIndex = random.nextInt(mResources.size());
        // Each play creates a new MediaPlayer that releases itself on completion, so overlapping
        // plays can sound at the same time.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, mResources.get(randomIndex));
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();

        //显示音频对应的文字
        showTranslateResult(randomIndex);
    }

    /**
     * Shows the string at the given index; the array needs at least as many entries as mResources,
     * or indexing throws.
     */
    public void showTranslateResult(int randomIndex) {
        if (dogTranslateArrays == null) {
            dogTranslateArrays = getResources().getStringArray(R.array.animal_translate);
        }
        tv_display.setText(dogTranslateArrays[randomIndex]);
    }

    /**
     * Appends the 45 clip IDs in order. It runs only when the list is empty, so the IDs are never
     * added twice.
     */
    private void loadResource(){
        mResources.add(R.raw.v1);
        mResources.add(R.raw.v2);
        mResources.add(R.raw.v3);
        mResources.add(R.raw.v4);
        mResources.add(R.raw.v5);
        mResources.add(R.raw.v6);
        mResources.add(R.raw.v7);
        mResources.add(R.raw.v8);
        mResources.add(R.raw.v9);
        mResources.add(R.raw.v10);
        mResources.add(R.raw.v11);
        mResources.add(R.raw.v12);
        mResources.add(R.raw.v13);
        mResources.add(R.raw.v14);
        mResources.add(R.raw.v15);
        mResources.add(R.raw.v16);
        mResources.add(R.raw.v17);
        mResources.add(R.raw.v18);
        mResources.add(R.raw.v19);
        mResources.add(R.raw.v20);
        mResources.add(R.raw.v21);
        mResources.add(R.raw.v22);
        mResources.add(R.raw.v23);
        mResources.add(R.raw.v24);
        mResources.add(R.raw.v25);
        mResources.add(R.raw.v26);
        mResources.add(R.raw.v27);
        mResources.add(R.raw.v28);
        mResources.add(R.raw.v29);
        mResources.add(R.raw.v30);
        mResources.add(R.raw.v31);
        mResources.add(R.raw.v32);
        mResources.add(R.raw.v33);
        mResources.add(R.raw.v34);
        mResources.add(R.raw.v35);
        mResources.add(R.raw.v36);
        mResources.add(R.raw.v37);
        mResources.add(R.raw.v38);
        mResources.add(R.raw.v39);
        mResources.add(R.raw.v40);
        mResources.add(R.raw.v41);
        mResources.add(R.raw.v42);
        mResources.add(R.raw.v43);
        mResources.add(R.raw.v44);
        mResources.add(R.raw.v45);
    }

    //跳转应用市场
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clickPopCommon() {
    }

    /**
     * Pulses the bubble three times (once plus two repeats, 500 ms each, about 1500 ms). When the
     * pulse ends, it starts the combined fade and Bezier flight.
     */
    private void startAnimation() {
        dog_pop.setVisibility(View.VISIBLE);
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.96f, 1.0f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true); //保持动画结束后的终止位置
        animation.setRepeatCount(2);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Animator animator = getAnimator(dog_pop);
                animator.addListener(new AnimEndListener(dog_pop));
                animator.start();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        dog_pop.startAnimation(animation);
    }

    /**
     * Runs the 1000 ms fade and the 1500 ms Bezier path together. The bubble is invisible after
     * one second but keeps moving until the set ends.
     */
    private Animator getAnimator(View pop) {
        AnimatorSet enter = getEnterAnimtor(pop);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(pop);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playTogether(enter, bezierValueAnimator);
        finalSet.setTarget(pop);
        return finalSet;
    }

    /**
     * Runs when the flight ends. It clears the finished scale animation, restores the saved
     * position and full alpha, then hides the bubble so the next startAnimation begins from the
     * same place.
     */
    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View t)
        {
            super();
            this.target = t;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            target.clearAnimation();
            target.setX(popx);
            target.setY(popy);
            target.setAlpha(1);
            target.setVisibility(View.GONE);
        }
    }

    /**
     * 淡出动画
     */
    private AnimatorSet getEnterAnimtor(View target) {
        // Fades alpha from 1 to 0 at a linear rate; despite its name, this is the exit fade.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(1000);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alphaAnimator);
        enter.setTarget(target);
        return enter;
    }

    /**
     * 以dog_head的宽度和按比例缩小的高度生成坐标点
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        pointF.x = dog_head.getWidth();
        pointF.y = dog_head.getHeight() / scale;
        return pointF;
    }

    private ValueAnimator getBezierValueAnimator(View target) {
        //贝塞尔曲线控制点
        float height = (dog_head.getHeight() - dog_pop.getY()) / 4;
        // Bezier贝塞尔估值器第一个数据点的设置
        PointF pointF1 = new PointF(dog_pop.getX() - 200, height * 3);

        //贝塞尔曲线第二个数据点的设置
        PointF pointF2 = new PointF(dog_pop.getX() + 200, height);

        // Read before the flight moves the view, so these hold the bubble's resting position.
        popx = dog_pop.getX();
        popy = dog_pop.getY();

        //创建ValueAnimator对象
        BezierEvaluator evaluator = new BezierEvaluator(pointF1, pointF2);
        // The curve runs from the bubble's current top-left to (head width minus bubble width, 0).
        // That puts the bubble flush with dog_head's top-right corner, and BezierListener applies
        // each point to the view.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF(dog_pop.getX(), dog_pop.getY()),
                new PointF(dog_head.getWidth() - dog_pop.getWidth(), 0));

        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(1500);
        return animator;
    }
}
