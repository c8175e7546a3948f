/*
 * Builds the settings screen: a login header that shows the current account, and a fixed five-row
 * menu whose taps open VIP, the store page, QQ chat, feedback or a survey. The header is redrawn
 * by toLoginSuccess(), both on every resume and whenever a String event arrives on the EventBus.
 * Login state comes from the "user_info" SPUtils store: the "isLogin" flag decides whether a user
 * is shown, and "loginPlatform" picks which stored keys fill the label and ID. The QQ and Weibo
 * login SDKs finish their auth through activity results, which onActivityResult passes on.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Adapter.QuickAdapter;
import com.example.shaozhike.pettraining.Model.SettingBean;
import com.example.shaozhike.pettraining.R;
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

public class SettingFragment extends Fragment {
/**
 * Paired by index with iamgeid, and the menu switch in mAdapter dispatches on the same index, so
 * reordering either array changes which action a row opens.
 */
private String[] titleTexts={"VIP特享","还不错,评价一下","QQ客服","建议反馈","问卷调查"};
private int[] iamgeid={R.drawable.set_list2,R.drawable.set_list6,R.drawable.set_list3,R.drawable.set_list4,R.drawable.set_list5};
    private RecyclerView settingRecyleView;
    private TextView tvLoginname,tvLogininfo;
    private RelativeLayout rlLogin,rlLoginout;
    /**
     * Built once in onCreate and then handed to the adapter each time the view is created.
     */
    private List<SettingBean> settingBeans = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the list is ready when initView gives it to mAdapter.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_setting, null);
        initView(view);
        // Registered while the header exists, so posted login results reach Event().
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Bounded by iamgeid, so titleTexts must have at least as many entries or this throws;
        // both hold five.
        for (int i=0;i<iamgeid.length;i++){
            SettingBean settingBean = new SettingBean();
            settingBean.setImageId(iamgeid[i]);
            settingBean.setTitleText(titleTexts[i]);
            settingBeans.add(settingBean);
        }
    }

    private void initView(View view) {
        rlLogin= (RelativeLayout) view.findViewById(R.id.rl_login);
        rlLoginout= (RelativeLayout) view.findViewById(R.id.rl_loginout);
        tvLoginname= (TextView) view.findViewById(R.id.tv_loginname);
        tvLogininfo= (TextView) view.findViewById(R.id.tv_logininfo);
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isLogin()) {
                    ToastUtils.showShort("您已登录！");
                }else {
                    // When no one is logged in, this opens the login dialog; toLoginSuccess closes
                    // it again once "isLogin" becomes true.
                    OtherLoginManager.getInstance().showLoginDialog(getActivity());
                }
            }
        });
        rlLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isLogin()) {
                    ViewUtils.toLogout();
                    // On logout only the two labels are reset here; the rest of the header is
                    // rebuilt on the next resume or event.
                    tvLogininfo.setText(getString(R.string.login_info));
                    tvLoginname.setVisibility(View.GONE);
                    ToastUtils.showShort("您已退出登录！");
                }else {
                    ToastUtils.showShort("您还未登录！");
                }
            }
        });
         settingRecyleView = view.findViewById(R.id.settingRecy);
        settingRecyleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // mAdapter is built in a field initializer, so it exists before onCreateView calls this
        // method.
        mAdapter.addDataList(settingBeans);
        settingRecyleView.setAdapter(mAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // A missing key yields "", which matches no platform code and takes the mobile-number
        // branch in toLoginSuccess.
        String loginType = SPUtils.getInstance("user_info").getString("loginPlatform", "");
        // Refreshing on each resume catches a login that finished while another activity was in
        // front.
        toLoginSuccess(loginType);
    }
    /**
     * Any String posted on the bus is treated as a login-type code and triggers a full header
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String  event){
        //登录状态通知
        toLoginSuccess(event);
    }
    private void toLoginSuccess(String loginType) {
        // Only the stored flag decides logged-in versus logged-out; loginType only chooses the
        // label text and which key supplies the ID.
        if (SPUtils.getInstance("user_info").getBoolean("isLogin",false)) {
            rlLoginout.setVisibility(View.VISIBLE);
            OtherLoginManager.getInstance().loginDialogDismiss();//关闭登录弹窗
            String loginName = "",userId = "";//用户名，用户Id

            // This default is kept only by the fallback branch, where the name view is hidden
            // anyway.
            String loginTypeStr = "账户";
            // The codes "WX", "WB" and "QQ" all read nickName and openId and differ only in their
            // label prefix; "ALI" shows no nickname.
            if (loginType.equals("WX")){//微信登录
                tvLoginname.setVisibility(View.VISIBLE);
                loginName =  SPUtils.getInstance("user_info").getString("nickName","");
                userId =  SPUtils.getInstance("user_info").getString("openId","");
                loginTypeStr = "微信：";

            } else if (loginType.equals("WB")){//微博登录
                tvLoginname.setVisibility(View.VISIBLE);
                loginName =  SPUtils.getInstance("user_info").getString("nickName","");
                userId =  SPUtils.getInstance("user_info").getString("openId","");
                loginTypeStr = "微博：";

            }else if (loginType.equals("QQ")){//qq登录
                tvLoginname.setVisibility(View.VISIBLE);
                loginName =  SPUtils.getInstance("user_info").getString("nickName","");
                userId =  SPUtils.getInstance("user_info").getString("openId","");
                loginTypeStr = "QQ：";
            }else if (loginType.equals("ALI")){//ali登录
                tvLoginname.setVisibility(View.VISIBLE);
                loginName =  "";
                userId =  SPUtils.getInstance("user_info").getString("openId","");
                loginTypeStr = "支付宝";
            }
            else {

                // Any other code, including "", is treated as a phone-number account, so the ID
                // comes from "mobile".
                tvLoginname.setVisibility(View.GONE);
                userId = SPUtils.getInstance("user_info").getString("mobile","");
            }
            // Example: for "QQ" with a stored nickName of "abc", the name line reads "QQ：abc".
            tvLoginname.setText(loginTypeStr.concat(loginName));
            // The ID shown here is openId for the platform logins and mobile for the fallback.
            tvLogininfo.setText(getString(R.string.login_ok)+"[ID："+userId+"]");

        } else {
            tvLogininfo.setText(getResources().getString(R.string.login_info));
            tvLoginname.setVisibility(View.GONE);
            rlLoginout.setVisibility(View.GONE);
        }
    }
    /**
     * Binds each SettingBean to its row, and a tap runs the action for that row's adapter
     * position.
     */
    private QuickAdapter mAdapter = new QuickAdapter() {
        @Override
        public void convert(VH holder, Object data, int position) {
            SettingBean settingBean= (SettingBean) data;
            holder.setImage(R.id.titleimage, settingBean.getImageId());
            holder.setText(R.id.titleText, settingBean.getTitleText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cases follow the order of titleTexts and iamgeid, and positions outside
                    // 0 to 4 do nothing.
                    switch (position) {
                        case 0:
                            ActivityUtils.startActivity(new Intent(getActivity(), VipActivity.class));
                            break;
                        case 1:
                            // An empty store package leaves the choice of store to the system.
                            launchAppDetail(getContext().getPackageName(), "");
                            break;
                        case 2:
                            {if (installQQ(getActivity())) {
                                // 此处为 QQ 页面
                                String qqUrl="mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(qqUrl));
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtils.showShort("您还没有安装qq");
                            }
                            break;}
                        case 3:
                            startActivity(new Intent(getActivity(), FeedbackInputActivity.class));
                            break;
                        case 4:
                            goWenjuan();
                            break;
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_setting;
        }

    };



    /**
     * Returns at once if appPkg is empty, so no intent is started.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // Needed because the intent may be handled by a separate store app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *
    * 问卷调查
    * */
    private void goWenjuan() {
        WenJuanActivity.present(getActivity(), "https://www.wenjuan.in/s/iaQ3M3I/");
        // The success callback is registered through a static setter right after present() is
        // called, so it is in place before the survey can be submitted.
        WenJuanActivity.setOnSuccessPresent(new WenJuanActivity.WenjuanSuccessPresent() {
            @Override
            public void onSuccessfulPresent(WenJuanActivity wenJuanActivity) {
                new Handler(Looper.getMainLooper())
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI操作在主线程
                                        ToastUtils.showShort("提交成功!");
                                    }
                                });
            }
        });
    }
    public boolean installQQ(Context context){
        // Returns true on the first exact package-name match and false if the list is null or has
        // no match.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        if(null==list) return false;

        for(int i = 0;i<list.size();i++){
            if(list.get(i).packageName.equals("com.tencent.mobileqq")){
                return true;
            }
        }
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ回调
        if (requestCode == 11101 || requestCode == 10102) {
            IUiListener qqListener = OtherLoginManager.getInstance().getLoginListener();
            if (qqListener != null) {
                Tencent.onActivityResultData(requestCode,resultCode,data,qqListener);
            }
        }
        //微博回调
        SsoHandler mSsoHandler = OtherLoginManager.getInstance().getmSsoHandler();
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // The superclass call comes last, after both SDKs have seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
