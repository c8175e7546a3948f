/*
 * Drives a press-and-hold dog screen that measures how long the record button is held. A hold of
 * at least two seconds opens a popup with two choices. The words choice shows, after one second, a
 * random entry from the dog_translate string array. The sounds choice depends on
 * VipUtils.getVipState(). State 1 plays one of ten raw clips at random, states 0 and -1 open
 * VipActivity with payType 1, and any other state queries the stored order through HMSAgent.Pay.
 * That query verifies the result's signature before granting VIP.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 狗主子界面
 */

public class DogVoiceToWordsFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

    private TextView tv_record;
    private TextView tv_result;

    private long startTime;
    private long endTime;

    //创建pop弹框
    private PopupWindow translatePop;
    private RelativeLayout pop_translate_to_words;
    private RelativeLayout pop_translate_to_sounds;

    private String[] dogTranslateArrays;

    private RelativeLayout rl_top;

    /**
     * Filled lazily by loadResource with exactly ten raw ids, and the nextInt(10) index in onClick
     * depends on that count.
     */
    private List<Integer> mResources = new ArrayList<>();
    /**
     * Static, so it is shared by all instances, and showTranslateWords switches to the UI thread
     * with runOnUiThread before touching views.
     */
    static Handler mHandler = new Handler();
    private int randowType = 0;
    private FrameLayout fl_bg;

    @Override
    protected int setContentView() {
        return R.layout.view_dog_voice_to_words;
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
        tv_result = (TextView) findViewById(R.id.tv_result);
        fl_bg = (FrameLayout) findViewById(R.id.fl_bg);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tv_record.setText("长按给狗录音");
        tv_record.setEnabled(true);
        tv_record.setClickable(true);
        tv_record.setOnTouchListener(this);
        //准备随机动画显示控件
        randowType = new Random().nextInt(3);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so the touch is never consumed and the view's own handling still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tv_record.setText(R.string.dog_recording);
                startTime = System.currentTimeMillis();
                Toast toast = Toast.makeText(context, getString(R.string.dog_recording), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            // A cancelled gesture is handled like a release, so the label is always reset. For
            // example, a release at 1500 ms shows the too-short toast, while one at 2300 ms opens
            // the popup.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                if (endTime - startTime < 2 * 1000) {
                    ToastUtil.showToast("录音时间不能少于2秒");
                } else {
                    //显示弹框
                    showTranslateWindow();
                }
                tv_record.setText("长按给狗录音");
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The popup's close and choice views all register this fragment as their listener in
        // showTranslateWindow.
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
                int userVipState = VipUtils.getVipState();
                // Only state 1 plays audio. States 0 and -1 go to payment, and every other value
                // is treated as a pending order identified by the stored request id.
                if (userVipState == 1) {
                    //有权限，播放语音并显示
                    if (mResources.size() == 0) {
                        //加载资源
                        loadResource();
                    }
                    // nextInt(10) yields 0 to 9, which matches the ten ids added by loadResource.
                    int index = new Random().nextInt(10);
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, mResources.get(index));
                    // A new player is created for each tap and releases itself when playback
                    // finishes.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();
                    translatePop.dismiss();
                    fl_bg.setVisibility(View.VISIBLE);
                    tv_result.setText("......");
                } else if (userVipState == 0 || userVipState == -1) {
                    //没有权限，跳转支付界面
                    Intent intent = new Intent(context, VipActivity.class);
                    intent.putExtra("payType", 1);
                    context.startActivity(intent);
                } else {
                    String requestId = VipUtils.getRequestId();
                    // 发送查询请求，查询结果
                    checkOrderState(requestId);
                }
                break;
        }
    }

    /**************加载声音资源文件****************/
    private void loadResource() {
        Collections.addAll(mResources, R.raw.music_0, R.raw.music_1, R.raw.music_2, R.raw.music_3, R.raw.music_4, R.raw.music_5, R.raw.music_6, R.raw.music_7, R.raw.music_8, R.raw.music_9);
    }

    private void showTranslateWindow() {
        // The popup is inflated and wired only once, and later calls just replay the flip
        // animation and show it again.
        if (translatePop == null) {
            final View commentView = LayoutInflater.from(context).inflate(R.layout.pop_translate, null);
            // The last argument makes the popup focusable and full-screen in both directions.
            translatePop = new PopupWindow(commentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            ImageView pop_close = (ImageView) commentView.findViewById(R.id.pop_close);
            pop_translate_to_words = (RelativeLayout) commentView.findViewById(R.id.pop_translate_to_words);
            pop_translate_to_sounds = (RelativeLayout) commentView.findViewById(R.id.pop_translate_to_sounds);
            pop_translate_to_words.setOnClickListener(this);
            pop_translate_to_sounds.setOnClickListener(this);
            pop_close.setOnClickListener(this);
            translatePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ViewAnimator.animate(pop_translate_to_words).flipHorizontal().duration(600).start();
        ViewAnimator.animate(pop_translate_to_sounds).flipHorizontal().duration(600).start();
        translatePop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
    }

    /********************狗语变为文字************************/
    private void showTranslateWords() {
        // Runs the result update one second later and skips it when the fragment is no longer
        // attached to an activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_record.setText("长按给狗录音");
                        tv_result.setText(getTranslateResult());
                        fl_bg.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 1000);
    }

    public String getTranslateResult() {
        if (dogTranslateArrays == null) {
            //获取猫狗翻译结果的数组
            dogTranslateArrays = getResources().getStringArray(R.array.dog_translate);
        }
        // Math.random() is in [0, 1), so the truncated product is always a valid index. For
        // example, with five entries, 0.93 gives 4.65, which truncates to 4.
        int id = (int) (Math.random() * dogTranslateArrays.length);
        return dogTranslateArrays[id];
    }

    /**
     * Builds an order query from the stored request id, the current time in milliseconds as a
     * string, key type "1" and the merchant id, and signs it before sending.
     */
    private void checkOrderState(String order_id) {
        OrderRequest or = new OrderRequest();
        Log.i("test", "game checkPay: begin=" + order_id);
        or.setRequestId(order_id);
        or.setTime(String.valueOf(System.currentTimeMillis()));
        or.setKeyType("1");
        //传入商户ID
        or.setMerchantId("YOUR_MERCHANT_ID");
        or.sign = PaySignUtil.calculateSignString(or, "YOUR_PAY_PRIVATE_KEY");

        HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {
            @Override
            public void onResult(int retCode, OrderResult checkPayResult) {
                Log.i("test", "game checkPay: requId=" + order_id + "  retCode=" + retCode);
                // A null result, or a return code inside the result that differs from retCode,
                // skips every check below and reopens payment.
                if (null == checkPayResult || checkPayResult.getReturnCode() != retCode) {
                    context.startActivity(new Intent(context, VipActivity.class));   //返回码不一致，打开支付界面。
                } else {
                    if (retCode == 0) {  // 查询订单信息成功。
                        // 使用公钥对查询结果进行验签
                        boolean checkRst = PaySignUtil.checkSign(checkPayResult, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgzczctW8YKu5cG2Ob3PESKOVoNKEOMvuU67JFEWlq80DDvKVkPeSNJ4l8H3j2LmKczZJutCdV2MdwoDJv0oxjXfM95mPmjGYe1Zi6W4VKvYYBryLmXDMAHVLLnqCnSPmGfFRgB9Jn7oaNnYgtN2Ut8T0g25mou5PL4McioEPVnkgE3UHd6pNVzT8FKvQ+ReE6011aZLehgzMipyL39szG96shUA0vvVmYn491E8yCLnWWzuQDcajybmu+jwPj9Ti/iygfgl3bmDPVkEF1L5oz74B3m8q4uP1OYdn6DhBFr7MdIH3e6qKV8B/9NLRVsUV9zesuLvr8gedAFC5qcZpbQIDAQAB");
                        VipUtils.removeRequestId();
                        if (checkRst) {
                            Log.i("test", "支付成功，发放商品");
                            VipUtils.setUserVip(VipUtils.getVipDuration());
                        } else {
                            Log.i("test", "验证签名失败，支付失败");
                            context.startActivity(new Intent(context, VipActivity.class));
                        }
                    } else if (retCode == 30012 || retCode == 30013 || retCode == 30002) {
                        // 保留请求ID，重新打开支付界面
                        context.startActivity(new Intent(context, VipActivity.class));
                    } else if (retCode == 30005) {
                        // Only a toast is shown here, and the request id is kept without opening
                        // VipActivity.
                        Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他错误，清除请求ID后重新打开支付界面
                        VipUtils.removeRequestId();
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                }
            }
        });
    }

}
