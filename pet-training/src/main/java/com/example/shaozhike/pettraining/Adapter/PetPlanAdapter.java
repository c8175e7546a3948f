/*
 * Shows pet plan items (Matter records) as swipeable petplanitem rows. Each row has a header with
 * either a remaining-day text or a done mark, then the title, an optional description and the end
 * date. A content tap passes the matter's id to the listener. The delete area closes the swipe
 * menu and asks the hosting PetPlanActivity to delete that matter by id. The list can be swapped
 * through setMatterList, and the context also serves as the route to the activity.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.example.shaozhike.pettraining.Activity.addInfo.PetPlanActivity;
import com.example.shaozhike.pettraining.Activity.db.Matter;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Date;
import java.util.List;

public class PetPlanAdapter extends RecyclerView.Adapter<PetPlanAdapter.ViewHolder> {
    private Context mContext;
    private List<Matter> matterList;
    private onItemClickListener onItemClickListener;

    public List<Matter> getMatterList() {
        return matterList;
    }

    /**
     * Replaces only the list reference and does not notify the RecyclerView, so the caller must
     * refresh it before the new items appear.
     */
    public void setMatterList(List<Matter> matterList) {
        this.matterList = matterList;
    }

    public PetPlanAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PetPlanAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PetPlanAdapter(Context mContext, List<Matter> matterList) {
        this.mContext = mContext;
        this.matterList = matterList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.petplanitem,viewGroup,false));
    }


    /**
     * When isComplete is 1, the day text is hidden and the check image shown. Any other value
     * shows the text from Utils.getPetAge with flag 1. Both views are set in each branch because a
     * recycled row keeps the visibility from its last bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        int isComplete= matterList.get(i).getIsComplete();
        Date date =matterList.get(i).getEndTime();
        String endDay= Utils.getPetAge(date,1);
        if (isComplete==1){
            viewHolder.tvHeadday.setVisibility(View.GONE);
            viewHolder.ivHeadok.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvHeadday.setVisibility(View.VISIBLE);
            viewHolder.ivHeadok.setVisibility(View.GONE);
            viewHolder.tvHeadday.setText(endDay);
        }
        viewHolder. tvPlancontent.setText(matterList.get(i).getMatterTitle());
        String description=matterList.get(i).getDescription();
        // A null or empty description hides the line entirely; otherwise two tab characters are
        // appended after the text.
        if (TextUtils.isEmpty(description)){
            viewHolder.tvPlanpet.setVisibility(View.GONE);
        }else {
            viewHolder.tvPlanpet.setVisibility(View.VISIBLE);
            viewHolder.tvPlanpet.setText(description+"\t\t");
        }
        // date2String uses the library's default yyyy-MM-dd HH:mm:ss pattern, so the first ten
        // characters are the date without the time.
        viewHolder.tvPlantime.setText(TimeUtils.date2String(date).substring(0,10));
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the matter's id, looked up at tap time through this bind's position i,
                // although the interface names the parameter position.
                onItemClickListener.itemClick(matterList.get(i).getId());
            }
        });
//          这里点击后，然后菜单关闭
        viewHolder.rlDel.setOnClickListener(new View.OnClickListener() {
            // The cast requires the row root to be a SwipeMenuLayout. With any context other than
            // a PetPlanActivity, the tap only closes the menu.
            @Override
            public void onClick(View view) {

                ((SwipeMenuLayout) viewHolder.itemView).quickClose();
                //          这里再处理 点击后操作
                if (mContext instanceof PetPlanActivity) {
                    ((PetPlanActivity) mContext).toDelMatter(matterList.get(i).getId());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_headday)
        TextView tvHeadday;
        @BindView(R.id.iv_headok)
        ImageView ivHeadok;
        @BindView(R.id.rl_planhead)
        RelativeLayout rlPlanhead;
        @BindView(R.id.tv_plancontent)
        TextView tvPlancontent;
        @BindView(R.id.tv_planpet)
        TextView tvPlanpet;
        @BindView(R.id.tv_plantime)
        TextView tvPlantime;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.rl_del)
        RelativeLayout rlDel;
        @BindView(R.id.sm_pet)
        SwipeMenuLayout smPet;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 rows.
        return matterList !=null && matterList.size()>0?matterList.size():0;
    }

//    自定义接口
    public interface onItemClickListener{
        public void itemClick(int position);
    }
}
