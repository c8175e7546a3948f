/*
 * Runs the settings screen: a four-row menu plus login and logout rows whose text reflects the
 * login state stored under the "user_info" SPUtils file. The menu rows come from two parallel
 * arrays and are handled by a click switch on row position. Login state is redrawn by
 * toLoginSuccess in three places: onResume with the stored platform, EventBus String events while
 * the screen exists, and the logout click. onActivityResult hands sign-in results back to the QQ
 * and Weibo SDK handlers held by OtherLoginManager, so that their login flows can finish.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Adapter.QuickAdapter;
import com.example.shaozhike.pettraining.Model.SettingBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.lafonapps.login.utils.ViewUtils;
import com.lafonapps.paycommon.OtherLoginManager;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AppCompatActivity {
    /**
     * Filled once in initView from the two arrays below, then given to the adapter.
     */
    private List<SettingBean> settingBeans = new ArrayList<>();

    /**
     * Read in step with titleTexts by index; the build loop is bounded by this array's length, so
     * titleTexts must be at least as long.
     */
    private int[] iamgeid = { R.drawable.set_list2, R.drawable.set_list6, R.drawable.set_list3, R.drawable.set_list4};

    private String[] titleTexts = new String[]{"VIP特享", "还不错,评价一下", "QQ客服","建议反馈"};



    private ImageView iv_back;
    private RelativeLayout rlLogin; //登陆
    private RelativeLayout rlLoginout; //退出登陆
    private TextView tvLoginname; //登陆的名字
    private TextView tvLogininfo; //登录

    private RecyclerView settingRecyleView;

    /**
     * Each row's click action comes from its position, not from its SettingBean, so reordering the
     * arrays changes what a row does.
     */
    private QuickAdapter mAdapter = new QuickAdapter() {
        @Override
        public int getLayoutId(int viewtype) {
            return R.layout.item_setting;
        }

        @Override
        public void convert(VH holder, Object data, final int position) {
            final SettingBean settingBean = (SettingBean) data;
            holder.setImage(R.id.titleimage, settingBean.getImageId());
            holder.setText(R.id.titleText, settingBean.getTitleText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 to 3 match the array order: VIP page, store rating, QQ chat,
                    // feedback form.
                    switch (position){
                        case 0:
                            ActivityUtils.startActivity(new Intent(SettingActivity.this, VipActivity.class));
                            break;
                        case 1://点赞
                            // Passes this app's own package name, so the store opens this app's
                            // page.
                            launchAppDetail(getPackageName(),"");
                            break;
                        case 2:
                            // Checks for QQ first, because with QQ absent nothing may handle the
                            // custom scheme and startActivity would throw
                            // ActivityNotFoundException.
                            if (installQQ(SettingActivity.this)){
                                Intent intent =new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                                startActivity(intent);


                        }else {
                            ToastUtils.showShort("您还没有安装qq");

                        }

                                break;
                        case 3:
                            startActivity(new Intent(SettingActivity.this, FeedbackInputActivity.class));
                            break;
                        default:
                            break;

                    }

                }
            });

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registered until onDestroy, so login results posted as String events reach Event() on
        // the main thread.
        EventBus.getDefault().register(this);
        initView();
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every return to the screen, for example after the VIP page; with no stored
        // platform the "" value falls to the generic account branch.
        toLoginSuccess(SPUtils.getInstance("user_info").getString("loginPlatform", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so that a destroyed activity is not left
        // subscribed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));

        // Builds one SettingBean per drawable: 4 entries, indices 0 to 3.
        for (int i = 0; i < iamgeid.length; i++){
            SettingBean settingBean = new SettingBean();

            settingBean.setImageId(iamgeid[i]);
            settingBean.setTitleText(titleTexts[i]);
            settingBeans.add(settingBean);

        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rlLogin = (RelativeLayout) findViewById(R.id.rl_login);
        rlLoginout = (RelativeLayout) findViewById(R.id.rl_loginout);
        tvLoginname = (TextView) findViewById(R.id.tv_loginname);
        tvLogininfo = (TextView) findViewById(R.id.tv_logininfo);
        settingRecyleView = (RecyclerView) findViewById(R.id.settingRecy);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击登陆
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isLogin()){
                    ToastUtils.showShort("您已登录！");
                }else {
                    OtherLoginManager.getInstance().showLoginDialog(SettingActivity.this);
                }


            }
        });
        //点击退出登陆
        rlLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the views at once rather than waiting for the next onResume.
                if (ViewUtils.isLogin()){
                    ViewUtils.toLogout();
                    tvLogininfo.setText(getString(R.string.login_info));
                    tvLoginname.setVisibility(View.GONE);
                    rlLoginout.setVisibility(View.GONE);
                    ToastUtils.showShort("您已退出登录！");
                }else {
                    ToastUtils.showShort("您还未登录！");
                }
            }
        });
        settingRecyleView.setLayoutManager(new LinearLayoutManager(SettingActivity.this, LinearLayoutManager.VERTICAL, false));
        // The data is added before the adapter is attached, so the first layout already has all
        // four rows.
        mAdapter.addDataList(settingBeans);
        settingRecyleView.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        toLoginSuccess(message);
    }

    /**
     * Whether the user is logged in comes only from the stored isLogin flag; message just chooses
     * the label. Example: with message "QQ", nickName "N" and openId "7", the name view shows
     * "QQ：N" and the info view shows login_ok followed by "[ID：7]".
     */
    private void toLoginSuccess(String message) {
        if (SPUtils.getInstance("user_info").getBoolean("isLogin", false)) {
            rlLoginout.setVisibility(View.VISIBLE);
            // The login dialog is closed here, because this path also runs when a login finishes
            // while the dialog is still open.
            OtherLoginManager.getInstance().loginDialogDismiss();
            String mobile = "";
            String loginName = "";
            if (message.equals("WX")) {
                tvLoginname.setVisibility(View.VISIBLE);
                loginName = "微信：";
                mobile = SPUtils.getInstance("user_info").getString("nickName", "");
                loginName += mobile;
                // For the three social platforms, mobile is reused to hold the openId, which
                // becomes the ID shown below.
                mobile = SPUtils.getInstance("user_info").getString("openId", "");
            } else if (message.equals("WB")) {
                tvLoginname.setVisibility(View.VISIBLE);
                loginName = "微博：";
                mobile = SPUtils.getInstance("user_info").getString("nickName", "");
                loginName += mobile;
                mobile = SPUtils.getInstance("user_info").getString("openId", "");
            } else if (message.equals("QQ")) {
                tvLoginname.setVisibility(View.VISIBLE);
                loginName = "QQ：";
                mobile = SPUtils.getInstance("user_info").getString("nickName", "");
                loginName += mobile;
                mobile = SPUtils.getInstance("user_info").getString("openId", "");
            } else if (message.equals("ALI")) {
                tvLoginname.setVisibility(View.VISIBLE);
                loginName = "支付宝";
                mobile = SPUtils.getInstance("user_info").getString("openId", "");
            } else {
                tvLoginname.setVisibility(View.GONE);
                mobile = SPUtils.getInstance("user_info").getString("mobile", "");
                loginName += "账户";
            }
            tvLoginname.setText(loginName);
            mobile = getString(R.string.login_ok) + "[ID：" + mobile + "]";
            tvLogininfo.setText(mobile);
        } else {
            // Logged out: the default prompt is restored and the name and logout rows are hidden.
            tvLogininfo.setText(getResources().getString(R.string.login_info));
            tvLoginname.setVisibility(View.GONE);
            rlLoginout.setVisibility(View.GONE);
        }
    }



    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name returns quietly; any failure to start the store, such as no
            // app handling market:, is caught and only logged.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK opens the store in its own task rather than on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goWenjuan() {
        String url = "https://www.wenjuan.in/s/SURVEY_ID/";
        // The success callback is registered after present() is called.
        WenJuanActivity.present(this,url);
        WenJuanActivity.setOnSuccessPresent(new WenJuanActivity.WenjuanSuccessPresent() {
            @Override
            public void onSuccessfulPresent(WenJuanActivity activity) {
                // Posts the toast to the main looper, so it shows whichever thread the callback
                // runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("提交成功!");
                    }
                });

            }
        });
    }


    /**
     * A linear scan of every installed package for QQ's package name; it returns false when the
     * list is null or has no match.
     */
    public  boolean installQQ(Context context) {
        //获取已经安装的所有应用程序的列表
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        if (packages == null) return false;

        for (int j = 0; j < packages.size(); j++) {
            if (packages.get(j).packageName.equals("com.tencent.mobileqq")) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes of the Tencent SDK
        if (requestCode == 11101 || requestCode == 10102) {
            IUiListener qqListener = OtherLoginManager.getInstance().getLoginListener();
            // The listener exists only while a QQ login started through OtherLoginManager is in
            // progress, so other results skip this step.
            if(qqListener!=null){
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
            }
        }
        // Every result, whatever its request code, goes to the Weibo handler when one exists, and
        // that handler picks out its own.
        SsoHandler wbSsoHandler = OtherLoginManager.getInstance().getmSsoHandler();
        if(wbSsoHandler!=null){
            wbSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // super is called last, after both SDKs have seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
