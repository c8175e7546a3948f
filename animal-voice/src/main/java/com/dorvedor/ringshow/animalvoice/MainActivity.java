/*
 * Shows a five-page home screen switched by tab views, and may offer a one-time purchase popup.
 * onCreate builds the pager and its fragments, wires each tab to onClick, highlights the first
 * tab, then calls salesForNewUser. That method checks the VIP state, a per-instance counter and
 * the stored install date before posting a delayed message to showPopWindowHandler. The handler
 * calls showChargePop, which builds the PopupWindow once and shows it over a dimmed window. Each
 * tab change resets all tabs to black before one is painted green, and leaving takes two back
 * presses within two seconds.
 */
package com.dorvedor.ringshow.animalvoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.ringshow.animalvoice.adpater.HomeFragmentAdapter;
import com.dorvedor.ringshow.animalvoice.fragment.BaseFragment;
import com.dorvedor.ringshow.animalvoice.fragment.EachCatFragment;
import com.dorvedor.ringshow.animalvoice.fragment.EachDogFragment;
import com.dorvedor.ringshow.animalvoice.fragment.FeedBackFragment;
import com.dorvedor.ringshow.animalvoice.fragment.SettingFragment;
import com.dorvedor.ringshow.animalvoice.fragment.ShoppingFragment;
import com.dorvedor.ringshow.animalvoice.ui.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager holding the five fragments; onCreate calls setScanScroll(false) on it, and the page is
     * changed here only by setCurrentItem in initTabLayout and onClick.
     */
    private NoScrollViewPager mvp;
    private TextView home_tab1,home_tab2,home_tab3,home_tab5,home_tab6;
    /**
     * List order is the pager index that onClick uses: 0 EachDogFragment, 1 ShoppingFragment, 2
     * EachCatFragment, 3 SettingFragment, 4 FeedBackFragment; the cast in the home_tab5 case
     * relies on index 3.
     */
    private List<BaseFragment> mFragment = new ArrayList<BaseFragment>();
    private HomeFragmentAdapter mAdapter;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means no press yet.
     */
    private long lastBack=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        home_tab1 = (TextView) findViewById(R.id.home_tab1);
        home_tab2 = (TextView) findViewById(R.id.home_tab2);
        home_tab3 = (TextView) findViewById(R.id.home_tab3);
        home_tab5 = (TextView) findViewById(R.id.home_tab5);
        home_tab6 = (TextView) findViewById(R.id.home_tab6);

        mvp = (NoScrollViewPager) findViewById(R.id.viewPager);
        mvp.setScanScroll(false);
        initTabLayout();
        home_tab1.setOnClickListener(this);
        home_tab2.setOnClickListener(this);
        home_tab3.setOnClickListener(this);
        home_tab5.setOnClickListener(this);
        home_tab6.setOnClickListener(this);
        // Clears every tab to black, then marks tab 1 green to match page 0 selected by
        // initTabLayout.
        resetTab();
        home_tab1.setBackgroundColor(Color.parseColor("#90cd33"));
        // Runs after the tabs exist, because showChargePop later anchors the popup on home_tab1.
        salesForNewUser();
    }

    /**
     * Paints all five tabs black; each caller then paints the chosen tab green, so one tab at most
     * is highlighted.
     */
    private void resetTab() {
        home_tab1.setBackgroundColor(Color.parseColor("#000000"));
        home_tab2.setBackgroundColor(Color.parseColor("#000000"));
        home_tab3.setBackgroundColor(Color.parseColor("#000000"));
        home_tab5.setBackgroundColor(Color.parseColor("#000000"));
        home_tab6.setBackgroundColor(Color.parseColor("#000000"));
    }

    private void initTabLayout(){
        // Clearing first keeps the list at five pages if this runs again, instead of appending
        // five more.
        mFragment.clear();
        mFragment.add(new EachDogFragment());
        mFragment.add(new ShoppingFragment());
        mFragment.add(new EachCatFragment());
        mFragment.add(new SettingFragment());
        mFragment.add(new FeedBackFragment());
        // A limit of 5 on each side keeps all five pages attached, so SettingFragment's views
        // exist when the home_tab5 case reaches them.
        mvp.setOffscreenPageLimit(5);
        mAdapter = new HomeFragmentAdapter(getSupportFragmentManager(),mFragment);
        mvp.setAdapter(mAdapter);
        mvp.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Resetting before the switch means a click that hits the default case leaves no tab
        // highlighted.
        resetTab();
        switch (v.getId()) {
            case R.id.home_tab1:
                home_tab1.setBackgroundColor(Color.parseColor("#90cd33"));
                // Passing false switches the page without the scroll animation.
                mvp.setCurrentItem(0,false);
                break;
            case R.id.home_tab2:
                home_tab2.setBackgroundColor(Color.parseColor("#90cd33"));
                mvp.setCurrentItem(1,false);
                break;
            case R.id.home_tab3:
                home_tab3.setBackgroundColor(Color.parseColor("#90cd33"));
                mvp.setCurrentItem(2,false);
                break;
            case R.id.home_tab5:
                home_tab5.setBackgroundColor(Color.parseColor("#90cd33"));
                mvp.setCurrentItem(3,false);
                // The 100 ms delay lets the pager move to page 3 before feedback_view is touched;
                // getItem(3) is cast to SettingFragment, which holds only while initTabLayout
                // keeps that order.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingFragment settingFragment = (SettingFragment) mAdapter.getItem(3);
                        settingFragment.feedback_view.setVisibility(View.GONE);
                        settingFragment.feedback_view.SlideInUpAnimation();
                    }
                },100);

                break;
            case R.id.home_tab6:
                home_tab6.setBackgroundColor(Color.parseColor("#90cd33"));
                mvp.setCurrentItem(4,false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) this.findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    @Override
    public void onBackPressed() {
        // The first press, or one more than 2000 ms after the last toast, only toasts and records
        // the time. Example: presses at 10000 and 11500 ms: the first toasts, the second (1500 ≤
        // 2000) uses the default back handling.
        if (lastBack == 0|| (System.currentTimeMillis() - lastBack) > 2000) {
            Toast.makeText(this,"再按一次返回退出程序",Toast.LENGTH_SHORT).show();
            lastBack = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Built once by showChargePop and reused by later calls.
     */
    private PopupWindow chargePop;
    /**
     * Returns early when getVipState is 1 or a popup was already scheduled in this instance;
     * otherwise compares the current time with the installDate string from the "config"
     * preferences and schedules the popup only when compare_date returns -1.
     */
    private void salesForNewUser(){
        if(VipUtils.getVipState()==1){
            return;
        }
        if(popupShownCount != 0){
            return;
        }

        Date curDate = new Date(System.currentTimeMillis());
        // Formats to the hour, so 14:45 gives an hour field of 14 and drops the minutes.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH");
        String todaytDate=format.format(curDate);

        SharedPreferences preferences =getSharedPreferences("config", Context.MODE_PRIVATE);
        String installDate = preferences.getString("installDate", "");

        int result = VipUtils.compare_date(todaytDate, installDate);
        if(result == -1){
            if(popupShownCount == 0){
                // The counter rises before the 1000 ms delayed send, so another call during the
                // delay stops at the earlier counter check.
                popupShownCount ++;
                showPopWindowHandler.sendEmptyMessageDelayed(0,1000);
            }
        }
    }
    /**
     * Raised only by salesForNewUser, so that method schedules the popup at most once per activity
     * instance.
     */
    int popupShownCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * showChargePop runs there; message 0 is the only one acted on.
     */
    Handler showPopWindowHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips the popup when the activity began finishing during the delay.
                    if (!MainActivity.this.isFinishing()) {
                        showChargePop();
                        Log.i("test","showChargePop");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * First call inflates the layout and wires its listeners; every call dims the activity window
     * to alpha 0.7 and centers the popup, and the dismiss listener restores alpha 1 whichever
     * control closed it.
     */
    public void showChargePop(){
        if(chargePop==null){
            final View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_charge_, null);
            // Passing true makes the popup focusable, so it takes key input such as back.
            chargePop = new PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

            ImageView pop_iv_close = (ImageView)view.findViewById(R.id.pop_iv_close);
            ImageView iv_bg = (ImageView)view.findViewById(R.id.iv_bg);
            TextView pop_tv_bug = (TextView) view.findViewById(R.id.pop_tv_bug);
            Button btn_buy = (Button) view.findViewById(R.id.btn_buy);

            btn_buy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargePop.dismiss();
                    startActivity(new Intent(MainActivity.this, VipActivity.class));
                }
            });

            // The background image and the text both act like the buy button, though they start
            // VipActivity before dismissing.
            iv_bg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, VipActivity.class));
                    chargePop.dismiss();
                }
            });

            pop_tv_bug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, VipActivity.class));
                    chargePop.dismiss();
                }
            });

            pop_iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargePop.dismiss();
                }
            });

            //popWindow消失监听方法
            chargePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Window window = getWindow();
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.alpha = 1;
                    window.setAttributes(wl);
                }
            });

            chargePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.7f;
        window.setAttributes(wl);
        // home_tab1 only supplies the window token; Gravity.CENTER with offsets 0, 0 centers the
        // popup.
        chargePop.showAtLocation(home_tab1, Gravity.CENTER, 0, 0);

    }

}
