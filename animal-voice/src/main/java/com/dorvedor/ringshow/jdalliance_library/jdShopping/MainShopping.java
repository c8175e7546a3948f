/*
 * Shows a shopping screen: a four-column RecyclerView grid whose sectioned adapter mixes a
 * rotating banner, a header image, section titles, promotion tiles and product cards, and tapping
 * them opens links. Product cards come from an asset file. onCreate binds the views, then initData
 * fills the product and banner lists, then initView builds the adapter over them, so initData has
 * to run first. The adapter's setIsLeft hook stores a value on each GoodDetail, and the spacing
 * decoration later reads it back to choose that card's side offset. A scroll listener fades the
 * top bar's background in as the first row scrolls away.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jd.jdadsdk.ApiManager;
import com.dorvedor.ringshow.jdalliance_library.R;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.adapter.BannerDecoraRCAdapter;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.adapter.BannerSpanRCAdapter;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.base.BaseAcitivty;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.base.RcAdaptert.BaseRCViewHold;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.been.GoodDetail;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.been.SpaceDecoration;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.been.banner.BannerBeen;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.been.banner.GlideImageLoader;
import com.dorvedor.ringshow.jdalliance_library.jdShopping.util.FileUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MainShopping extends BaseAcitivty {
    RecyclerView recyclerView;
    /**
     * Filled in initData from the parsed asset text. The adapter binds from this list, and the
     * spacing decoration indexes into the same list with positions the adapter maps for it, so
     * both read one shared list.
     */
    List<GoodDetail> goodDetailList;
    List<GoodDetail> youHuiDList;
    private ImmersionBar mImmersionBar;
    /**
     * A bar over the list. Only the alpha of its background is changed, by the scroll listener,
     * which goes from 0 at rest to 255 once the first row has left the screen.
     */
    private View topView;
    /**
     * Built in initData and read by setBanner, both as the image source and by the image loader.
     * Its order fixes the banner positions 0 to 3 that OnBannerClick switches on.
     */
    List<BannerBeen> bannerList;
    /**
     * Set by a banner click just before the link is launched. A position outside 0 to 3 leaves it
     * holding its previous value, which is null before the first click.
     */
    public String SpURL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar helper is set up before setContentView and released in onDestroy, so it
        // covers exactly this activity's lifetime.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        setContentView(R.layout.activity_main_shopping);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        topView = findViewById(R.id.view_top);
        // The order matters. The adapter built in initView takes goodDetailList, and setBanner
        // reads bannerList, so both lists must already exist when initView runs.
        initData();
        initView();
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar state tied to this activity. The field is assigned in onCreate, so the
        // check only matters if onCreate did not get that far.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    //初始化View
    public void initView() {
        // Tells the adapter how to pull a String title out of each GoodDetail. The same String
        // type is what onBindTitle later receives as tileData.
        BannerSpanRCAdapter.BannerSupport<GoodDetail, String> bannerSupport = new BannerSpanRCAdapter.BannerSupport<GoodDetail, String>() {
            @Override
            public String getTitle(GoodDetail goodDetail) {
                return goodDetail.getTitle();  //获取标题
            }
        };
        // Declared final so the decoration's isItemLeft can query view types and position mapping
        // on this same adapter. Each onBind hook below fills one kind of row.
        final BannerDecoraRCAdapter<GoodDetail, String> bannerSpanRCAdapter = new BannerDecoraRCAdapter<GoodDetail, String>(MainShopping.this, goodDetailList, bannerSupport) {
            @Override
            public void onBindSecond(BaseRCViewHold holder) {
            }

            @Override
            public void onBindBanner(BaseRCViewHold holder) {             //给Banner的传值。
                // The banner row's content view is itself the Banner widget, so the cast holds
                // only for holders bound as that row type.
                Banner banner = (Banner) holder.getContentView();
                setBanner(banner);
            }

            @Override
            public void onBindTitle(BaseRCViewHold holder, String tileData) {
                // Four known section titles each map to their own header drawable. Any other title
                // sets no image here.
                if ("狗粮".equals(tileData)) {
                    holder.setImageResource(R.id.image, R.drawable.biaoti2);
                }
                if ("公仔专区".equals(tileData)) {
                    holder.setImageResource(R.id.image, R.drawable.biaoti3);
                }
                if ("狗狗衣服".equals(tileData)) {
                    holder.setImageResource(R.id.image, R.drawable.biaoti4);
                }
                if ("宠物用品".equals(tileData)) {
                    holder.setImageResource(R.id.image, R.drawable.biaoti5);
                }

            }

            @Override
            public void onBindDetail(BaseRCViewHold holder, final GoodDetail data) {                  //装载商品详细资料
                // The image is set from a URL string through the holder's own overload, while name
                // and price go in as text. The price gets a yuan sign prefix.
                holder.setImageResource(R.id.iv_goods, data.getImagUrl());
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());
                // The listener is replaced on every bind, so a recycled holder opens the link of
                // the item it currently shows. The item is captured through the final data
                // parameter.
                holder.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        // An ACTION_VIEW intent with an http URI lets the system pick a browser.
                        // Starting it from the activity context means no new-task flag is needed.
                        intent.setData(Uri.parse(data.getUrl()));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
            }

            @Override
            public void onBindFinal(BaseRCViewHold holder) {
                holder.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad SDK's ApiManager is tried first with the clicked view. If it
                        // throws any Exception, the same link is opened in a browser instead.
                        try {
                            ApiManager.getInstance().openUrl(v, "YOUR_JD_AD_ID");
                        } catch (Exception ex) {
                            //使用浏览器打开
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIPZRprFDJWWA1FBCVbV0IUWVALHE4YDk5ER1xOGVtLDntcRwtVKz0VY1VRPVMwdnIRXlNuKRx%2BdnwCYB0ZDnwEVBtSCQMRG1QfShUDGQdVEFocMhIHUBlaEwEVB1ErWxQDEwNWGVkXASI3VR5rXmwTN1UbXBwCEABUG10lAhYHUx1TEgUVDlAaWCUFItHZu4%2BdscSR9czgpDIiN2UraxUCIgc%3D&t=W1dCFFlQCxxOGA5OREdcThlbSw57XEcLVQ%3D%3D"));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            MainShopping.this.startActivity(intent); //启动浏览器
                        }
                    }
                });
            }

            @Override
            public void onBindYouHui(BaseRCViewHold holder, int youHuiPos) {                 //绑定优惠资料的值。
                int pos = youHuiPos * 6;
                // Each of the six promotion image views gets its own fixed link, opened through a
                // browser intent the same way. The links do not depend on which youHuiPos row is
                // being bound.
                holder.setOnClickLister(R.id.iv_top_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIHUytaJQMiQwpDBUoyS0IQWhkeHAxFBUYPCllHGAdFBwtSQEJLQxxtUmsAPFA6fUthQkpCHklfHFcAdQVADhI3FnIEZwdJVyx%2BQQ9wYVoMHhhsBBECAxdXewETB1wHWhUeEQBEG10eAhEMVh5rFQIXBVQdWBICFjdVGloUBhEFVxlYJTISAmVQNRQyEgdRHV4SBxIAUytbEQIVD1EdUxAHFwNUK1wl1J6ngZPow5Sy0O6qayUCEwZUGloSBxYEZStrJQAiBw%3D%3D&t=W1dCFFlQCxxQVwhPRE5XDVULR0VFUFcZDVwjRXsVbh56M1xxVxgMXgdIDEJSO0UOGQI%3D"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
                pos += 1;
                holder.setOnClickLister(R.id.iv_top_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIHUytaJQMiQwpDBUoyS0IQWhkeHAxFBUYPCllHGAdFBwtSQEJLbgYUWUtBVWwffXRpQiZpJgpbV1sIFQtAbExSWRtrXEtJYQdpHHJiUB1cSTxUW3BjUhoPdQ4eaVYaWxweEwdJGFwEAhUMVhhQFgIiB1UeWRQEEQBVH2sVAxMGURhZFwARN2UbXiVJfAZlG1sRBBcOURtfHTISA1UcUxEHGgJVGl8WMhU3g5f7wYqh0cO7jK6zIjdVGloUAxMAUBJdJTIiN1crWw%3D%3D&t=W1dCFFlQCxxQVwhPRE5XDVULR0VFUFcZIEZaTltUByJfM2N5V3QnZkRMR05aW0sOe1xHC1U%3D"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
                pos += 1;
                holder.setOnClickLister(R.id.iv_bottom_right04, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?d=wR10Fa"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
                pos += 1;
                holder.setOnClickLister(R.id.iv_bottom_left01, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIHUytaJQMiQwpDBUoyS0IQWhkeHAxGFkVESR1JUkpJBUkcTlcIRkVFUFdfEk9FF1YWZlVwM0BXVn4dUiZSBFRAVUgkXVh7UhxAEAtaTVIBUkRMR05aW0sOe1xHC1UrHV0YVH1WQwh1C0pxNF8MHWt7WEtEKxkOfARUG1IJAxEbVBhKFQIZBlAQWxEyEgdQGVoTARUHUStbFAMTA1YZWRcBIjdVHmtebBM3VRtcEAQbAlQSXCUCFgdTH14UBRYDXBNaJQUi0dm7j52xxJH1zOCkMiIHVBpaFAMVA10eayUyIgVlGw%3D%3D&t=W1dCFFlQCxxTRAsEBwpZRxgHRQcLXkJaCAULR0dKQAEFWUEGcwc%2Bcw5ARmtPHGYcE0RVBwZkE09rR04OUEVNXUdTHAQCUF5PCQVONUtXHgc%3D"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
                pos += 1;
                holder.setOnClickLister(R.id.iv_bottom_right03, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIHZRNfHQUbBlEfXyUCEgddHlwQMlZYDUUEJVtXQhQQRQtaV1MJBABAHUBZCQVbFQIaAlIeRExHTlpbSw57XEcLVSsTSFpgbwMSIHdLWncGWzpPcmUAFFo7GQ58BFQbUgkDERtUGEoVAhkGVhBbFjISB1AZWhMBFQdRK1sUAxMDVhlZFwEiN1Uea0NsEgZUGloUAhUDVitbFQUXAVweWhwFIgdRG10RBxMDVxhZFwUiAGXN17XWmrSDjfvCuaM3ZStrJTISN1Y%3D&t=W1dCFBBFC1pXUwkEAEAdQFkJBVsVAhoCUh5ETEdOWltLDntcRwtV"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
                pos += 1;
                holder.setOnClickLister(R.id.iv_bottom_left02, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //使用浏览器打开
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIHZR1ZFAMUAlEcXSUCGwdVG1oQBRUCZV8ETVxNNwxeHlQJDBkNXg9JHUlSSkkFSRwSDlUbWxQHFQBQBAJQXk8JBU41S1ceB2UeP0kGVFodeDh3dGpdIl5bbVFobwZrVxlsEQZVEkcUAQ4GVgpbFQkTAF4fXyUCEgJXGl0WBRIDZRtaFAMWBFcZWRYyIgdQKxp7AhQFVBNfJQISAFAdUhADGwBlG18VBBYCVBJbEQcbA2Uca8OOstPdqI2DosW85CtrJTIiN1UrWA%3D%3D&t=W1dCFBBFC1pXUwkEAEAdQFkJBVscAhIHVB5cEgcNXhBHBhtSR2kLTlcV"));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        MainShopping.this.startActivity(intent); //启动浏览器
                    }
                });
            }

            @Override
            public void onBindHeadImg(BaseRCViewHold holder) {
                // The header image uses the same pattern as onBindFinal: it tries the SDK first
                // and falls back to a browser intent with the same fixed link.
                holder.setOnClickLister(R.id.iv_chongwu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ApiManager.getInstance().openUrl(v, "YOUR_JD_AD_ID");
                        } catch (Exception ex) {
                            //使用浏览器打开
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("https://union-click.jd.com/jdc?e=0&p=AyIPZRprFDJWWA1FBCVbV0IUWVALHE4YDk5ER1xOGVtLDntcRwtVKz0VY1VRPVMwdnIRXlNuKRx%2BdnwCYB0ZDnwEVBtSCQMRG1QfShUDGQdVEFocMhIHUBlaEwEVB1ErWxQDEwNWGVkXASI3VR5rXmwTN1UbXBwCEABUG10lAhYHUx1TEgUVDlAaWCUFItHZu4%2BdscSR9czgpDIiN2UraxUCIgc%3D&t=W1dCFFlQCxxOGA5OREdcThlbSw57XEcLVQ%3D%3D"));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            MainShopping.this.startActivity(intent); //启动浏览器
                        }

                    }
                });
            }

            @Override
            public void setIsLeft(GoodDetail data, int index) {
                // After the base handling, the index is written onto the item itself. isItemLeft
                // later reads it back through getIsRight, so a card's spacing follows whatever
                // index this hook last stored for it.
                super.setIsLeft(data, index);
                data.setIsRight(index);
            }
        };

        // The spacing asks each position for a side offset; only product rows look one up, every
        // other type gets 0.
        recyclerView.addItemDecoration(new SpaceDecoration(this, 3) {
            @Override
            public int isItemLeft(long positon) {
                // Adapter positions fit in an int, so narrowing the long does no harm here.
                int oP = (int) positon;
                int offset = 0;
                int type = bannerSpanRCAdapter.getItemViewType(oP);
                if (type == BannerSpanRCAdapter.TYPE_DETAIL) {
                    // Turns the adapter position into an index in goodDetailList. A negative
                    // result means there is no backing product and gives offset 0, which avoids a
                    // list lookup at a bad index.
                    oP = bannerSpanRCAdapter.getOtherPostion(oP);
                    if (oP < 0) {
                        offset = 0;
                    } else {
                        offset = goodDetailList.get(oP).getIsRight();
                    }
                }
                return offset;
            }
        });
        // A four-span grid. The scroll listener's cast to LinearLayoutManager works because
        // GridLayoutManager is a subclass of it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(bannerSpanRCAdapter);

        //改变头部导航栏background的值
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);


                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                // Once any row past the first leads the screen, the bar is fully opaque no matter
                // how far the user has scrolled.
                if (first > 0) {
                    topView.getBackground().setAlpha(255);
                } else {
                    // Position 0 is on screen here, so its view's top edge shows how far the first
                    // row has scrolled upward.
                    View view = layoutManager.findViewByPosition(first);
                    int bottom = view.getTop();
                    int topHeight = topView.getHeight();
                    int firstHeignt = view.getHeight();
                    // The first 20 pixels of scroll keep the bar clear. For example, a top of -120
                    // on a 400-pixel row gives bottom 100 and alpha 255*100/400 = 63. Any top at
                    // -20 or above gives alpha 0.
                    bottom = -bottom - 20;
                    if (bottom > 0) {
                        // Multiplying by a float before dividing keeps the fraction, so small
                        // scrolls do not round down to 0. The cast truncates at the end.
                        int alpha = (int) (255 * (bottom * 1.0f) / (firstHeignt));
                        topView.getBackground().setAlpha(alpha);
                    } else {
                        topView.getBackground().setAlpha(0);
                    }
                }
            }
        });
    }

    //初始化数据
    public void initData() {
        goodDetailList = new ArrayList<>();
        // The whole asset text is read as one string and parsed into GoodDetail objects. That
        // parsed list is what the adapter and the decoration see.
        goodDetailList = FileUtil.TextToObject(FileUtil.getAssetStr(this, "商品"));   //从Assets文件夹读取商品数据
        youHuiDList = new ArrayList<>();

        bannerList = new ArrayList<>();
        // Four banners share the same caption and differ only in drawable. Their order here is the
        // position order that the click switch relies on.
        bannerList.add(new BannerBeen(0, "文字", R.drawable.head_banner1));
        bannerList.add(new BannerBeen(0, "文字", R.drawable.head_banner2));
        bannerList.add(new BannerBeen(0, "文字", R.drawable.head_banner3));
        bannerList.add(new BannerBeen(0, "文字", R.drawable.head_banner4));
    }

    //设置Banner图片轮播
    public void setBanner(Banner banner) {
        banner.setBannerStyle(1);                       // 设置banner样式
        banner.setDelayTime(5000);                      // 设置自动轮播播放时间间隔5s
        // The loader is given the same list that is set as the images, so both work from one data
        // source.
        banner.setImageLoader(new GlideImageLoader(bannerList));
        banner.setImages(bannerList);                        // 设置数据源
        banner.isAutoPlay(true);                             // 设置是否自动轮播
        banner.setIndicatorGravity(6);                       // 设置指示器位置（当banner模式中有指示器时）
        // banner设置方法全部调用完毕时最后调用
        banner.start();
        // The click listener is attached after start(). Clicks use the position within bannerList,
        // 0 to 3.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each banner position maps to its own affiliate link, stored in SpURL and then
                // opened in a browser below.
                switch (position) {
                    case 0:
                        SpURL = "https://union-click.jd.com/jdc?e=0&p=AyIEZRprFDJWWA1FBCVbV0IUEEULREJYFFNETlcNVQtHa2V%2Fens2Sw9RZ0h1LVMdHERNBjFFPGUOHmlWGlscHhMHSRhZBAISDFQcUBUBIgdVHlkUBBEAVR9rFQMTBlEYWRcAETdlG14lQ3wHVxxfHQciB1UfWBwKGwJcGmsVBhIAUh1cEwQRBlwYaxIyxIv1z9Om1ISngqDqJTISBVIfUxAyIjdlGGsW&t=W1dCFBBFC0RCWBRTRE5XDVULRw%3D%3D";
                        break;
                    case 1:
                        SpURL = "https://union-click.jd.com/jdc?e=0&p=AyIEZRprFDJWWA1FBCVbV0IUEEULXkJaCAQAQB1AWQkFA0pXRk5JHF8UBRsASkIeSV8iV1dyC15mWV02QR92S0hBDk8Fd0B1d1kXNRYDEg5JGlsJARAWVRtQFAUZA1ArWxUHEAZTGFwVBiIHVBpaEQEQBVcYayUCFzcUdVwRBhIDUitbFQYRDl0SXhwDIgdRG1wSBBUOVR5YHQciAGXN17XWmrSDjfvCuaM3ZRxfEQIWAGUrayUBIgQ%3D&t=W1dCFBBFC15CWggEAEAdQFkJBQNKV0ZOSRxfFAUbAEpCHklf";
                        break;
                    case 2:
                        SpURL = "https://union-click.jd.com/jdc?e=0&p=AyIEZRprFDJWWA1FBCVbV0IUEEULXkJaCAQAQB1AWQkFA0pXRk5JHF8UBRsASkIeSV8ibjJIOWwEe2A2TxNJV1IEVn48dlZ2QVkXNRYDEg5JGlsJARAWVRtQFAoZBlErWxUHEAZTGFwVBiIHVBpaEQEQBVcYayUCFzcUdVwRBhIDUitbFQYRDl0SXhwDIgdRG1wSBBUPUB9TEgsiAGXN17XWmrSDjfvCuaM3ZRxfEQIWAGUrayUBIgQ%3D&t=W1dCFBBFC15CWggEAEAdQFkJBQNKV0ZOSRxfFAUbAEpCHklf";
                        break;
                    case 3:
                        SpURL = "https://union-click.jd.com/jdc?e=0&p=AyIEZRprFDJWWA1FBCVbV0IUEEULXkJaCAQAQB1AWQkFA0pXRk5JHF8TBRAFSkIeSV8iQjQaCBRpTEA3W1hNfksAJ3NTU2JUQVkXNRYDEg5JGlsJARAWVRtQFAoZBVIrWxUHEAZTGFwVBiIHVBpaEQEQBVcYayUCFzcUdVwSARYBXStbFQYRDl0SXhwDIgdRG1wSBBUPUxxfEgYiAGXN17XWmrSDjfvCuaM3ZRxcFgYUD2UrayUBIgQ%3D&t=W1dCFBBFC15CWggEAEAdQFkJBQNKV0ZOSRxfEwUQBUpCHklf";
                        break;
                }
                //使用浏览器打开
                Intent intent = new Intent();
                // Whatever SpURL holds at this point is parsed, including a value left over from
                // an earlier click when the position matched no case.
                intent.setData(Uri.parse( SpURL));//Url 就是你要打开的网址
                intent.setAction(Intent.ACTION_VIEW);
                MainShopping.this.startActivity(intent); //启动浏览器

            }
        });

    }
}
