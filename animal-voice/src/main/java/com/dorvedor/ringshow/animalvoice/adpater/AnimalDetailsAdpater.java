/*
 * Binds three parallel resource-id arrays (sounds, pictures and string names) to a RecyclerView
 * list, one row per index, and keeps one highlighted row in choosePosition. Tapping the picture
 * frame reports the picture id and index to the image listener. Tapping the bottom frame or the
 * name first moves the highlight through select and then reports the index and sound id to the
 * voice and frame listeners. refresh swaps all three arrays together and puts the highlight back
 * on the first row.
 */
package com.dorvedor.ringshow.animalvoice.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.common.MyApplication;
import com.dorvedor.ringshow.animalvoice.interf.FlbuttonClickListener;
import com.dorvedor.ringshow.animalvoice.interf.ImgClickListener;
import com.dorvedor.ringshow.animalvoice.interf.PlayVoiceListener;

public class AnimalDetailsAdpater extends RecyclerView.Adapter<AnimalDetailsAdpater.ViewHolder>{

    /**
     * Sound resource ids handed to the voice listener; index i belongs to the same row as
     * picData[i] and nameData[i].
     */
    private int[] voiceData;
    private int[] picData;
    private int[] nameData;
    /**
     * Index of the highlighted row. Writing it directly does not redraw the list, unlike select
     * and refresh.
     */
    public  int choosePosition=0;

    /**
     * Keeps the caller's arrays by reference, so changes made to them later show up on the next
     * bind.
     */
    public AnimalDetailsAdpater(int[] voiceData, int[] picData, int[] nameData,int type,int choosePosition){
        this.voiceData=voiceData;
        this.picData=picData;
        this.nameData=nameData;
        this.choosePosition=choosePosition;
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight and sets the new one
     * without needing the previous index.
     */
    public void select(int position){
        choosePosition=position;
        notifyDataSetChanged();
    }

    private ImgClickListener mImgClickListener;
    private FlbuttonClickListener mFlClickListener;
    private PlayVoiceListener mPlayVoiceListener;

    public void setOnImgClickListener(ImgClickListener listener){
        this.mImgClickListener=listener;
    }

    public void setFlbuttonClickListener(FlbuttonClickListener listener){
        this.mFlClickListener=listener;
    }

    public void setmPlayVoiceListener(PlayVoiceListener listener){
        this.mPlayVoiceListener=listener;
    }

    /**
     * Replaces all three arrays at once, resets the highlight to index 0 and redraws. nameData
     * sets the row count, so voiceData and picData need at least as many entries.
     */
    public void refresh(int[] voiceData, int[] picData, int[] nameData, int type){
        this.voiceData=voiceData;
        this.picData=picData;
        this.nameData=nameData;
        choosePosition=0;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animal_detail,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Names are string resource ids resolved through the application context, not literal
        // text.
        int nameDatum = nameData[position];
        holder.item_name.setText(MyApplication.getContext().getString(nameDatum));
        holder.item_animalImg.setImageResource(picData[position]);

        // A picture tap only reports the row; it does not move the highlight.
        holder.fl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImgClickListener!=null){
                    mImgClickListener.click(picData[position],position);
                }
            }
        });

        // The bottom frame and the name both select and report, but in opposite listener order.
        // Here the voice listener runs before the frame listener.
        holder.fl_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
                if(mPlayVoiceListener!=null){
                    mPlayVoiceListener.voiceClick(position,voiceData[position]);
                }
                if(mFlClickListener!=null){
                    mFlClickListener.click(position);
                }
            }
        });
        holder.item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
                if(mFlClickListener!=null){
                    mFlClickListener.click(position);
                }
                if(mPlayVoiceListener!=null){
                    mPlayVoiceListener.voiceClick(position,voiceData[position]);
                }
            }
        });


        // The selected state of fl_bg draws the highlight. It is set in both branches because a
        // recycled holder keeps the state left from its previous row.
        if(choosePosition==position){
            holder.fl_bg.setSelected(true);
        }else{
            holder.fl_bg.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes only from nameData, so an empty array gives an empty list.
        return nameData.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_name;
        ImageView item_animalImg;
        FrameLayout fl_bg,fl_buttom;

        public ViewHolder(View itemView) {
            super(itemView);

            item_name=(TextView)itemView.findViewById(R.id.item_name);
            item_animalImg=(ImageView)itemView.findViewById(R.id.item_animalImg);
            fl_bg=(FrameLayout)itemView.findViewById(R.id.fl_bg);
            fl_buttom=(FrameLayout)itemView.findViewById(R.id.fl_buttom);
        }
    }

}
