/*
 * Shows expense categories, each as an icon on a round background with a text label, and tracks
 * one selected position. Binding gives the selected index the "on" icon and the feedot1
 * background, and gives every other row the "off" icon and feedot0. A tap only reports the
 * position to the listener, and the caller decides what becomes selected.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.Model.BookKeepingBean;
import com.example.shaozhike.pettraining.R;

import java.util.List;

public class BookKeepAdapter extends RecyclerView.Adapter<BookKeepAdapter.ViewHolder> {
    private List<BookKeepingBean> bookKeepingBeanList;
    private Context mContext;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelected is called.
     */
    private int selected = -1;
    private onItemClickListener onItemClickListener;
    private int lastId=0;
    public BookKeepAdapter(Context context, List<BookKeepingBean> bookKeepingBeanList) {
        this.mContext = context;
        this.bookKeepingBeanList = bookKeepingBeanList;
    }
    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index, so rows already on screen keep their old look until they are bound
     * again; callers refresh the adapter after changing it.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public BookKeepAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(BookKeepAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching to the parent because RecyclerView attaches them
        // itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.feetypechoice, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        if (selected == i) {
            viewHolder.rlFeeicon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.feedot1));
            // With selected set to 2, only row 2 takes this branch and loads the bean's "on"
            // drawable resource through Glide.
            GlideApp.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, bookKeepingBeanList.get(i).getResIamgeOn()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivFeeicon);

        } else {

            viewHolder.rlFeeicon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.feedot0));
            GlideApp.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, bookKeepingBeanList.get(i).getResImageOff()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivFeeicon);
        }
        // getBookkeepingItem is a string resource id resolved through the context.
        viewHolder.tvFeetext.setText(mContext.getString(bookKeepingBeanList.get(i).getBookkeepingItem()));


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Reports the position captured when this row was last bound.
                    onItemClickListener.itemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        if (bookKeepingBeanList != null && bookKeepingBeanList.size() > 0) {
            return bookKeepingBeanList.size();
        } else {
            return 0;
        }
    }
    public interface onItemClickListener {
        void itemClick(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_feeicon)
        RelativeLayout rlFeeicon;
        @BindView(R.id.iv_feeicon)
        ImageView ivFeeicon;
        @BindView(R.id.tv_feetext)
        TextView tvFeetext;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
