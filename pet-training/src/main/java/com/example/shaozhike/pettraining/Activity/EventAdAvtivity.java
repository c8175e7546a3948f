package com.example.shaozhike.pettraining.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.AdMessageUtil;

/**
 * 自定义H5 广告界面
 */
public class EventAdAvtivity extends Activity{

    WebView wbCustomAd;//自定义H5 界面
    ImageView ivClose;

    private int type;//广告位类型 1/2/3
    private String webUrl;//加载的的相应事件的地址
    private String device_id;//设备ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_ad);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // The listener reads wbCustomAd only when clicked, so assigning it after this point in
        // onCreate is enough.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close first steps back through the page history. It leaves only when there is
                // none: with "isfast" equal to 1 it starts MainActivity before finishing,
                // otherwise it just finishes.
                if(wbCustomAd.canGoBack()){
                    wbCustomAd.goBack();
                }else{
                    int isFast = getIntent().getIntExtra("isfast",0);
                    if(isFast == 1){
                        startActivity(new Intent(EventAdAvtivity.this, MainActivity.class));
                        finish();
                    }else{
                        finish();
                    }
                }
            }
        });

        wbCustomAd = (WebView) findViewById(R.id.wb_custom_ad);
        // device_id is filled before any URL is chosen and is an empty string when the permission
        // is missing.
        initDeviceId();
        // A missing "isfast" extra counts as 0 and selects the second slot.
        int isFast = getIntent().getIntExtra("isfast",0);
        if(isFast == 1){
            webUrl = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=255598";
        }else{
            webUrl = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=255597";
            if("huawei".equals("vivo")) {
                webUrl = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=267863";
            }
        }
        setWebView();

    }


    private void initIntent(){
        type  = getIntent().getIntExtra("type",0);
        // A type outside 1 to 3 leaves webUrl as it was.
        switch (type){
            case 1:
                webUrl = "http://engine.tuicoco.com/index/activity?appKey=YOUR_TUICOCO_APP_KEY&adslotId=199386&device_id=" + device_id;
                break;
            case 2:
                webUrl = "http://engine.tuicoco.com/index/activity?appKey=YOUR_TUICOCO_APP_KEY&adslotId=199385&device_id=" + device_id;
                break;
            case 3:
                webUrl = "http://engine.tuicoco.com/index/activity?appKey=YOUR_TUICOCO_APP_KEY&adslotId=199384&device_id=" + device_id;
                break;
            default:
                break;
        }
    }

    /*
     设置WebView
     */
    private void setWebView(){
        wbCustomAd.setWebChromeClient(new WebChromeClient());
        wbCustomAd.setWebViewClient(new WebViewClient());
        wbCustomAd.getSettings().setJavaScriptEnabled(true);

        // This client replaces the plain one set above. Loading the link here and returning true
        // keeps navigation inside this WebView, so canGoBack sees each page.
        wbCustomAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        wbCustomAd.loadUrl(webUrl);
    }

    /**
     *获取设备ID
     */
    private void initDeviceId(){
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Only read the ID when READ_PHONE_STATE is granted; getDeviceId needs it.
        if (AdMessageUtil.checkPermission(this, Manifest.permission.READ_PHONE_STATE)){
            device_id = tm.getDeviceId();
        }else{
            device_id = "";
        }
    }
    /*
     拦截返回键
      */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history. Back without history leaves the screen
        // the same way the close button does; other keys keep their usual handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && wbCustomAd.canGoBack()){
            wbCustomAd.goBack();
            return true;
        }
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        int isFastAd = getIntent().getIntExtra("isfast",0);
        if(isFastAd == 1){
            startActivity(new Intent(EventAdAvtivity.this, MainActivity.class));
            finish();
        }else{
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
