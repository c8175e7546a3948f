/*
 * Supplies a RecyclerView with one row per BookKeeping entry, inflating each row from the
 * feetypechoice layout. The row count follows the list passed to the constructor. A selected index
 * and an item-click listener are held for callers to set and read back.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.shaozhike.pettraining.Activity.db.BookKeeping;
import com.example.shaozhike.pettraining.R;

import java.util.List;

public class FeePriceAdapter extends RecyclerView.Adapter<FeePriceAdapter.ViewHolder> {
    private Context mContext;
    private List<BookKeeping> bookKeepingList;
    private onItemClickListener onItemClickListener;
    /**
     * Starts at -1, which no adapter position can equal, so it reads as no row chosen until
     * setSelected is called.
     */
    private int selected=-1;

    public FeePriceAdapter(Context mContext, List<BookKeeping> bookKeepingList) {
        this.mContext = mContext;
        this.bookKeepingList = bookKeepingList;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public FeePriceAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(FeePriceAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.feetypechoice,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

    }
    /**
     * Holds one inflated row; ButterKnife.bind runs against it, but this class declares no bound
     * view fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }

//    自定义接口
    public interface onItemClickListener{
        public void itemClick(int position);
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so the RecyclerView shows nothing
        // instead of failing; a list of 4 entries gives 4 rows.
        return bookKeepingList !=null && bookKeepingList.size()>0?bookKeepingList.size():0;
    }

}
