package com.example.shaozhike.pettraining.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.shaozhike.pettraining.Activity.addInfo.BaseWebViewActivity;
import com.example.shaozhike.pettraining.Activity.addInfo.HomeActivity;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.R;

import java.util.Random;

public class FastActivity extends Activity  implements View.OnClickListener{

    private CountDownTimer mTimer;
    private LinearLayout tiaoguoLL;
    TextView fbtCountDownTime;
    ImageView ivSplash;

    private static String webUrl = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=255598";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);
        initSplashImage();
        initCountDownTimer();
    }

    private void initSplashImage(){
        fbtCountDownTime = findViewById(R.id.count);
        ivSplash = findViewById(R.id.iv_splash);
        tiaoguoLL = findViewById(R.id.ll_tiaoguo);
        // The skip control stays hidden until Glide reports the splash image ready, so it only
        // appears over a visible image.
        tiaoguoLL.setVisibility(View.GONE);
        tiaoguoLL.setOnClickListener(FastActivity.this);
        ivSplash.setOnClickListener(FastActivity.this);
        // nextInt(5) returns 0 to 4, so one of the five drawables is always chosen and imageId
        // never stays 0.
        int imageId = 0;
        Random random = new Random();

        switch (random.nextInt(5)){
            case 0:
                imageId = R.drawable.splash_a;
                break;
            case 1:
                imageId = R.drawable.splash_b;
                break;
            case 2:
                imageId = R.drawable.splash_c;
                break;
            case 3:
                imageId = R.drawable.splash_d;
                break;
            case 4:
                imageId = R.drawable.splash_e;
                break;
        }
        loadSplashImage(imageId);
    }


    public void loadSplashImage(int imageId){
        GlideApp.with(FastActivity.this)
                .load(imageId)
                .placeholder(R.drawable.loading_page)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply its own failure handling to the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 说明图片已经展示成功
                        tiaoguoLL.setVisibility(View.VISIBLE);
                        // Returning false lets Glide still put the drawable into ivSplash.
                        return false;
                    }
                })
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivSplash);
    }




    private void initCountDownTimer() {
        // Six seconds in one-second ticks. The label shows whole seconds minus one, e.g. 5400 ms
        // left gives 5 and shows "4". The > 0 check keeps it from showing -1.
        mTimer = new CountDownTimer(1000*6, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skip label updates once the activity is finishing.
                if(!isFinishing()){
                    int secondsRemaining = (int) (millisUntilFinished / 1000);
                    if (secondsRemaining > 0) {
                        fbtCountDownTime.setText(""+(secondsRemaining - 1));
                    }
                }
            }

            @Override
            public void onFinish() {
                jumpMianActivity();
            }
        };
        mTimer.start();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the splash-tap request. Returning from the ad page with any result
        // continues to the home screen.
        if(requestCode == 1){
           jumpMianActivity();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cencelCountDownTIme();
    }

    /**
     ** 跳转到主界面
     */
    public void jumpMianActivity() {
        cencelCountDownTIme();
        startActivity(new Intent(FastActivity.this,HomeActivity.class));
        finish();
    }

    /**
     ** 取消定时跳转主界面
     **/
    public void cencelCountDownTIme() {
        // The null check makes repeated calls harmless. This runs from the jump, the splash tap
        // and onDestroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_tiaoguo:
                // Disabling the view stops a second tap from starting HomeActivity twice.
                tiaoguoLL.setEnabled(false);
                jumpMianActivity();
                break;
            case R.id.iv_splash:
                // The timer is stopped first so it cannot jump to home while the ad page is open.
                // Home is reached through onActivityResult instead.
                cencelCountDownTIme();
                Intent splashAdIntent = new Intent(FastActivity.this,BaseWebViewActivity.class);
                splashAdIntent.putExtra("webUrl",webUrl);
                splashAdIntent.putExtra("title",getString(R.string.benefitsTitle));
                splashAdIntent.putExtra("sign",2);
                startActivityForResult(splashAdIntent,1);
                break;
            default:
                break;
        }
    }





}
