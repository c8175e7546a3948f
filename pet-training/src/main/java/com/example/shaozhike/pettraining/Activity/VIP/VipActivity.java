/*
 * Shows VIP subscription plans, starts a payment for the chosen plan and shows the current
 * subscription status. onCreate registers on EventBus, binds views, shows or hides the promotion
 * banner by comparing the current hour with the stored install date, and fills in the status text.
 * Clicking a plan sets chooseVipTime, and alipay() maps it to the static
 * PayCommonConfig.subPayType before opening the shared pay dialog. Payment outcomes come back
 * three ways: payCallBack, WxPayEvent for WeChat, and MessageEvent after token sync. A String
 * event after login starts payment through toLoginPay, and onDestroy unregisters from EventBus.
 */
package com.example.shaozhike.pettraining.Activity.VIP;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.SharedPreferencesUtils;
import com.example.shaozhike.pettraining.Utils.VipUtils;
import com.lafonapps.login.bean.MessageEvent;
import com.lafonapps.login.jobcreator.TokenSyncJob;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.lafonapps.login.utils.ViewUtils;
import com.lafonapps.paycommon.OtherLoginManager;
import com.lafonapps.paycommon.PayCommonConfig;
import com.lafonapps.paycommon.aliPay.PayCallBack;
import com.lafonapps.paycommon.payUtils.LocalDataUtil.LocalDataUtil;
import com.lafonapps.paycommon.payWindow.PayDialog;
import com.lafonapps.paycommon.weChat.WxPayEvent;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_original_price_month,tv_original_price_season,tv_original_price_year;

    /**
     * Restores the static PayCommonConfig.ONEYEAR_PRICE when the normal yearly plan is clicked,
     * because the promotion click overwrites that shared value with 5.
     */
    private double yearCount = 9.99;
    private TextView dingyueText , dingyueshuoming;
    /**
     * Non-cancelable wait dialog, shown on a successful WeChat payment and dismissed only when a
     * MessageEvent arrives.
     */
    private AlertDialog progressDialog;
    /**
     * Only 2, 3 and 4 are mapped in alipay(), to oneMonth, threeMonth and oneYear; any other value
     * leaves subPayType unchanged.
     */
    private int chooseVipTime = 2;//订阅服务选项卡，一个月，三个月，一年
    private RelativeLayout tv_vip_month, tv_vip_season, tv_vip_year;//包月，包季，包年
    private RelativeLayout youhuihuodong;

    private ImageView vipback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_animal_voice_no_events);
        EventBus.getDefault().register(this);
        // Must run before compareData and setState, which dereference youhuihuodong and
        // dingyueText.
        initView();
        //根据安装时间判断是否显示优惠活动
        compareData();
        setState();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#90CD33"));
    }

    /**
     * Formats now as "yyyy-MM-dd HH" and compares it with "installDate" from the "config"
     * preferences (default empty). A result of -1 hides the promotion banner; any other result
     * shows it.
     */
    private void compareData() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        String lastDate = preferences.getString("installDate", "");
        if (VipUtils.compare_date(simpleDateFormat.format(date), lastDate) == -1) {
            youhuihuodong.setVisibility(View.GONE);
        } else {
            youhuihuodong.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        dingyueText = (TextView) findViewById(R.id.tv_tips);

        tv_original_price_month = (TextView) findViewById(R.id.tv_monthOriginalPrice);
        tv_original_price_season = (TextView) findViewById(R.id.tv_seasonOriginalPrice);
        tv_original_price_year = (TextView) findViewById(R.id.tv_yearOriginalPrice);




        tv_vip_month = (RelativeLayout) findViewById(R.id.rl_vip_month);
        tv_vip_season = (RelativeLayout) findViewById(R.id.rl_vip_season);
        tv_vip_year = (RelativeLayout) findViewById(R.id.rl_vip_year);
        dingyueshuoming = (TextView) findViewById(R.id.tv_purchase_description);
        youhuihuodong = (RelativeLayout) findViewById(R.id.youhuihuodong);
        vipback = (ImageView) findViewById(R.id.vipback);


        tv_vip_month.setOnClickListener(this);
        tv_vip_season.setOnClickListener(this);
        tv_vip_year.setOnClickListener(this);
        dingyueshuoming.setOnClickListener(this);
        youhuihuodong.setOnClickListener(this);

        vipback.setOnClickListener(this);

        // The saving is the monthly price times the number of months minus the bundle price; for
        // example a monthly price of 2 and a yearly price of 18 give 2 * 12 - 18 = 6.
        double savingSeason = PayCommonConfig.ONEMONTH_PRICE * 3 - PayCommonConfig.THREEMONTH_PRICE;//包季
        double savingYear = PayCommonConfig.ONEMONTH_PRICE * 12 - PayCommonConfig.ONEYEAR_PRICE;//包年

        // The monthly plan has nothing to compare against, so its saving label is blanked.
        tv_original_price_month.setText("");
        // Rounds to fen: the double sums carry noise (1.99 * 3 - 4.99 is 0.97999...).
        tv_original_price_season.setText("(节省" + Math.round(savingSeason * 100) / 100F + ")" + "元");
        // Dividing by 100F rather than 100 keeps the cents; integer division would turn 98 into 0
        // instead of 0.98.
        tv_original_price_year.setText("(节省" + Math.round(savingYear * 100) / 100F + ")" + "元");

        View view = LayoutInflater.from(this).inflate(R.layout.dilog_progressbar, null);
        // setCancelable(false) keeps the user from dismissing the wait state before the token sync
        // reports back.
        progressDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the status after returning from login, payment or the description screen.
        setState();
    }


    /**
     * Called after login with the payment method string. It blocks payment when the local
     * "isLifetime" flag is set or when the stored expiry date begins with "2099-01-01", which the
     * code treats as permanent. A non-empty timeExpire must have at least 10 characters for
     * substring(0,10).
     */
    private void toLoginPay(String payType) {
        boolean islifetime = (boolean) SharedPreferencesUtils.get(this, "isLifetime", false);
        String timeExpire = SPUtils.getInstance("user_info").getString("timeExpire", "") ;
        if (!TextUtils.isEmpty(timeExpire)){
            timeExpire = timeExpire.substring(0,10);
        }

        if (!islifetime && !timeExpire.equals("2099-01-01") ) {
            // Only "ALI" uses Alipay with payCallBack. Any other value goes to WeChat, whose
            // outcome arrives as a WxPayEvent instead.
            if (payType.equals("ALI")) {
                PayCommonConfig.sharedCommonConfig.alipay(PayCommonConfig.subPayType, this, payCallBack);
            } else {
                PayCommonConfig.sharedCommonConfig.weChatPay(PayCommonConfig.subPayType, this);
            }

        } else {
            ToastUtils.showShort("您已经是永久VIP用户,无需重复购买");
        }

    }
    /**
     * Picks one of three texts. If the product is valid per PayCommonConfig, it shows its end
     * time. Otherwise, if the "isR" flag is set, it shows the stored expiry date, or "永久" for
     * 2099-01-01. Otherwise it shows the sale message. Only the first two branches set the text
     * red.
     */
    public void setState() {

        if ( PayCommonConfig.sharedCommonConfig.getProductIsValid(this)) {

            dingyueText.setText( "订阅截止日期:  " + PayCommonConfig.sharedCommonConfig.getDeadTime(this));
            dingyueText.setTextColor(Color.RED);

        } else {

            if (SPUtils.getInstance("user_info").getBoolean("isR",false)) {
                String timeExpire = SPUtils.getInstance("user_info").getString("timeExpire", "") ;
                if (!TextUtils.isEmpty(timeExpire)){
                    timeExpire = timeExpire.substring(0,10);
                }

                if (timeExpire.equals("2099-01-01") ){
                    dingyueText.setText("订阅有效期：" + "永久" );
                    dingyueText.setTextColor(Color.RED);

                }else {
                    dingyueText.setText("订阅截止日期:  " + timeExpire);
                    dingyueText.setTextColor(Color.RED);
                }

            }else {
                dingyueText.setText("VIP限时降价: 订阅服务提供以下时间段");
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vipback:
                finish();
                break;
            case R.id.youhuihuodong:
                // The static yearly price must be lowered before alipay() opens the dialog, so the
                // dialog sees the promotional price; it stays 5 until the plain yearly option
                // resets it.
                PayCommonConfig.ONEYEAR_PRICE = 5;
                chooseVipTime = 4;
                alipay();
                break;
            case R.id.rl_vip_month:

                //包月
                chooseVipTime = 2;
                alipay();
                break;
            case R.id.rl_vip_season:
                //包季
                chooseVipTime = 3;
                alipay();
                break;
            case R.id.rl_vip_year:
                //包年
                PayCommonConfig.ONEYEAR_PRICE = yearCount ;
                chooseVipTime = 4;
                alipay();
                break;

            case R.id.tv_purchase_description:
                //跳转页面
                Intent intent = new Intent(this,PurchaseDescriptionActivity.class);
                // Started without a request code, so the result set by PurchaseDescriptionActivity
                // is not received here.
                startActivity(intent);
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WxPayEvent event) {

        PayCommonConfig.sharedCommonConfig.dissmissDialog();
        switch (event.getWxResultCode()) {
            case -2:
                //取消支付
                ToastUtils.showShort("用户取消支付！");
                break;
            case -1:
                //支付错误
                ToastUtils.showShort("支付错误！");
                break;
            case 0:
                //支付成功
                progressDialog.show();
                TokenSyncJob.runTokenJobImmediately();

                LocalDataUtil.sharedLocalUtil.showDialog(this,getString(R.string.dialog9));
                ToastUtils.showShort("支付成功");
                setState();
                break;

            default:
                break;

        }
        PayDialog.sharedPayDialog.dismissDialog();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event( MessageEvent messageEvent) {
        progressDialog.dismiss();
        setState();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String payType) {
        OtherLoginManager.getInstance().loginDialogDismiss();
        setState();
        toLoginPay(payType);
    }


    /**
     * 网络控制，进行选项卡状态的变更，并弹出支付窗口
     */
    private void alipay() {
        // Users who can already use VIP get a black toast with white text and no dialog.
        if (ViewUtils.isCanUseVip(this)) {
            ToastUtils.setMsgColor(Color.WHITE);
            ToastUtils.setBgColor(Color.BLACK);
            ToastUtils.showShort("您已订阅过VIP服务，无需重复订阅");
        } else {
            switch (chooseVipTime) {
                case 2:
                    PayCommonConfig.subPayType = "oneMonth";
                    break;
                case 3:
                    PayCommonConfig.subPayType = "threeMonth";
                    break;
                case 4:
                    PayCommonConfig.subPayType = "oneYear";
                    break;
                default:
                    break;

            }

            if (NetworkUtils.isConnected()) {
                // The dialog receives subPayType and payCallBack, so the plan must be chosen in
                // the switch above first.
                PayDialog.sharedPayDialog.showPayDialog(this, getSupportFragmentManager(), PayCommonConfig.subPayType,payCallBack);
            } else {
                ToastUtils.showShort("检测到不可用的网络,请连接网络重试");
            }
        }
    }

    /**
     * Shared by the pay dialog and direct Alipay. On success, logged-in users get a token sync and
     * a dialog, while others only get a toast; either way the status is refreshed and the pay
     * dialog closed. A failure shows a toast and leaves the dialog open.
     */
    private PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void paySuccess() {
            if(SPUtils.getInstance("user_info").getBoolean("isLogin",false)){
                TokenSyncJob.runTokenJobImmediately();
                LocalDataUtil.sharedLocalUtil.showDialog(VipActivity.this,getString(R.string.dialog9));
            }else {
                ToastUtils.showShort("您已成功订阅VIP服务！");
            }
            setState();
            PayDialog.sharedPayDialog.dismissDialog();
        }

        @Override
        public void payFailure(String message) {
            ToastUtils.showShort("订阅VIP服务失败！");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录相关的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            // The listener comes from the shared login manager and is null when no QQ login is in
            // progress, so forwarding is skipped then.
            IUiListener iUiListener = OtherLoginManager.getInstance().getLoginListener();
            if (iUiListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
            }
        }
        // Every result, including QQ results, is also offered to the Weibo SSO handler when one
        // exists, and then passed to super.
        SsoHandler mSsoHandler = OtherLoginManager.getInstance().getmSsoHandler();
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
