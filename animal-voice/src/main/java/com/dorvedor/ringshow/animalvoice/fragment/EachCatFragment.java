/*
 * A cat screen with two hold-to-record buttons. Holding either one starts a microphone frame
 * animation and times the press. Releasing the people-voice button after at least 1.5 s passes the
 * duration, capped at MAX_RECORD_TIME, to the bound service's startVoice and runs a speech-bubble
 * animation. Releasing the animal-voice button plays a random clip from 45 raw sounds and shows
 * the string at the same index of a text array. The animal button is gated by VipUtils:
 * non-members with no free uses left are sent to VipActivity, and refreshFreeTimes is called after
 * each non-member play. A price popup leads to a payment call whose success marks the user VIP and
 * plays a clip.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.ComponentName;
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
import android.view.ViewGroup;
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
import com.dorvedor.ringshow.animalvoice.service.SoundsResourceLoadService;
import com.dorvedor.ringshow.animalvoice.ui.SelfFeedbackDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EachCatFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

    private Button btn_recordAnimalVoice;
    private TextView tv_display;
    private IMBinder myBinder;
    private long startTime;
    private long endTime;
    private MyConn conn;
    private AnimationDrawable animationDrawable;
    private ImageView iv_mai;
    private RelativeLayout cat_head;
    private PopupWindow chargePop;
    private Button pop_btn_pay;
    private boolean isRecording;

    /**
     * Monthly price shown on the popup button and passed to the payment call.
     */
    private double payCount;
    private ImageView iv_feedback;
    private SelfFeedbackDialog selfFeedbackDialog;
    /**
     * 语音录制
     */
    private long MAX_RECORD_TIME = 3 * 1000; // 最长录制时间，单位毫秒
    /**
     * Result of bindService, so onDestroy unbinds only after a successful bind, and only once.
     */
    private boolean bindService;
    /**
     * Filled on demand by play. An index into this list is also used as an index into the
     * animal_translate array, so that array needs at least as many entries, in the same order.
     */
    private List<Integer> mResources = new ArrayList<>();
    private ImageView cat_animation;
    private ImageView cat_pop;
    /**
     * Start position of cat_pop, captured when the curve animator is built and restored by
     * AnimEndListener after the flight.
     */
    private float popx;
    private float popy;
    private int clickNum = 0;
    /**
     * Cached on first use by showTranslateResult.
     */
    private String[] catTranslateArrays;

    @Override
    protected int setContentView() {
        return R.layout.fragment_each_cat;
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        cat_head = (RelativeLayout) findViewById(R.id.cat_head);
        iv_mai = (ImageView) findViewById(R.id.iv_mai);
        iv_feedback = (ImageView) findViewById(R.id.iv_feedbackbtn);
        selfFeedbackDialog = new SelfFeedbackDialog(getContext());
        ImageView iv_vipEntrance = (ImageView) findViewById(R.id.iv_vipEntrance);
        tv_display = (TextView) findViewById(R.id.tv_display);
        Button btn_recordPeopleVoice = (Button) findViewById(R.id.btn_recordPeopleVoice);
        btn_recordAnimalVoice = (Button) findViewById(R.id.btn_recordAnimalVoice);
        cat_animation = (ImageView) findViewById(R.id.cat_animation);
        cat_pop = (ImageView) findViewById(R.id.cat_pop);
        iv_mai.setImageResource(R.drawable.anim_recording);
        // startRecord and stopRecord drive this drawable. It is read back from iv_mai right after
        // the anim_recording resource is set.
        animationDrawable = (AnimationDrawable) iv_mai.getDrawable();
        btn_recordPeopleVoice.setOnTouchListener(this);
        btn_recordAnimalVoice.setOnTouchListener(this);
        iv_vipEntrance.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        cat_pop.setOnClickListener(this);
        Intent intent = new Intent(context, SoundsResourceLoadService.class);
        conn = new MyConn();
        // Bound here and released in onDestroy. Until onServiceConnected runs, myBinder stays
        // unset.
        bindService = context.bindService(intent, conn, Service.BIND_AUTO_CREATE);
        ScaleAnimation imgSA = new ScaleAnimation(1.0f, 0.96f, 1.0f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        imgSA.setDuration(200);// 设置动画的持续时间
        imgSA.setFillAfter(true);// 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        // A repeat count of 2 plays the 200 ms shrink to 96% three times in all, and fill-after
        // leaves the view at 96% size.
        imgSA.setRepeatCount(2);
        iv_feedback.startAnimation(imgSA);
        cat_animation.setImageResource(R.drawable.anim_cat);
        AnimationDrawable animation = (AnimationDrawable) cat_animation.getDrawable();
        // The cat frame animation starts as soon as the view is set up and is never stopped here.
        animation.start();
    }

    private void startRecord() {
        animationDrawable.start();
    }

    private void stopRecord() {
        animationDrawable.stop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every path returns false, so the touch is never consumed and the Button's own touch
        // handling still runs.
        if (v.getId() == R.id.btn_recordAnimalVoice) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any state other than 1 counts as non-member. With zero or fewer free uses,
                    // VipActivity opens with payType 1 and the press returns before recording
                    // starts.
                    if (VipUtils.getVipState() != 1) {// 非会员用户
                        int freeTimes = VipUtils.getFreeTimes();
                        if (freeTimes <= 0) {// 免费次数用完了
                            Intent intent = new Intent(context, VipActivity.class);
                            intent.putExtra("payType", 1);
                            context.startActivity(intent);
                            return false;
                        }
                    }
                    startRecord();
                    tv_display.setText(getString(R.string.dog_recording));
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    endTime = System.currentTimeMillis();
                    // Presses under 1500 ms are rejected: a 900 ms hold shows the re-record text
                    // and a centred long toast, and nothing plays.
                    if (endTime - startTime < 1500) {
                        tv_display.setText(getString(R.string.dog_rerecording));
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.dog_recoding_short), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return false;
                    }
                    // Free uses are checked again on release. A non-member with uses left gets
                    // play() followed by refreshFreeTimes; a member plays without that call.
                    if (VipUtils.getVipState() != 1) {// 非会员用户
                        int freeTimes = VipUtils.getFreeTimes();
                        if (freeTimes > 0) {
                            play();
                            VipUtils.refreshFreeTimes();
                        }
                    } else {
                        play();
                    }
                    break;
            }
        } else {
            // Handles every other view with this listener; in initData that is
            // btn_recordPeopleVoice.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    tv_display.setText(getString(R.string.dog_recording));
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime < 1500) {
                        tv_display.setText(getString(R.string.dog_rerecording));
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.dog_recoding_short), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return false;
                    }
                    tv_display.setText("");
                    // A 2200 ms hold gives startVoice(2200), while a 5000 ms hold is capped to
                    // startVoice(3000). Since holds under 1500 ms are rejected, the value lies
                    // between 1500 and 3000.
                    if (System.currentTimeMillis() - startTime > MAX_RECORD_TIME) {
                        myBinder.startVoice(MAX_RECORD_TIME);
                    } else {
                        myBinder.startVoice(System.currentTimeMillis() - startTime);
                    }
                    // The speech bubble is shown and animated after each accepted people-voice
                    // recording.
                    startAnimation();
                    break;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vipEntrance:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            // pop_btn_pay is created and given this listener only inside showChargeWindow.
            case R.id.pop_btn_pay:// 支付
                alipay();
                break;
            case R.id.iv_feedbackbtn:
            case R.id.cat_pop:
                clickPopCommon();
                break;
        }
    }

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The people-voice release path calls startVoice on this reference.
            myBinder = (IMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initData, tied to the fragment's destruction rather than to
        // its view.
        if (bindService) {
            context.unbindService(conn);
            bindService = false;
        }
    }

    private void showChargeWindow() {
        // The popup is inflated once and kept. Later calls only refresh the price text and show it
        // again.
        if (chargePop == null) {
            // 加载布局
            View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_charge_cat, null);
            // 初始化弹出框
            chargePop = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop_btn_pay = (Button) commentView.findViewById(R.id.pop_btn_pay);
            pop_btn_pay.setOnClickListener(this);
            // Dismissing the popup resets the activity window alpha to 1, undoing the 0.7 dim
            // applied when it is shown.
            chargePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Window window = getActivity().getWindow();
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.alpha = 1f;
                    window.setAttributes(wl);
                }
            });
            chargePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // payCount is a double, so 9.9 shows as "9.9元/月，立即解锁" and 10 shows as "10.0元/月，立即解锁".
        pop_btn_pay.setText(payCount + "元/月，立即解锁");
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.7f;
        window.setAttributes(wl);
        chargePop.showAtLocation(tv_display, Gravity.CENTER, 0, 0);
    }

    private void alipay() {
        // Pays payCount with type "2". On success the user is marked VIP with value 2, the popup
        // is closed and one clip plays right away.
        AliPayCommonConfig.sharedCommonConfig.pay("2", payCount, getActivity(), new PayCallBack() {
            @Override
            public void paySuccess() {
                VipUtils.keepVipDuration(2);
                VipUtils.setUserVip(2);
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                chargePop.dismiss();
                play();
            }

            @Override
            public void payFailure(String resultCode) {
                // Any other result code is appended to the failure toast.
                if ("6001".equals(resultCode)) {// 用户取消
                    Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
                } else {// 支付失败
                    Toast.makeText(getActivity(), "支付失败" + resultCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void play() {
        // loadResource appends without clearing, so it runs only while the list is empty, which
        // happens on the first play.
        if (mResources.size() == 0) {
            loadResource();
        }
        // nextInt over 45 entries gives an index from 0 to 44, used for both the clip and the
        // text.
        int i = new Random().nextInt(mResources.size());
        // Each play creates its own MediaPlayer, which releases itself when the clip completes.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, mResources.get(i));
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
        showTranslateResult(i);
    }

    /**
     * 显示翻译结果
     */
    public void showTranslateResult(int resIndex) {
        if (catTranslateArrays == null) {
            catTranslateArrays = getResources().getStringArray(R.array.animal_translate);
        }
        // resIndex must be below the array's length; play passes an index from mResources.
        tv_display.setText(catTranslateArrays[resIndex]);
    }

    private void loadResource() {
        // Adds 45 clip ids, v1 to v45, in order, so list index i is clip v(i+1) and pairs with
        // text i.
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

    /**
     * 获取线上价格
     */
    private void getPrice() {
        btn_recordAnimalVoice.setEnabled(false);
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.getCache().clear();
        StringRequest stringRequest = new StringRequest("https://config.example/vip/price", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                btn_recordAnimalVoice.setEnabled(true);
                if (s != null && !"".equals(s)) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(s).getAsJsonObject();
                    JsonElement el = jsonObject.get(Constant.FLATFORM);
                    Gson gson = new Gson();
                    PriceBean bean = gson.fromJson(el, PriceBean.class);
                    payCount = bean.getMonth();
                    showChargeWindow();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                btn_recordAnimalVoice.setEnabled(true);
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Opens an app's store detail page through ACTION_VIEW with a market details URI. An empty
     * appPkg returns with no action, and a non-empty marketPkg pins the intent to that store's
     * package. Any exception, such as no activity handling the URI, is printed and swallowed.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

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

    private void startAnimation() {
        // Shows the bubble and pulses it (500 ms, three passes). Only when the pulse ends is the
        // fade-and-curve animator built, so it reads the bubble's position at that moment.
        cat_pop.setVisibility(View.VISIBLE);
        final ScaleAnimation imgSA = new ScaleAnimation(1.0f, 0.96f, 1.0f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        imgSA.setDuration(500);// 设置动画的持续时间
        imgSA.setFillAfter(true);// 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        imgSA.setRepeatCount(2);
        imgSA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animator animator = getAnimator(cat_pop);
                animator.addListener(new AnimEndListener(cat_pop));
                animator.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cat_pop.startAnimation(imgSA);
    }

    /**
     * Runs the 1500 ms fade and the 1000 ms curve together, so the set ends when the fade does,
     * about 1500 ms after it starts.
     */
    private Animator getAnimator(View target) {
        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playTogether(enter, bezierValueAnimator);
        finalSet.setTarget(target);
        return finalSet;
    }

    // 透明度渐隐动画
    private AnimatorSet getEnterAnimtor(View target) {
        // Alpha goes linearly from 1 to 0 over 1500 ms; the view is invisible by the end even
        // though it already stopped moving at 1000 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.0f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(1500);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha);
        enter.setTarget(target);

        return enter;
    }

    private PointF getPointF(int num) {
        PointF pointF = new PointF();
        pointF.x = cat_head.getWidth();
        pointF.y = cat_head.getHeight() / num;

        return pointF;
    }

    /**
     * 贝塞尔动画
     */
    private ValueAnimator getBezierValueAnimator(View target) {
        // Control points sit 200 px left and right of the bubble, at 3/4 and 1/4 of (head height −
        // bubble y). With a head height of 800 and a bubble y of 400, that gives y values of 300
        // and 100.
        PointF pointF1 = new PointF(cat_pop.getX() - 200, (cat_head.getHeight() - cat_pop.getY()) / 4 * 3);
        PointF pointF2 = new PointF(cat_pop.getX() + 200, (cat_head.getHeight() - cat_pop.getY()) / 4);
        // Saved before the animator moves the view, so AnimEndListener can put it back.
        popx = cat_pop.getX();
        popy = cat_pop.getY();
        // 初始化BazierEvaluator
        BezierEvaluator evaluator = new BezierEvaluator(pointF1, pointF2);
        // 初始化动画
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(evaluator, new PointF(cat_pop.getX(), cat_pop.getY()), new PointF(cat_head.getWidth() - cat_pop.getWidth(), 0));
        bezierAnimator.addUpdateListener(new BezierListener(target));
        bezierAnimator.setTarget(target);
        // Moves from the bubble's current position to x = head width − bubble width, y = 0 over
        // 1000 ms, with points computed by BezierEvaluator from the two control points.
        bezierAnimator.setDuration(1000);

        return bezierAnimator;
    }

    // 动画结束后的监听器，
    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        /**
         * Clears the fill-after scale, moves the view back to popx/popy, restores full alpha and
         * hides it. The next startAnimation then starts from the same spot, fully opaque.
         */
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

}
