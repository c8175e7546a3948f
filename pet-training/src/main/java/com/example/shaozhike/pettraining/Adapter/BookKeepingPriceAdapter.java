/*
 * Renders an expense history as one list that mixes day header rows and single-expense rows,
 * chosen per item by its type field. Expense rows show a category icon and name looked up by
 * consumptionType in the Constants arrays, an optional note and the price. Their swipe-menu delete
 * button closes the menu and passes the record's id to BookkeepingActivity.toDelBookKeeping.
 * Header rows show the day cut from the consumption date, plus the bean's price.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.example.shaozhike.pettraining.Activity.addInfo.BookkeepingActivity;
import com.example.shaozhike.pettraining.Model.BookKeepingPriceBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * project name：PetTraining
 * class describe：消费记录列表的adapter
 */
public class BookKeepingPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BookKeepingPriceBean> bookKeepingPriceBeanList;
    private Context mContext;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any value other
     * than PRICEFEE produces a header holder.
     */
    private final int PRICEHEAD = 1;
    private final int PRICEFEE = 2;

    public BookKeepingPriceAdapter(Context context, List<BookKeepingPriceBean> bookKeepingPriceBeanList) {
        this.mContext = context;
        this.bookKeepingPriceBeanList = bookKeepingPriceBeanList;
    }

    private BookKeepingPriceAdapter.onItemClickListener onItemClickListener;


    public BookKeepingPriceAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(BookKeepingPriceAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == PRICEFEE) {
            return new PriceFeeHolder(LayoutInflater.from(mContext).inflate(R.layout.dayfeeoneitem, viewGroup, false));
        } else {
            return new PriceHeadHolder(LayoutInflater.from(mContext).inflate(R.layout.dayfeeitem, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof PriceFeeHolder) {
            // consumptionType indexes both Constants.resIamgesOn and Constants.bookkeepingItems,
            // so it must be a valid index into each or binding throws.
            int consumptionType = bookKeepingPriceBeanList.get(i).getConsumptionType();
            String description = bookKeepingPriceBeanList.get(i).getDescription();
            // The price is shown via String.valueOf with a trailing ¥ sign, so 12.5 reads "12.5¥"
            // and 30 reads "30.0¥".
            float price = bookKeepingPriceBeanList.get(i).getPrice();
            Glide.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, Constants.resIamgesOn[consumptionType]))
                    .into(((PriceFeeHolder) viewHolder).ivFeeicon);
            // Visibility is set in both branches because holders are recycled; without that, a row
            // without a note bound after one with a note would keep the old note visible.
            if (TextUtils.isEmpty(description)) {
                ((PriceFeeHolder) viewHolder).tvNotice.setVisibility(View.GONE);
            } else {
                ((PriceFeeHolder) viewHolder).tvNotice.setVisibility(View.VISIBLE);
                ((PriceFeeHolder) viewHolder).tvNotice.setText(description);
            }
            ((PriceFeeHolder) viewHolder).tvFeeonecontent.setText(mContext.getString(Constants.bookkeepingItems[consumptionType]));
            ((PriceFeeHolder) viewHolder).tvFeeoneval.setText(String.valueOf(price).concat("\u00a5"));
            ((PriceFeeHolder) viewHolder).rlDel.setOnClickListener(new View.OnClickListener() {
                // Closes the swipe menu by casting itemView to SwipeMenuLayout, so the
                // dayfeeoneitem root must be one, and only then requests the delete.
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout)viewHolder.itemView).quickClose();
                    // Deletion is requested only when the adapter's context is a
                    // BookkeepingActivity; under any other context the tap just closes the menu.
                    if(mContext instanceof BookkeepingActivity){
                        ((BookkeepingActivity)mContext).toDelBookKeeping(bookKeepingPriceBeanList.get(i).getId());
                    } }
            }
            );
        } else {
            // date2String formats with the utility library's default pattern.
            String dateAll = TimeUtils.date2String(bookKeepingPriceBeanList.get(i).getConsumptionDate());

            // Keeps the first ten characters, which are the year-month-day part when the pattern
            // starts with yyyy-MM-dd; a shorter string would throw here.
            String dateDay = dateAll.substring(0, 10);
            // The header shows its own bean's price field, so any day total has to be stored in
            // the header bean; nothing is summed here.
            float price = bookKeepingPriceBeanList.get(i).getPrice();
            ((PriceHeadHolder) viewHolder).tvFeetime.setText(dateDay);
            ((PriceHeadHolder) viewHolder).tvFeeval.setText(String.valueOf(price).concat("\u00a5"));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 is a header; every other type, including 0, becomes an expense row.
        if (bookKeepingPriceBeanList.get(position).getType() == 1) {
            return PRICEHEAD;
        }
        return PRICEFEE;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        if (bookKeepingPriceBeanList != null && bookKeepingPriceBeanList.size() > 0) {
            return bookKeepingPriceBeanList.size();
        } else {
            return 0;
        }
    }

    class PriceHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vw_topline)
        View vwTopline;
        @BindView(R.id.tv_feetime)
        TextView tvFeetime;
        @BindView(R.id.tv_feeval)
        TextView tvFeeval;

        public PriceHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PriceFeeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_feeicon)
        RelativeLayout rlFeeicon;
        @BindView(R.id.iv_feeicon)
        ImageView ivFeeicon;
        @BindView(R.id.tv_feeonecontent)
        TextView tvFeeonecontent;
        @BindView(R.id.tv_notice)
        TextView tvNotice;
        @BindView(R.id.tv_feeoneval)
        TextView tvFeeoneval;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.rl_del)
        RelativeLayout rlDel;
        @BindView(R.id.sm_fee)
        SwipeMenuLayout smFee;

        public PriceFeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void itemClick(int position);
    }
}
