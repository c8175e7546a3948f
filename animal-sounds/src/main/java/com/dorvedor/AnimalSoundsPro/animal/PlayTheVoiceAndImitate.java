/*
 * Practice screen for one animal: it shows the animal's picture and name, plays its sound, records
 * the user's imitation and plays that recording back. "positionOfPic" selects the picture and
 * sound lists, and "positionOfSomeOne" picks the entry in each, as sent by ImitateVoice. The
 * imitate button toggles isPlay between starting a recording (through the RECORD_AUDIO check and
 * possibly onRequestPermissionsResult) and stopRecord. Each recording goes to a new temporary .amr
 * file whose path filePath keeps for playback, and one MediaPlayer field serves both sounds.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;
import com.dorvedor.AnimalSoundsPro.tools.AnimalPic;
import com.dorvedor.AnimalSoundsPro.tools.GlideRoundTransform;
import com.dorvedor.AnimalSoundsPro.tools.PlayVoice;

import java.io.File;

public class PlayTheVoiceAndImitate extends BaseActivity {
    private LinearLayout bannerViewContainer;//广告条父容器
    private ImageView startButton = null;// 开始模仿
    private ImageView playRecordButton = null;// 播放录制的声音
    private ImageView playAnimalVoice = null;// 播放语录
    private ImageView Ly_AnimalPic = null;// 加载动物图片
    /**
     * Null until the first recording attempt; getRecordFilePath sets it to "" and then to the new
     * file's path, and startPlayTheRecord plays whatever it names.
     */
    private String filePath = null;// 音频文件路径
    /**
     * True while a recording is meant to run; flipped after each imitate tap, and flipped back by
     * notRecording when a recording fails to start.
     */
    private Boolean isPlay = false;// 是否播放中
    /**
     * The animal-sound button always replaces this player, while record playback starts only when
     * it is idle.
     */
    private MediaPlayer mediaPlayer = null;// 音频播放
    private TextView BtnState=null;//显示是否点击状态
    private File[] files = null;
    private String dirPath = "";// 文件夹路径
    private MediaRecorder mediaRecorder = null;// 录音
    private int C_position;//普通数据使用全局变量
    private int isClick=1;//是否点击或录像开关
    int[] Arry_Getpic;// 图片接收数组
    int[] Arry_voive;// 语音接收数组


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_the_voice_and_imitate);
        //标题
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main3_ac);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Ly_AnimalPic = (ImageView) findViewById(R.id.AnimalPicture);// 加载动物图片
        startButton = (ImageView) findViewById(R.id.Btn_playImitate);
        playRecordButton = (ImageView) findViewById(R.id.Btn_record);
        playAnimalVoice = (ImageView) findViewById(R.id.Btn_playOfVoice);
        BtnState = (TextView)findViewById(R.id.Txt_Click);
        // With isPlay false, a tap starts recording and the flip below sets it true; the next tap
        // stops and saves, setting it false. When the permission dialog is shown instead, isPlay
        // is already true, so if the user denies, the next tap reaches stopRecord, finds no
        // recorder and sets isPlay false again.
        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (!isPlay)
                {
                    //录制状态
                    playRecordButton.setBackground(getResources().getDrawable(R.drawable.icon_bofang_selected));
                    // 开始录制生成文件
                    recordWithPermission();
                }
                else
                {
                    // 停止录制生成文件
                    playRecordButton.setBackground(getResources().getDrawable(R.drawable.icon_tingzhi));
                    stopRecord();

                }
                isPlay = !isPlay;

            }
        });
        //播放录制的声音
        playRecordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Plays the latest recording; while this screen's player is still sounding, the
                // tap does nothing.
                startPlayTheRecord();
            }
        });
        // 接收数据(txt,动物位置,语音)
        Intent intent = getIntent();
        // Item index inside the category, -1 if missing; it indexes both Arry_Getpic and
        // Arry_voive. For example, category 2, item 4 shows AnimalsPicArry(2)[4] and plays
        // AnimalVoice(2)[4].
        C_position = intent.getIntExtra("positionOfSomeOne", -1);
        // 根据,标题位置加载图片
        int itemPosition = intent.getIntExtra("positionOfPic", -1);
        Arry_Getpic = AnimalPic.AnimalsPicArry(itemPosition);
        // 加载语音
        Arry_voive = PlayVoice.AnimalVoice(itemPosition);
        // 动物名称
        String AnimalName = intent.getStringExtra("AnimalName");
        // 显示动物名称
        TextView AnimalText = (TextView) findViewById(R.id.toolbar_main3_ac_title);
        AnimalText.setText(AnimalName);
        Glide.with(PlayTheVoiceAndImitate.this).load(Arry_Getpic[C_position]).transform(new CenterCrop(PlayTheVoiceAndImitate.this), new GlideRoundTransform(PlayTheVoiceAndImitate.this)).into(Ly_AnimalPic);
        playAnimalVoice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // create is static and returns an already prepared player, or null if the resource
                // cannot be opened. The player before it is stopped and let go first.
                stop();
                mediaPlayer = MediaPlayer.create(PlayTheVoiceAndImitate.this,Arry_voive[C_position]);
                mediaPlayer.start();
            }
        });
        //标题返回按钮
        ImageView backImg=(ImageView)findViewById(R.id.img_playTheVoice_backImg);
        // Back returns result code 1 with a "backString" extra and finishes; onDestroy then
        // releases the recorder and player.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTemp=new Intent();
                getIntent().getStringExtra("dataSend");
                intentTemp.putExtra("backString","皮肤2");
                setResult(1, intentTemp);
                finish();
            }
        });
    }

    /**
     * 开始录制
     */
    public void startRecord()
    {
        // An empty path means no file could be created, and notRecording resets the button and
        // isPlay instead.
        String path = getRecordFilePath();
        // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
        // start. Setting the encoder before the output format throws IllegalStateException.
        if (!"".equals(path)){
            // 第一步实例话对象
            mediaRecorder = new MediaRecorder();
            // 第二步设置录音的音频来源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // 第三步设置音频保存的格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 第四步设置音频的编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // 第五步设置音频的名称（需要保存的文件的路径）
            mediaRecorder.setOutputFile(path);
        }
        else
        {
            // 无法创建录音文件
            notRecording();
            return;
        }
        // 警告回调接口
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
        {
            @Override
            public void onError(MediaRecorder mr, int what, int extra)
            {
                // Frees the recorder's native resources once an error is reported; a later stop
                // then finds no recorder.
                if (mediaRecorder != null)
                {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        });
        try
        {
            //第六部设置一下后准备录音、开始录音
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The recording label appears only after start has succeeded.
            BtnState.setText(getString(R.string.Recording));// 显示播放状态
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The microphone or the file refused: the recorder goes, and the screen shows no recording.
            mediaRecorder.release();
            mediaRecorder = null;
            notRecording();
        }
    }

    /**
     * A recording that could not start: the button shows stopped again, and the tap's flip of
     * isPlay is undone, so the next tap starts a recording.
     */
    private void notRecording()
    {
        playRecordButton.setBackground(getResources().getDrawable(R.drawable.icon_tingzhi));
        isPlay = !isPlay;
    }

    /**
     * 停止录制
     */
    public void stopRecord()
    {
        // Does nothing when no recorder is held, so onDestroy can call it whether or not a
        // recording runs.
        if (mediaRecorder != null)
        {
            // 停止; stop throws when no audio was captured yet, and the recorder is released all the same
            try
            {
                mediaRecorder.stop();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            mediaRecorder.release();// 释放资源
            mediaRecorder = null;
            BtnState.setText(getString(R.string.saveRecord));// 显示播放状态
        }
    }

    /* 获取录音文件路径 */
    public String getRecordFilePath()
    {
        // Reset first, so a failed file creation yields "" rather than the previous recording's
        // path.
        filePath = "";
        //获取SD卡手机目录文件夹
        String sdCardPath=  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
        // Recordings go to a "recording" folder under the public Documents directory, created on
        // first use; the storage permission is requested in MainActivity.
        File dirFile = new File(sdCardPath+ File.separator + "recording");
        if (!dirFile.exists())
        {
            dirFile.mkdirs();
        }
        try
        {
            // createTempFile puts a unique number between the "Voice " prefix and ".amr", so each
            // recording is a new file and earlier ones remain on disk.
            filePath = File.createTempFile("Voice ", ".amr",dirFile).getAbsolutePath();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 播放录制的声音
     */
    public void startPlayTheRecord()
    {
        try
        {
            // Acts only when nothing is playing; an idle leftover player is released by stop
            // before a new one is made.
            if (mediaPlayer == null || !mediaPlayer.isPlaying())
            {
                // 已存在的音频文件先关闭
                stop();
                mediaPlayer = new MediaPlayer();
                // Before any recording, filePath is null, so a toast asks the user to imitate
                // first.
                if(filePath==null){
                    Toast.makeText(this, "当前没有录制声音,请开始模仿！", Toast.LENGTH_LONG).show();
                }
                else {
                    mediaPlayer.setDataSource(filePath);// 设置数据源
                }
                mediaPlayer.prepare();
                mediaPlayer.start();
                // When playback finishes, the player is released and the field cleared, so the
                // next tap starts fresh.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer arg0)
                    {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
                // Returning false marks the error as unhandled, so MediaPlayer then calls the
                // completion listener set above.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra)
                    {
                        mp.release();
                        return false;
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            // Exceptions are printed and swallowed, so the animal-sound button and onDestroy carry
            // on.
            if (mediaPlayer != null)
            {
                // 停止
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaving the screen stops a recording and a playback, and frees the microphone and the player.
     */
    @Override
    protected void onDestroy() {
        stopRecord();
        stop();
        super.onDestroy();
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Finds the banner container once and caches it for later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.MfTheRecord_view_container);
        }
        return bannerViewContainer;
    }
    // 动态权限
    @Override
    public void onRequestPermissionsResult( int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the RECORD_AUDIO request in recordWithPermission. grantResults can be empty if
        // the request was interrupted, so recording starts only when the first result is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults); if (requestCode == 1) { //1 请求码
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //同意申请权限后开始录制
                startRecord();
            }
        }
    }
    public void recordWithPermission(){
        // Below API 23 the permission is granted at install, so recording starts directly.
        // Otherwise the user is asked when it is missing, and startRecord then runs from
        // onRequestPermissionsResult under request code 1.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {

            int hasRecordPerm = ContextCompat.checkSelfPermission(PlayTheVoiceAndImitate.this, Manifest.permission.RECORD_AUDIO);
            if (hasRecordPerm != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(PlayTheVoiceAndImitate.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
            else{
                startRecord();
            }
        }
        else{
            startRecord();
        }
    }
}
