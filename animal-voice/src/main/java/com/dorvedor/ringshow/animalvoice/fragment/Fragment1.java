/*
 * Builds a screen with a one-page banner carousel and six category tiles. initData builds the
 * banner first, then creates the feedback dialog that the banner's page-3 handler reuses. It then
 * registers this fragment as the click listener for the six tiles. A tile click opens
 * AnimalVoicePlayActivity with a numeric "type" extra. Banner clicks either open a web address or,
 * on page 3, show the feedback dialog, which can open the feedback screen or the app's market page
 * through launchAppDetail.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.xinmang.feedbackproject.FeedBackActivity;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.activity.AnimalVoicePlayActivity;
import com.dorvedor.ringshow.animalvoice.ui.SelfFeedbackDialog;

import java.util.ArrayList;
import java.util.List;

public class Fragment1 extends BaseFragment implements View.OnClickListener {
    private CustomBanner banner;
    /**
     * Created once in initData and shared by the banner's page-3 handler, which swaps in a new
     * listener each time before showing it.
     */
    private SelfFeedbackDialog selfFeedbackDialog;

    public Fragment1() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment1;
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        initBanner();
        selfFeedbackDialog = new SelfFeedbackDialog(getContext());
        // Each lookup expects the id to exist in the fragment1 layout; a missing id gives null and
        // the setOnClickListener call below throws NullPointerException.
        LinearLayout ll_cat = (LinearLayout) findViewById(R.id.ll_cat);
        LinearLayout ll_dogs = (LinearLayout) findViewById(R.id.ll_dogs);
        LinearLayout ll_birds = (LinearLayout) findViewById(R.id.ll_birds);
        LinearLayout ll_insect = (LinearLayout) findViewById(R.id.ll_insect);
        LinearLayout ll_gegege = (LinearLayout) findViewById(R.id.ll_gegege);
        LinearLayout ll_others = (LinearLayout) findViewById(R.id.ll_others);
        // All six tiles share onClick below, which tells them apart by view id.
        ll_cat.setOnClickListener(this);
        ll_dogs.setOnClickListener(this);
        ll_birds.setOnClickListener(this);
        ll_insect.setOnClickListener(this);
        ll_gegege.setOnClickListener(this);
        ll_others.setOnClickListener(this);
    }


    /**
     * Builds a repeating three-frame animation at 600 ms per frame, so one full cycle takes 1800
     * ms. It is set as the view's background, so any image source of the ImageView draws over it.
     */
    private void startAdAnimation(ImageView ad) {
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao1), 600);
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao2), 600);
        anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao3), 600);
        anim.setOneShot(false);
        ad.setBackground(anim);
        // Started only after being attached as the background, so the frames animate on a view
        // that is already showing them.
        anim.start();
    }



    /**
     * 初始化热点推荐的banner
     */
    private void initBanner() {
        banner = (CustomBanner) findViewById(R.id.banner);
        // One empty string is added per page, so the banner gets a one-element list; updateUI
        // never reads the string and chooses the image by position alone.
        List<String> beans = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            beans.add("");
        }
        // createView only makes a bare ImageView; the picture is bound later in updateUI, once the
        // page's position is known.
        banner.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int page) {
                // 创建ImageView
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                // Position picks the drawable: for example, position 0 loads bg_pro,
                // centre-cropped, with the loading drawable shown until it is ready. A position
                // with no case leaves the ImageView empty.
                switch (position) {
                    case 0:
                        Glide.with(context).load(R.drawable.bg_pro)
                                .centerCrop()
                                .placeholder(R.drawable.loading)
                                .into((ImageView) view);
                        break;
                    case 1:
                        Glide.with(context).load(R.drawable.banner2)
                                .centerCrop()
                                .placeholder(R.drawable.loading)
                                .into((ImageView) view);
                        break;
                    case 2:
                        Glide.with(context).load(R.drawable.banner3)
                                .centerCrop()
                                .placeholder(R.drawable.loading)
                                .into((ImageView) view);
                        break;
                    case 3:
                        Glide.with(context).load(R.drawable.banner5)
                                .centerCrop()
                                .placeholder(R.drawable.loading)
                                .into((ImageView) view);
                        break;
                }
            }

        }, beans);

        // 设置page点击监听
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<String>() {
            @Override
            public void onPageClick(int position, String bean) {
                // url stays empty unless case 1 or 2 sets it; page 0 does nothing on click.
                String url = "";
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        url = "https://union-click.jd.com/jdc?d=axBdaM";
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(url));
                        intent1.setAction(Intent.ACTION_VIEW);
                        startActivity(intent1);
                        break;
                    case 2:
                        url = "https://union-click.jd.com/jdc?d=H97Tnw";
                        Intent intent2 = new Intent();
                        intent2.setData(Uri.parse(url));
                        intent2.setAction(Intent.ACTION_VIEW);
                        startActivity(intent2);
                        break;
                    case 3:
                        // Copied into a final local so the anonymous dialog listener can capture
                        // it.
                        final String packageName = context.getPackageName();
                        // The listener is replaced on every page-3 click, so only the latest one
                        // is active; every branch dismisses the dialog itself.
                        selfFeedbackDialog.setOnFeedbackClickListener(new SelfFeedbackDialog.onFeedbackClickListener() {
                            @Override
                            public void onYesClick() {
                                startActivity(new Intent(context, FeedBackActivity.class));
                                selfFeedbackDialog.dismiss();
                            }

                            @Override
                            public void onNoClick() {
                                // Passing an empty market package makes launchAppDetail skip
                                // setPackage, so the system picks whichever app handles market:
                                // links.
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
                    default:
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                        break;
                }
            }
        });

        // 设置轮播时间
        banner.startTurning(900000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Promotional text views carry an Integer tag; odd tags 1 to 9 each pick one web link, and
        // any other tag leaves url empty.
        if (v.getId() == R.id.tv_ad) {
            String url = "";
            // The cast unboxes the tag, so the view must have an Integer tag set; a missing tag
            // throws NullPointerException.
            int tag = (int) v.getTag();
            switch (tag) {
                case 1:
                    url = "https://union-click.jd.com/jdc?d=QFAadT";
                    break;
                case 3:
                    url = "https://union-click.jd.com/jdc?d=jRnJD8";
                    break;
                case 5:
                    url = "https://union-click.jd.com/jdc?d=FnISP0";
                    break;
                case 7:
                    url = "https://union-click.jd.com/jdc?d=khZJWT";
                    break;
                case 9:
                    url = "https://union-click.jd.com/jdc?d=y0u96h";
                    break;
            }
            Intent intent2 = new Intent();
            intent2.setData(Uri.parse(url));
            intent2.setAction(Intent.ACTION_VIEW);
            startActivity(intent2);
        } else {
            // The id gives a zero-based index p, and the extra sent is p + 1. For example,
            // ll_gegege gives p 3 and type 4, while ll_insect gives p 4 and type 5. An id with no
            // case keeps p at 0, which sends type 1.
            int p = 0;
            switch (v.getId()) {
                case R.id.ll_cat:
                    p = 0;
                    break;
                case R.id.ll_dogs:
                    p = 1;
                    break;
                case R.id.ll_birds:
                    p = 2;
                    break;
                case R.id.ll_insect:
                    p = 4;
                    break;
                case R.id.ll_gegege:
                    p = 3;
                    break;
                case R.id.ll_others:
                    p = 5;
                    break;
            }
            Intent intent = new Intent(context, AnimalVoicePlayActivity.class);
            intent.putExtra("type", p + 1);
            context.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 去市场
     */
    public void launchAppDetail(String pkgName, String pkgNameMarket) {
        try {
            if (TextUtils.isEmpty(pkgName)) return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgNameMarket)) intent.setPackage(pkgNameMarket);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
