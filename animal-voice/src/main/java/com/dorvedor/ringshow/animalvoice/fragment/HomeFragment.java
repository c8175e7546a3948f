/*
 * Builds the main screen from four parts. There is a three-page banner, and a ViewFlipper of ten
 * children that alternate title rows with tagged promotional rows. There are also two cards that
 * open the cat and dog communication screens, and four voice items. Three voice items play a raw
 * sound through the single mediaPlayer field; the fourth opens AnimalVoicePlayActivity. onClick
 * serves both the promotional rows, told apart by tag, and the three sound items, told apart by
 * id. mediaPlayer is rebuilt on each play and released in onDestroy.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.activity.AnimalVoicePlayActivity;
import com.dorvedor.ringshow.animalvoice.activity.CommunicateWithCatActivity;
import com.dorvedor.ringshow.animalvoice.activity.CommunicateWithDogActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private CustomBanner banner;
    /**
     * Holds at most one player: playVoice releases the old one before creating the next, and
     * onDestroy releases it and clears the field.
     */
    private MediaPlayer mediaPlayer;
    private ViewFlipper ad_flipper;

    public HomeFragment() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        initBanner();
        // ad_flipper must be assigned before initAd runs, because initAd adds its children
        // straight to it.
        ad_flipper = (ViewFlipper) findViewById(R.id.ad_flipper);
        initAd();
        initLV();
    }

    private void initLV() {
        FrameLayout fl_right = (FrameLayout) findViewById(R.id.fl_right);
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        // The right card opens the dog screen and the left card opens the cat screen.
        fl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CommunicateWithDogActivity.class));
            }
        });
        fl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CommunicateWithCatActivity.class));
            }
        });

        TextView item_voice_cat1 = (TextView) findViewById(R.id.item_voice_f1);
        TextView item_voice_cat2 = (TextView) findViewById(R.id.item_voice_f2);
        TextView item_voice_cat3 = (TextView) findViewById(R.id.item_voice_f3);
        TextView item_voice_cat4 = (TextView) findViewById(R.id.item_voice_f4);
        // The first three items share onClick, which maps their ids to raw sounds; the fourth gets
        // its own listener instead.
        item_voice_cat1.setOnClickListener(this);
        item_voice_cat2.setOnClickListener(this);
        item_voice_cat3.setOnClickListener(this);
        item_voice_cat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player with type 1 and starting index 0.
                gotoPlayActivity(1);
            }
        });
    }

    /**
     * Unlike Fragment1's tiles, this also sends a "p" extra, here always 0, alongside the type.
     */
    private void gotoPlayActivity(int type) {
        Intent intent = new Intent(context, AnimalVoicePlayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("p", 0);
        context.startActivity(intent);
    }

    /**
     * Three frames at 600 ms each give an 1800 ms loop with no end; each call makes its own
     * AnimationDrawable.
     */
    private void startAdAnimation(ImageView ad) {
            AnimationDrawable anim=new AnimationDrawable();
            anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao1),600);
            anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao2),600);
            anim.addFrame(context.getResources().getDrawable(R.drawable.gonggao3),600);
            anim.setOneShot(false);
            ad.setBackground(anim);
            anim.start();
    }

    private void initAd() {
        // Ten children alternate: even i (0, 2, 4, 6, 8) get a title row, and odd i (1, 3, 5, 7,
        // 9) get a promotional row. The odd i values are the same numbers onClick switches on, so
        // the loop bounds and those cases must change together.
        for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                // Inflating with a null parent drops the root's layout_ attributes, so the
                // ViewFlipper applies its own default layout params on addView.
                View view = LayoutInflater.from(context).inflate(R.layout.item_first_title, null);
                ad_flipper.addView(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_ad, null);
                TextView tv_ad = (TextView) view.findViewById(R.id.tv_ad);
                ImageView ad = (ImageView) view.findViewById(R.id.ad);
                // Each promotional row gets its own animation instance, so five animations run at
                // the same time.
                startAdAnimation(ad);
                // The loop index is stored as an Integer tag; onClick later unboxes it to pick
                // that row's link.
                tv_ad.setTag(i);
                switch (i) {
                    case 1:
                        tv_ad.setText("斐讯K2,穿墙不掉线，国民好口碑，强劲热销");
                        break;
                    case 3:
                        tv_ad.setText("先领券，在购物！茅台神劵降临！");
                        break;
                    case 5:
                        tv_ad.setText("iPhone 8 劲爆价！下单立减689元，成交价5999！");
                        break;
                    case 7:
                        tv_ad.setText("钜惠四重礼 新春享美肌！");
                        break;
                    case 9:
                        tv_ad.setText("阿迪达斯备战开学！部分商品5折起");
                        break;
                }
                // All five rows share the id tv_ad, so onClick tells them apart by tag and not by
                // id.
                tv_ad.setOnClickListener(this);
                ad_flipper.addView(view);
            }
        }
    }

    /**
     * 初始化热点推荐的banner
     */
    private void initBanner() {
        banner = (CustomBanner) findViewById(R.id.banner);
        List<String> beans = new ArrayList<>();
        // Three entries give three pages, matching updateUI's cases 0 to 2.
        for (int i = 0; i < 3; i++) {
            beans.add("");
        }
        banner.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int page) {
                // 创建ImageView
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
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
                }
            }

        }, beans);

        // 设置page点击监听
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<String>() {
            @Override
            public void onPageClick(int position, String bean) {
                String url = "";
                switch (position) {
                    // Page 0 opens VipActivity with payType 1, while pages 1 and 2 open web links.
                    case 0:
                        Intent vipIntent = new Intent(context, VipActivity.class);
                        vipIntent.putExtra("payType", 1);
                        context.startActivity(vipIntent);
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
                    // For any other position, url is still empty when it is parsed and viewed.
                    default:
                        Intent intent3 = new Intent();
                        intent3.setData(Uri.parse(url));
                        intent3.setAction(Intent.ACTION_VIEW);
                        startActivity(intent3);
                        break;
                }
            }
        });

        // 设置轮播时间
        banner.startTurning(3500);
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
        // Same tag-to-link mapping as the promotional rows built in initAd: tags 1, 3, 5, 7 and 9
        // each choose one link.
        if (v.getId() == R.id.tv_ad) {
            String url = "";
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
            // Each of the three shared voice items maps to one raw sound resource.
            int rawResId = 0;
            switch (v.getId()) {
                case R.id.item_voice_f1:
                    rawResId = R.raw.cat_call_16;
                    break;
                case R.id.item_voice_f2:
                    rawResId = R.raw.aijiaochanger;
                    break;
                case R.id.item_voice_f3:
                    rawResId = R.raw.keaidemao;
                    break;
            }
            playVoice(rawResId);
        }
    }

    /**
     * Stopping and releasing the old player first means only one sound plays at a time and its
     * native resources are freed. MediaPlayer.create returns a prepared player, so start can
     * follow it directly.
     */
    private void playVoice(int rawResId) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, rawResId);
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player tied to this fragment; setting the field to null means
        // no later check sees a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
