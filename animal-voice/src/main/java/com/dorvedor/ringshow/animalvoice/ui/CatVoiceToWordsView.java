/*
 * Shows a press-and-hold button that times the press and, after at least two seconds, opens a
 * popup offering a text or a sound translation. The text option shows a random line from a
 * string-array resource after a one-second delay. The sound option reads the stored VIP state
 * first, then opens the purchase screen, plays a random raw clip, or checks a pending order. The
 * popup and the clip list are each built on first use and then reused. An order check signs a
 * request and queries the payment agent, and it marks the user as VIP only on a verified success.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * 猫语识别
 */
public class CatVoiceToWordsView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    private TextView tv_record;
    private TextView tv_result;
    private RelativeLayout rl_top;
    private PopupWindow translatePop;
    private RelativeLayout pop_translate_to_words;
    private RelativeLayout pop_translate_to_sounds;
    private String[]             catTranslateArrays;
    /**
     * Raw resource IDs for the sound option; the list is empty until the first playable sound
     * request fills it.
     */
    private List<Integer> mResources = new ArrayList<>();

    /**
     * Static, so every instance shares this one handler for the delayed result text.
     */
    static Handler mHandler = new Handler();
    private long           startTime;
    private long           endTime;
    private Context  context;

    public CatVoiceToWordsView(@NonNull Context context) {
        super(context);
        this.context = context;

        View.inflate(context, R.layout.view_cat_voice_to_words, this);
        initUI();
    }

    private void initUI() {
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_result = (TextView) findViewById(R.id.tv_result);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tv_record.setText("长按给猫录音");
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
                tv_record.setText(R.string.dog_recording);
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                if (endTime - startTime < 2000) {
                    ToastUtil.showToast("录音时间不能少于2秒");
                } else {
                    showTranslateWindow();
                }
                tv_record.setText("长按给猫录音");
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                translatePop.dismiss();
                tv_record.setText("长按给猫录音");
                break;
            case R.id.pop_translate_to_words:
                translatePop.dismiss();
                tv_record.setText("正在翻译...");
                showTranslateWords();
                break;
            case R.id.pop_translate_to_sounds:
                int state = VipUtils.getVipState();
                // State 0 or -1 opens the purchase screen and 1 plays a clip; any other value
                // checks the order stored under the saved request ID.
                if (state == 0 || state == -1) {
                    // 未购买，跳转到购买界面
                    context.startActivity(new Intent(context, VipActivity.class));
                } else if (state == 1){
                    // The list is filled only while empty, so repeated taps never add duplicate
                    // IDs; the random index then ranges over its ten entries.
                    if (mResources.size()==0) {
                        loadResource();
                    }
                    int i = new Random().nextInt(mResources.size());
                    // Each tap creates a new player, which releases itself when its clip finishes.
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, mResources.get(i));
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();
                    translatePop.dismiss();
                } else {
                    String requestId = VipUtils.getRequestId();
                    checkOrderState(requestId);
                }
                break;
        }
    }

    private void loadResource() {
        // Ten clips: the first a file and the first b file of each of the five voice groups.
        Collections.addAll(mResources, R.raw.cat_voice_01_a_01, R.raw.cat_voice_01_b_01, R.raw.cat_voice_02_a_01, R.raw.cat_voice_02_b_01, R.raw.cat_voice_03_a_01, R.raw.cat_voice_03_b_01, R.raw.cat_voice_04_a_01, R.raw.cat_voice_04_b_01, R.raw.cat_voice_05_a_01, R.raw.cat_voice_05_b_01);
    }

    private void showTranslateWindow() {
        // The view, listeners and transparent background are set up on the first show only, and
        // later shows reuse the same window. The true constructor argument makes the window
        // focusable.
        if (translatePop == null) {
            //加载popWindow的布局文件
            View commentView = LayoutInflater.from(context).inflate(R.layout.pop_translate, null);
            translatePop = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ImageView pop_close = (ImageView) commentView.findViewById(R.id.pop_close);
            pop_translate_to_words = (RelativeLayout) commentView.findViewById(R.id.pop_translate_to_words);
            pop_translate_to_sounds = (RelativeLayout) commentView.findViewById(R.id.pop_translate_to_sounds);
            pop_translate_to_words.setOnClickListener(this);
            pop_translate_to_sounds.setOnClickListener(this);
            pop_close.setOnClickListener(this);
            translatePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both option panels flip for 600 ms every time the popup opens, and the popup is then
        // centred over rl_top.
        ViewAnimator.animate(pop_translate_to_words).flipHorizontal().duration(600).start();
        ViewAnimator.animate(pop_translate_to_sounds).flipHorizontal().duration(600).start();
        translatePop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
    }

    private void showTranslateWords() {
        // After about a second, the record label is reset and the result text is set together on
        // the handler's thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_record.setText("长按给猫录音");
                tv_result.setText(getTranslateResult());
            }
        }, 1000);
    }

    /**
     * Reads the array once and caches it. Math.random() times the length, cast to int, gives an
     * index from 0 to length - 1; for example, 0.97 × 20 = 19.4 becomes 19. The array must hold at
     * least one entry.
     */
    public String getTranslateResult(){
        if (catTranslateArrays == null) {
            catTranslateArrays = getResources().getStringArray(R.array.cat_translate);
        }
        int id = (int) (Math.random()*catTranslateArrays.length);
        return catTranslateArrays[id];
    }

    private int randowType = 0;
    /**
     * Builds an order query from the request ID, the current time in milliseconds, key type "1"
     * and the merchant ID, signs it, and asks the payment agent for the order detail. The callback
     * reads reqId, so it must stay effectively final.
     */
    private void checkOrderState(String reqId) {
        OrderRequest or = new OrderRequest();
        Log.i("test", "game checkPay: begin=" + reqId);
        or.setRequestId(reqId);
        or.setTime(String.valueOf(System.currentTimeMillis()));
        or.setKeyType("1");
        or.setMerchantId("MERCHANT_ID_PLACEHOLDER");
        // 计算签名
        or.sign = PaySignUtil.calculateSignString(or, "PAY_PRIVATE_KEY_PLACEHOLDER");
        HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {

            @Override

            public void onResult(int retCode, OrderResult checkPayResult) {
                Log.i("test", "game checkPay: requId=" + reqId + "  retCode=" + retCode);

                // A missing result, or one whose return code disagrees with retCode, is treated as
                // unpaid and opens the purchase screen.
                if (checkPayResult == null || checkPayResult.getReturnCode() != retCode) {
                    context.startActivity(new Intent(context, VipActivity.class));
                    return;
                }
                // On code 0 the stored request ID is removed before the signature check, so a
                // failed check also clears the pending order. Only a valid signature grants VIP
                // for the stored duration.
                if (retCode == 0) {
                    String pubkey = "PAY_PUBLIC_KEY_PLACEHOLDER";

                    boolean checkRst = PaySignUtil.checkSign(checkPayResult, pubkey);

                    VipUtils.removeRequestId();
                    if (checkRst) {
                        Log.i("test", "支付成功，发放商品");
                        VipUtils.setUserVip(VipUtils.getVipDuration());
                    } else {
                        Log.i("test", "验证签名失败，支付失败");
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                } else if (retCode == 30012
                        || retCode == 30013 || retCode == 30002) {
                    // These three codes open the purchase screen but keep the stored request ID,
                    // so the next sound tap in that state queries the same order again.
                    context.startActivity(new Intent(context, VipActivity.class));
                } else if (retCode == 30005) {
                    // A network failure only shows a toast and keeps the request ID for a later
                    // retry.
                    Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();

                } else {
                    // Any other code drops the stored request ID before opening the purchase
                    // screen.
                    VipUtils.removeRequestId();
                    context.startActivity(new Intent(context, VipActivity.class));
                }
            }
        });
    }
}
