/*
 * Shows sound entries as rows with an image loaded by Picasso and a title, and reports taps on the
 * image or title area to a SoundsFragmentListener as the row position. The list comes through
 * setmSoundList and is read directly by getItemCount and onBindViewHolder, so it has to be set
 * before the RecyclerView queries the adapter. A touch listener on the title area tints the title
 * text white while it is pressed and gray otherwise.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shaozhike.pettraining.Interfaces.SoundsFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.MyViewHolder>{
    private List<SoundBean> mSoundList;
    private Context mContext;
    private SoundsFragmentListener listener;

    public void setListener(SoundsFragmentListener listener) {
        this.listener = listener;
    }

    public SoundsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference only; no change notification is sent.
     */
    public void setmSoundList(List<SoundBean> mSoundList) {
        this.mSoundList = mSoundList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sounds, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoundBean soundBean = mSoundList.get(position);
        Picasso.with(mContext).load(soundBean.getImgResId()).into(holder.img);
        holder.titleText.setText(soundBean.getName());
        // Set anew on each bind so that the handler captures this holder and tints the text of the
        // row it belongs to.
        holder.title.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.e("=======", "onTouch: "+motionEvent.getAction());
                // DOWN and MOVE count as pressed. UP, CANCEL and every other action restore gray.
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN||motionEvent.getAction()==MotionEvent.ACTION_MOVE){
                    holder.titleText.setTextColor(mContext.getResources().getColor(R.color.button_text_color_white));
                }else {
                    holder.titleText.setTextColor(mContext.getResources().getColor(R.color.button_text_color_gray));
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and the click listener below fires.
                return false;
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing. The position reported is the one captured
                // when the row was bound.
                if (SoundsAdapter.this.listener!=null){
                    SoundsAdapter.this.listener.onClickItem(position);
                }
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoundsAdapter.this.listener!=null){
                    SoundsAdapter.this.listener.onClickItem(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSoundList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sounds_title)
        ViewGroup title;
        @BindView(R.id.sounds_image)
        ImageView img;
        @BindView(R.id.sounds_title_text)
        TextView titleText;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching view-binding class.
            ButterKnife.bind(this, view);
        }
    }
}
