/*
 * Feeds a ListView with two fixed cards built in the constructor, one for cats and one for dogs.
 * Each card holds a title, three named sounds with pictures and one extra picture. getView reuses
 * rows through a ViewHolder kept in the view tag, binds the text and rounded Glide images, and
 * wires the three sound labels to playVoice with indices 0 to 2. All rows share one MediaPlayer,
 * so starting a sound stops and releases whatever was playing.
 */
package com.dorvedor.ringshow.animalvoice.adpater;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.bean.HomeItemBean;
import com.dorvedor.ringshow.animalvoice.ui.CornersTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Filled only in the constructor, so getCount stays at the two cards added there.
     */
    private List<HomeItemBean> mDatas=new ArrayList<>();

    /**
     * Shared by both cards; null until the first sound is played.
     */
    private MediaPlayer mediaPlayer = null;

    public HomeAdapter(Context context){
        this.context=context;

        // Each card carries a title, three labels, three drawables, three raw sounds and one more
        // drawable.
        mDatas.add(new HomeItemBean("逗猫叫声","愤怒的猫","发情的猫","可爱的猫",
                R.drawable.fengmudema,R.drawable.jiaochundemao,R.drawable.keaidemao,
                R.raw.cat_call_16,R.raw.cat_call_03,R.raw.keaidemao,R.drawable.beautiful_cat));

        mDatas.add(new HomeItemBean("逗狗叫声","矮脚犬","博美","藏獒",
                R.drawable.aijiaochangerquan,R.drawable.bomei,R.drawable.zangao,
                R.raw.aijiaochanger,R.raw.bomei,R.raw.zangao,R.drawable.deguoduanmaoliequan));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Rows are read from mDatas by position inside getView, so no item object or id is exposed
     * through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh=null;
        // Inflating only when convertView is null lets the ListView recycle rows, and the holder
        // stored in the tag saves repeated findViewById lookups.
        if(convertView==null){
            convertView=View.inflate(parent.getContext(), R.layout.home_item_familyanimal_voice,null);
            vh=new ViewHolder();

            vh.item_tittleName= (TextView) convertView.findViewById(R.id.item_tittleName);
            vh.item_voice_f1=(TextView) convertView.findViewById(R.id.item_voice_f1);
            vh.item_voice_f2=(TextView) convertView.findViewById(R.id.item_voice_f2);
            vh.item_voice_f3=(TextView) convertView.findViewById(R.id.item_voice_f3);
            vh.item_voice_f4=(TextView) convertView.findViewById(R.id.item_voice_f4);

            vh.item_f1=(ImageView) convertView.findViewById(R.id.item_f1);
            vh.item_f2=(ImageView) convertView.findViewById(R.id.item_f2);
            vh.item_f3=(ImageView) convertView.findViewById(R.id.item_f3);
            vh.item_f4=(ImageView) convertView.findViewById(R.id.item_f4);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }

        // Declared final so the click listeners below can capture this position's bean. The
        // listeners are set again on every bind, so a recycled row plays its new card's sounds.
        final HomeItemBean bean = mDatas.get(position);
        vh.item_tittleName.setText(bean.getTitle());
        vh.item_voice_f1.setText(bean.getItemName1());
        vh.item_voice_f2.setText(bean.getItemName2());
        vh.item_voice_f3.setText(bean.getItemName3());
        // The fourth image uses the card's extra picture, and all four images go through
        // CornersTransform.
        Glide.with(context).load(bean.getItemImg1()).transform(new CornersTransform(context)).into(vh.item_f1);
        Glide.with(context).load(bean.getItemImg2()).transform(new CornersTransform(context)).into(vh.item_f2);
        Glide.with(context).load(bean.getItemImg3()).transform(new CornersTransform(context)).into(vh.item_f3);
        Glide.with(context).load(bean.getMoreImg()).transform(new CornersTransform(context)).into(vh.item_f4);

        vh.item_voice_f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(bean,0);
            }
        });
        vh.item_voice_f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(bean,1);
            }
        });
        vh.item_voice_f3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(bean,2);
            }
        });

        return convertView;
    }

    /**
     * Index 0, 1 or 2 picks voice1, voice2 or voice3 of the bean. The previous player is stopped
     * and released first so two sounds do not overlap.
     */
    private void playVoice(HomeItemBean bean,int p) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        switch (p){
            case 0:
                mediaPlayer = MediaPlayer.create(context, bean.getVoice1());
                break;
            case 1:
                mediaPlayer = MediaPlayer.create(context, bean.getVoice2());
                break;
            case 2:
                mediaPlayer = MediaPlayer.create(context, bean.getVoice3());
                break;
        }
        mediaPlayer.start();
    }

    /**
     * Holds one row's views so a recycled convertView skips the findViewById calls.
     */
    static class ViewHolder{
        TextView item_tittleName;
        TextView item_voice_f1;
        TextView item_voice_f2;
        TextView item_voice_f3;
        TextView item_voice_f4;
        ImageView item_f1;
        ImageView item_f2;
        ImageView item_f3;
        ImageView item_f4;
    }
}
