/*
 * Plays one audio file picked from the recordings list. The path comes in the "filePath" extra and
 * its file name becomes the title. A MediaPlayer is created and started in onCreate and released
 * in onDestroy. The back control only finishes the activity and sets no result.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;

import java.io.File;

/**
 * Plays the recording that VoiveList passes as "filePath", the way
 * PlayTheVoiceAndImitate.startPlayTheRecord plays the last one.
 */
public class playTheRecording extends BaseActivity {
    private LinearLayout bannerViewContainer;//广告条父容器
    private MediaPlayer mediaPlayer = null;// 音频播放

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_page);
        // The same path serves as both the title and the player's data source, so the two always
        // refer to the same file.
        String filePath = getIntent().getStringExtra("filePath");
        ((TextView) findViewById(R.id.sub_title)).setText(new File(filePath).getName());
        //标题返回按钮
        ImageView backImg = (ImageView) findViewById(R.id.img_sub_backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // prepare() is synchronous, so start() runs only once the file is ready. Any failure in
        // setDataSource, prepare or start is printed, and the screen stays open without sound.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);// 设置数据源
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止播放
        if (mediaPlayer != null) {
            // Releasing frees the player whether playback finished, is still running or never
            // started. Clearing the field stops a second release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.sub_view_container);
        }
        return bannerViewContainer;
    }
}
