/*
 * Shows whistle entries, held as SoundBean, as rows with a Picasso-loaded image, a title and an
 * edit button, and reports taps to a WhistleFragmentListener. Taps on the image or title call
 * onClickItem, and taps on the edit button call onClickEdit, each with the row position captured
 * at bind time. The list is given once to the constructor and read directly by every later call.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shaozhike.pettraining.Interfaces.WhistleFragmentListener;
import com.example.shaozhike.pettraining.Model.SoundBean;
import com.example.shaozhike.pettraining.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WhistleAdapter extends RecyclerView.Adapter<WhistleAdapter.MyViewHolder> {
    private List<SoundBean> mWhistleList;
    private Context mContext;
    private WhistleFragmentListener listener;

    public void setListener(WhistleFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear once the
     * caller notifies the adapter.
     */
    public WhistleAdapter(List<SoundBean> mWhistleList, Context mContext) {
        this.mWhistleList = mWhistleList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_whistle, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoundBean soundBean = mWhistleList.get(position);
        Picasso.with(mContext).load(soundBean.getImgResId()).into(holder.img);
        holder.title.setText(soundBean.getName());
        // Listeners are set anew on each bind, so a recycled row reports its current position.
        // Every handler does nothing while no listener is set.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WhistleAdapter.this.listener!=null){
                    WhistleAdapter.this.listener.onClickItem(position);
                }
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WhistleAdapter.this.listener!=null){
                    WhistleAdapter.this.listener.onClickItem(position);
                }
            }
        });
        // The edit button goes to its own callback, so the listener can tell editing an entry
        // apart from selecting it.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WhistleAdapter.this.listener!=null){
                    WhistleAdapter.this.listener.onClickEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWhistleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.whistle_title)
        TextView title;
        @BindView(R.id.whistle_image)
        ImageView img;
        @BindView(R.id.whistle_edit)
        ImageView edit;

        public MyViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }


}
