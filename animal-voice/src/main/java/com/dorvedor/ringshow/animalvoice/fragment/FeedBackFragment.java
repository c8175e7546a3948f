/*
 * A fragment that gathers feedback and sends users to other screens. The feedback icon pulses and
 * opens a three-choice dialog. Its choices open the feedback screen, open this app's store page,
 * or just close. Separate buttons open the VIP screen and the store page. Another button opens a
 * fixed chat URI if a given package is installed, and otherwise shows a toast.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.xinmang.feedbackproject.FeedBackActivity;
import com.xinmang.feedbackproject.utils.ToastUtil;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.ui.SelfFeedbackDialog;

import java.util.List;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_feedback; //建议反馈按钮
    private SelfFeedbackDialog selfFeedbackDialog; //自定义反馈对话框
    private ImageView iv_vipEntrance; //会员入口按钮
    private Button btn_yes;
    private Button btn_no;

    @Override
    protected int setContentView() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {

        iv_feedback = (ImageView) findViewById(R.id.iv_feedbackbtn);
        iv_vipEntrance = (ImageView) findViewById(R.id.iv_vipEntrance);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_no = (Button) findViewById(R.id.btn_no);
        selfFeedbackDialog = new SelfFeedbackDialog(getContext());

        iv_feedback.setOnClickListener(this);
        iv_vipEntrance.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
        btn_no.setOnClickListener(this);

        // Pulses the feedback icon to 96% around its centre every 200 ms, forever.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.96f, 1.0f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true); //保持动画结束后的终止位置
        animation.setRepeatCount(Animation.INFINITE);
        iv_feedback.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedbackbtn:
                // The listener is set again on each click before show(); every choice dismisses
                // the dialog after its action.
                selfFeedbackDialog.setOnFeedbackClickListener(new SelfFeedbackDialog.onFeedbackClickListener() {
                    @Override
                    public void onYesClick() {
                        startActivity(new Intent(context, FeedBackActivity.class));
                        selfFeedbackDialog.dismiss();
                    }

                    @Override
                    public void onNoClick() {
                        String pkg = context.getPackageName();
                        launchAppDetail(pkg, "");
                        selfFeedbackDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        selfFeedbackDialog.dismiss();
                    }
                });
                selfFeedbackDialog.show();

                break;
            case R.id.iv_vipEntrance:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.btn_yes:
                String pkg = context.getPackageName();
                launchAppDetail(pkg, "");
                break;
            case R.id.btn_no:
                // The chat URI is opened only after the package check succeeds; otherwise only a
                // toast is shown.
                if (installQQ(getActivity())) {
                    String url="mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    Intent intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    getActivity().startActivity(intent1);
                } else {
                    ToastUtil.showToast("您还没有安装qq");
                }
                break;
        }
    }

    /**
     * Scans every installed package with flags 0 and compares each name exactly with a fixed
     * package name. It returns false for a null list or when nothing matches.
     */
    public boolean installQQ(Context context) {
        PackageManager manager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
            //没有安装qq
            return false;
        } else {
            return false;
        }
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
            ToastUtil.showToast("您还没有安装应用市场");
        }

    }

}
