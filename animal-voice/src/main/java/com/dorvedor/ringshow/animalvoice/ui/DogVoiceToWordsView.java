/*
 * Lets the user hold a button to time a dog's voice, then offers a popup to turn it into words or
 * sounds. A press shorter than two seconds only shows a toast; a longer press opens the popup,
 * which is built once, and its three buttons report back to onClick. The words path shows a random
 * entry from a string array after one second. The sounds path depends on the stored VIP state:
 * members hear a random raw clip, states 0 and -1 open the VIP screen, and any other state starts
 * an asynchronous order query that can grant membership.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.viewanimator.ViewAnimator;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.xinmang.feedbackproject.utils.ToastUtil;
import com.dorvedor.ringshow.animalvoice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 狗声音翻译界面
 */

public class DogVoiceToWordsView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    private TextView tv_record;
    private long startTime;
    private long endTime;
    /**
     * Static, so it is shared by every instance; it is bound to the looper of the thread that
     * first loads this class.
     */
    static Handler mHandler = new Handler();
    private TextView tv_result;
    private String[] dogTranslateArrays;
    private PopupWindow translatePop;
    private RelativeLayout rl_top;
    private RelativeLayout pop_translate_to_words;
    private RelativeLayout pop_translate_to_sounds;
    /**
     * Raw clip ids, filled on the first sound request from a member.
     */
    private List<Integer> mResources = new ArrayList<>();
    private int randowType = 0;
    private Context context;

    public DogVoiceToWordsView(@NonNull Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.view_dog_voice_to_words, this);
        initUI();
    }

    private void initUI() {
        tv_record = findViewById(R.id.tv_record);
        tv_result = findViewById(R.id.tv_result);
        rl_top = findViewById(R.id.rl_top);
        tv_record.setText("长按给狗录音");
        tv_record.setEnabled(true);
        tv_record.setClickable(true);
        tv_record.setOnTouchListener(this);
        randowType = new Random().nextInt(3);
    }

    public void onDestroy() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 开始录音
                tv_record.setText(R.string.dog_recording);
                startTime = System.currentTimeMillis();
                break;
            // UP and CANCEL both end the press, so a gesture taken over by a parent is still
            // timed. Example: down at 0 and up at 1500 gives 1500 < 2000 and only a toast, while
            // up at 2600 opens the popup.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTime = System.currentTimeMillis();
                if ((endTime - startTime) < 2000) {
                    ToastUtil.showToast("录音时间不能少于2秒");
                } else {
                    showTranslateWindow();
                }
                tv_record.setText("长按给狗录音");
                break;
        }
        // Returning false leaves the event to the view's own handling; because the view is
        // clickable, that handling accepts DOWN, so the following UP or CANCEL still reaches this
        // listener.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                translatePop.dismiss();
                tv_record.setText("长按给狗录音");
                break;
            case R.id.pop_translate_to_words:
                translatePop.dismiss();
                tv_record.setText("正在翻译...");
                showTranslateWords();
                break;
            case R.id.pop_translate_to_sounds:
                // 狗声音翻译  判断是否为VIP用户 非VIP用户 点击就跳转到VIP页面 VIP用户可以点击播放
                int vipState = VipUtils.getVipState();
                // States 0 and -1 go to the VIP screen and 1 plays a clip; every other value is
                // treated as an order that still has to be checked.
                if (vipState == 0 || vipState == -1) {
                    // 跳转到VIP页面
                    Intent intentVip = new Intent(context, VipActivity.class);
                    context.startActivity(intentVip);
                } else if (vipState == 1) {
                    // 会员用户 页面才可以正常玩耍
                    if (mResources.size() == 0) {
                        loadResource();
                    }
                    Random random = new Random();
                    // The index runs from 0 to size-1, so each clip is equally likely.
                    int i = random.nextInt(mResources.size());
                    MediaPlayer mp = MediaPlayer.create(context, mResources.get(i));
                    // Each tap creates its own player, and that player releases itself when
                    // playback ends.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                    translatePop.dismiss();
                } else {
                    // 判断订单状态
                    String requestId = VipUtils.getRequestId();
                    checkOrderState(requestId);
                }
                break;
        }
    }

    private void loadResource() {
        Collections.addAll(mResources, R.raw.music_0, R.raw.music_1, R.raw.music_2, R.raw.music_3, R.raw.music_4, R.raw.music_5, R.raw.music_6, R.raw.music_7, R.raw.music_8, R.raw.music_9);
    }

    // 翻译方式弹框
    private void showTranslateWindow() {
        // Built on the first show and reused; this view is the click listener for all three
        // buttons.
        if (translatePop == null) {
            View commentView = LayoutInflater.from(context).inflate(R.layout.pop_translate, null);
            // Full screen and focusable, so it receives touches and the back key while it is
            // shown.
            translatePop = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ImageView pop_close = commentView.findViewById(R.id.pop_close);
            pop_translate_to_words = commentView.findViewById(R.id.pop_translate_to_words);
            pop_translate_to_sounds = commentView.findViewById(R.id.pop_translate_to_sounds);
            pop_translate_to_words.setOnClickListener(this);
            pop_translate_to_sounds.setOnClickListener(this);
            pop_close.setOnClickListener(this);
            translatePop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // The flip runs on every show, not only the first one.
        ViewAnimator.animate(pop_translate_to_words)
                .flipHorizontal()
                .duration(600)
                .start();
        ViewAnimator.animate(pop_translate_to_sounds)
                .flipHorizontal()
                .duration(600)
                .start();
        // Centered in the window that holds rl_top, with zero offsets.
        translatePop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
    }


    // 文字翻译
    private void showTranslateWords() {
        // The one-second delay keeps the translating text on screen before the result replaces it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_record.setText("长按给狗录音");
                tv_result.setText(getTranslateResult());
            }
        }, 1000);
    }


    public String getTranslateResult() {
        // Loaded on first use and kept for later calls.
        if (dogTranslateArrays == null) {
            dogTranslateArrays = getResources().getStringArray(R.array.dog_translate);
        }
        // Math.random() is in [0,1), so the index runs from 0 to length-1. With five entries, 0.87
        // gives 4.35, which casts to 4. The array must not be empty.
        int id = ((int) (Math.random() * dogTranslateArrays.length));
        return dogTranslateArrays[id];
    }


    private void checkOrderState(final String reqId) {
        OrderRequest or = new OrderRequest();
        Log.i("test", "game checkPay: begin=" + reqId);
        // The stored request id names the order to query; time, key type and merchant id are set
        // before signing.
        or.setRequestId(reqId);
        or.setTime(String.valueOf(System.currentTimeMillis()));
        or.setKeyType("1");
        or.setMerchantId("YOUR_MERCHANT_ID");
        // The signature covers the fields set above, so they must be filled in before this line.
        or.sign = PaySignUtil.calculateSignString(or, "YOUR_RSA_PRIVATE_KEY");
        //单机状态下查询订单的调用异步处理方法
        GetOrderHandler getOrderHandler = new GetOrderHandler() {
            @Override
            public void onResult(int retCode, OrderResult checkPayResult) {

                Log.i("test", "game checkPay: requId=" + reqId + "  retCode=" + retCode);

                // A missing result, or one whose own return code differs from retCode, is handled
                // as not paid.
                if (checkPayResult == null || checkPayResult.getReturnCode() != retCode) {
                    context.startActivity(new Intent(context, VipActivity.class));
                    return;
                }
                if (retCode == 0) {
                    // 支付结果确认成功
                    boolean checkRst = PaySignUtil.checkSign(checkPayResult, "YOUR_RSA_PUBLIC_KEY");
                    VipUtils.removeRequestId();
                    if (checkRst) {
                        // 支付成功，发放商品
                        Log.i("test", "支付成功，发放商品");
                        // Grants membership for the duration that VipUtils reports.
                        VipUtils.setUserVip(VipUtils.getVipDuration());
                    } else {
                        Log.i("test", "验证签名失败，支付失败");
                        //跳转会员页面
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                } else if (retCode == 30012 || retCode == 30013 || retCode == 30002) {
                    //跳转会员页面
                    context.startActivity(new Intent(context, VipActivity.class));
                } else if (retCode == 30005) {
                    //网络错误
                    Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code also clears the request id before opening the VIP screen. The
                    // codes handled above keep the id, so a later sound request checks the same
                    // order again.
                    VipUtils.removeRequestId();
                    // 支付失败，跳转至vip界面
                    context.startActivity(new Intent(context, VipActivity.class));
                }


            }
        };
        // Asynchronous; all follow-up happens in onResult above.
        HMSAgent.Pay.getOrderDetail(or, getOrderHandler);
    }


}
