/*
 * Settings tab screen that wires each settings row to one click handler, which opens feedback, a
 * membership page, a chat app, a rating popup, a survey, a shop link or the about page. On load it
 * reads two "Questionnaire" preference flags to hide red-dot badges, and registers a broadcast
 * receiver that hides the first badge. The receiver is registered in initData and unregistered in
 * onDestroy, so onDestroy relies on initData having run first. Clicks on the rating popup's two
 * buttons reach the same onClick as the fragment's rows.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.xinmang.feedbackproject.FeedBackActivity;
import com.xinmang.feedbackproject.utils.ToastUtil;
import com.dorvedor.ringshow.animalvoice.MainActivity;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.activity.AboutUsActivity;
import com.dorvedor.ringshow.animalvoice.activity.WenJuanActivity;
import com.dorvedor.ringshow.animalvoice.constant.JDUrl;
import com.dorvedor.ringshow.animalvoice.ui.Feedback_view;
import com.dorvedor.ringshow.animalvoice.ui.SelfFeedbackDialog;

import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Hidden in initData, but still used by showComment as the anchor view for the popup, so it
     * must stay in the layout.
     */
    private ImageView common_back;
    /**
     * Built lazily by the first showComment call and reused after that.
     */
    private PopupWindow commentPop;
    public Feedback_view feedback_view;
    private TextView tv_redPoint;
    /**
     * Badge on the feedback row; hidden when hasCommit_ is true or when that row is tapped.
     */
    private TextView tv_redPoint_;
    /**
     * Created and registered in initData; onDestroy unregisters this same instance.
     */
    private MybroadcastReceiver mReceiver;
    private SelfFeedbackDialog selfFeedbackDialog;


    @Override
    protected int setContentView() {
        return R.layout.fragment4;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        TextView common_title = (TextView) findViewById(R.id.common_title);
        LinearLayout ll_dianzan = (LinearLayout) findViewById(R.id.ll_dianzan);
        RelativeLayout rl_reflect = (RelativeLayout) findViewById(R.id.rl_reflect);
        LinearLayout ll_aboutUs = (LinearLayout) findViewById(R.id.ll_aboutUs);
        LinearLayout ll_vip_enter = (LinearLayout) findViewById(R.id.ll_vip_enter);
        LinearLayout ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        LinearLayout ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        RelativeLayout rl_check = (RelativeLayout) findViewById(R.id.rl_check);
        // One dialog instance is kept; its click listener is replaced on each tap of the feedback
        // view.
        selfFeedbackDialog = new SelfFeedbackDialog(getContext());
        feedback_view = (Feedback_view) findViewById(R.id.setting_feedback);
        common_back = (ImageView) findViewById(R.id.common_back);
        tv_redPoint = (TextView) findViewById(R.id.tv_redPoint);
        tv_redPoint_ = (TextView) findViewById(R.id.tv_redPoint_);
        common_back.setVisibility(View.GONE);
        common_title.setText(R.string.Settings);
        ll_dianzan.setOnClickListener(this);
        rl_reflect.setOnClickListener(this);
        ll_aboutUs.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        rl_check.setOnClickListener(this);
        ll_vip_enter.setOnClickListener(this);
        feedback_view.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        // Both flags default to false, so each badge stays visible until its flag is stored as
        // true; this class only reads them.
        SharedPreferences sp = context.getSharedPreferences("Questionnaire", Context.MODE_PRIVATE);
        boolean hasCommit = sp.getBoolean("hasCommit", false);
        boolean hasCommit_ = sp.getBoolean("hasCommit_", false);
        if (hasCommit) {
            tv_redPoint.setVisibility(View.INVISIBLE);
        }
        if (hasCommit_) {
            tv_redPoint_.setVisibility(View.INVISIBLE);
        }

        mReceiver = new MybroadcastReceiver();
        // Only this action reaches the receiver, and any such broadcast hides tv_redPoint.
        context.registerReceiver(mReceiver, new IntentFilter("com.dorvedor.ringshow.animalvoice.fragment.SettingFragment"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // One switch serves the fragment rows and the popup buttons, because showComment sets this
        // fragment as their listener too.
        switch (v.getId()) {
            case R.id.setting_feedback:
                selfFeedbackDialog.setOnFeedbackClickListener(new SelfFeedbackDialog.onFeedbackClickListener() {
                    @Override
                    public void onYesClick() {
                        startActivity(new Intent(context, FeedBackActivity.class));
                        selfFeedbackDialog.dismiss();

                    }

                    @Override
                    public void onNoClick() {
                        // The "no" choice opens this app's own store page, and the empty market
                        // package lets any app that can handle the link open it.
                        String packageName = context.getPackageName();
                        launchAppDetail(packageName, "");
                        selfFeedbackDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        selfFeedbackDialog.dismiss();
                    }
                });
                selfFeedbackDialog.show();

                break;
            case R.id.ll_vip_enter:
                Intent vipIntent = new Intent(context, VipActivity.class);
                vipIntent.putExtra("payType", 1);
                context.startActivity(vipIntent);
                break;
            case R.id.ll_qq:
                // The chat link is only fired when installQQ finds the package; otherwise a toast
                // is shown instead.
                if (installQQ(getActivity()) == true) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(qqIntent);
                } else {
                    ToastUtil.showToast("您还没有安装qq");
                }
                break;
            case R.id.ll_dianzan:
                showComment();
                break;
            case R.id.rl_reflect:
                startActivity(new Intent(context, FeedBackActivity.class));
                // The badge is hidden for this session only; no preference flag is written here.
                tv_redPoint_.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_check:
                WenJuanActivity.start(getActivity(), "https://www.wenjuan.in/s/iaQ3M3I/");
                break;
            case R.id.ll_shop:
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse(JDUrl.JDUrl));
                intent1.setAction(Intent.ACTION_VIEW);
                startActivity(intent1);
                break;
            case R.id.ll_aboutUs:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            // These two ids belong to the popup layout, so these cases run only after showComment
            // has created commentPop.
            case R.id.pop_tv_comment:
                String packageName = context.getPackageName();
                launchAppDetail(packageName, "");
                commentPop.dismiss();
                break;
            case R.id.pop_tv_fuc:
                startActivity(new Intent(context, FeedBackActivity.class));
                commentPop.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 判断QQ是否可用
     */
    public boolean installQQ(Context context) {
        // Scans every installed package by name and returns true on the first match; a null or
        // empty list gives false.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> infos = packageManager.getInstalledPackages(0);// 获取所有已经安装的包

        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 弹出评论和反馈
     */
    private void showComment() {

        // Views, listeners and the dismiss handler are set once; later calls only dim the window
        // and show it again.
        if (commentPop == null) {
            View commentView = LayoutInflater.from(context).inflate(R.layout.pop_comment, null);
            // The final true makes the popup focusable, so it takes key and touch focus while it
            // is open.
            commentPop = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            TextView pop_tv_comment = (TextView) commentView.findViewById(R.id.pop_tv_comment);
            TextView pop_tv_fuc = (TextView) commentView.findViewById(R.id.pop_tv_fuc);
            pop_tv_comment.setOnClickListener(this);
            pop_tv_fuc.setOnClickListener(this);
            commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //关闭后恢复透明度
                    Window window = ((MainActivity) context).getWindow();
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.alpha = 1.0f;
                    ((MainActivity) context).getWindow().setAttributes(wl);
                }
            });
            // A non-null background lets touches outside the popup dismiss it on older platform
            // versions; the transparent colour keeps it invisible.
            commentPop.setBackgroundDrawable(new ColorDrawable(0x00000000));// 背景透明
        }
        // 点背景变黑
        Window window = ((MainActivity) context).getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Dims the whole activity window to 0.7 before showing; the dismiss listener sets it back
        // to 1.0.
        wl.alpha = 0.7f;
        ((MainActivity) context).getWindow().setAttributes(wl);

        // Centered in the window; common_back only supplies the window token, not a position.
        commentPop.showAtLocation(common_back, Gravity.CENTER, 0, 0);
    }


    /**
     * 跳到应用市场
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty or null package returns quietly, without a toast.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty marketPkg the system picks any app that can handle the URI; both
            // callers here pass "".
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // Adds FLAG_ACTIVITY_NEW_TASK so the store opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("您还没有安装应用市场");
        }
    }

    /**
     * Inner class, so each instance holds the fragment and reaches its views; the intent's
     * contents are ignored.
     */
    private class MybroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            tv_redPoint.setVisibility(View.INVISIBLE);
        }

    }

}
