/*
 * Shows the animals of one category in a three-column grid and plays each one's sound. The
 * category index arrives as the int extra "dataSend" and selects three parallel arrays (pictures,
 * names and sounds) that the adapter indexes by the same grid position. Tapping a picture replaces
 * the single shared MediaPlayer with a new one for that sound, and tapping a name opens
 * PlayTheVoiceAndImitate for that animal. stop releases the shared player and is run by the back
 * button and by onDestroy.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;
import com.dorvedor.AnimalSoundsPro.tools.AimalsArry;
import com.dorvedor.AnimalSoundsPro.tools.AnimalPic;
import com.dorvedor.AnimalSoundsPro.tools.GlideRoundTransform;
import com.dorvedor.AnimalSoundsPro.tools.PlayVoice;

import java.util.Map;

public class ImitateVoice extends BaseActivity {
    /**
     * Resource ids per grid position. getItemCount uses the name array's length, so the picture
     * and sound arrays must be at least as long, or binding or tapping an item throws
     * ArrayIndexOutOfBoundsException.
     */
    int[]Arry_pic;
    int[] Arry_Name;
    int[] Arry_voive;
    /**
     * Category index from the intent, -1 when the extra is missing; it is passed on unchanged to
     * PlayTheVoiceAndImitate as "positionOfPic".
     */
    int C_position;
    private SoundPool pool; // 音频池
    private Map<String, Integer> poolMap; // 存放音频池的Map
    /**
     * The one player shared by item taps and by start, pause and stop; null means none is held,
     * and each path here that releases it also sets it back to null.
     */
    private MediaPlayer mediaPlayer=null;
    /**
     * Set by pause when it pauses a playing sound; stop and the completion listener in start clear
     * it again.
     */
    private boolean isPause = false;
    ImageView backImg;
    private LinearLayout bannerViewContainer;//广告条父容器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imitate_voice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main_ac);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //获取数据
        C_position= getIntent().getIntExtra("dataSend", -1);
        Log.e("获取本地数据", "weather:" + C_position);
        Arry_pic= AnimalPic.AnimalsPicArry(C_position);
        //实例化recyclerview
        RecyclerView recycleView=(RecyclerView)findViewById(R.id.id_recyclerviewOfAnimal );
        //实例化LayoutManager
        GridLayoutManager gm=new GridLayoutManager(this,3);
        //添加layoutManager
        recycleView.setLayoutManager(gm);
        MyAdapter myAdapter=new MyAdapter();
        recycleView.setAdapter(myAdapter);
        //标题名称全局变量
        Arry_Name= AimalsArry.Text(C_position);
       // 语音全局变量
        Arry_voive= PlayVoice.AnimalVoice(C_position);
        //标题返回按钮
        backImg=(ImageView)findViewById(R.id.img_imitate_backImg);
        // The back arrow returns result code 1 with a "backString" extra, then stops the sound at
        // once, since finish only schedules the activity's end.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTemp=new Intent();
                getIntent().getStringExtra("dataSend");
                intentTemp.putExtra("backString","皮肤2");
                setResult(1, intentTemp);
                finish();
                stop();
            }
        });
    }
    /**
     * One grid cell per animal name, each showing a rounded, center-cropped picture and the name
     * and carrying the two tap handlers.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context=parent.getContext();
            View view= View.inflate(context, R.layout.imitate_item,null);
            return new ViewHolder(view);
        }
        /**
         * Listeners are set again on every bind with the final position captured, so a recycled
         * holder acts for the item it shows now.
         */
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {

            //显示图片
            Glide.with(ImitateVoice.this).load(Arry_pic[position]).transform(new CenterCrop(ImitateVoice.this),new GlideRoundTransform(ImitateVoice.this)).into(holder.item_imgA);
            //显示名字
            holder.id_num.setText(getString(Arry_Name[position]));
            // Whether the old player is playing or idle, it is stopped, released and replaced. For
            // example, tapping a second animal while the first still sounds cuts the first off and
            // starts the second. MediaPlayer.create returns an already prepared player, so start
            // can follow directly.
            holder.item_imgA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("获取本地数据", "weather:" + position);
                    if(mediaPlayer!=null){
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer=null;
                            mediaPlayer= MediaPlayer.create(ImitateVoice.this,Arry_voive[position]);
                            mediaPlayer.start();
                        }
                        else{
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer=null;
                            mediaPlayer=MediaPlayer.create(ImitateVoice.this,Arry_voive[position]);
                            mediaPlayer.start();

                        }
                    }
                    else{
                        mediaPlayer=MediaPlayer.create(ImitateVoice.this,Arry_voive[position]);
                        mediaPlayer.start();
                    }
                }
            });
            // Opens the practice screen with request code 1, passing the category index, this
            // item's index and the resolved name; that screen uses the two indexes to pick the
            // same picture and sound.
            holder.id_num.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                    Log.i("test","fffff");
                    Intent intent=new Intent(ImitateVoice.this,PlayTheVoiceAndImitate.class);
                     intent.putExtra("positionOfPic",C_position);
                    intent.putExtra("positionOfSomeOne",position);
                     intent.putExtra("AnimalName",getString(Arry_Name[position]));
                    startActivityForResult(intent, 1);
                }
            });
        }
        @Override
        public int getItemCount() {
            return Arry_Name.length;
        }
        /**
         * Looks up the picture and name views once per inflated cell, so binding does not search
         * the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView item_imgA;
            TextView id_num;
            public ViewHolder(View itemView) {
                super(itemView);
                item_imgA =(ImageView)itemView.findViewById(R.id.item_AnimalImg);
                id_num =(TextView)itemView.findViewById(R.id.item_AnimalText);
            }
        }
    }
    /**
     * 开始播放
     */
    public void start() {
        try {
            // Acts only when no sound is playing; stop first releases any idle player and clears
            // isPause when it does.
            if (mediaPlayer == null || !mediaPlayer.isPlaying())
            {
                stop();
                if (!isPause)
                {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.getDuration();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // When the sound ends, the player is released and the field cleared, so the
                    // next call finds null and builds a new one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer arg0)
                        {
                            mediaPlayer.release();
                            isPause = false;
                            mediaPlayer = null;
                        }
                    });
                    // Returning false marks the error as unhandled, which makes MediaPlayer call
                    // the completion listener set above.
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
        } catch (Exception e) {
            e.printStackTrace();
            // A player that could not start is let go, so none is left holding its resources.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        try {
            if (mediaPlayer != null)
            {
                // Toggles: a playing sound is paused and isPause set, and a held player that is
                // not playing is started, which resumes a paused sound. Two calls in a row pause
                // and then resume.
                if (mediaPlayer.isPlaying())
                {
                    // 暂停
                    mediaPlayer.pause();
                    isPause = true;
                }
                else
                {
                    // 开始
                    mediaPlayer.start();
                    isPause = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            // Exceptions are printed and swallowed, so callers such as onDestroy and the back
            // arrow carry on.
            if (mediaPlayer != null)
            {
                // 停止
                mediaPlayer.stop();
                isPause = false;
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaving the screen stops the animal's sound and frees the player.
     */
    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // The banner container is looked up once and cached, so later calls return the same view.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_imitate_container);
        }
        return bannerViewContainer;
    }
}
