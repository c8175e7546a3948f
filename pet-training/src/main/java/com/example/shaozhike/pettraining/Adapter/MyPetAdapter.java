/*
 * Lists the user's pets as swipeable mypetitem rows, one per OwnAnimals entry, showing picture,
 * name, variety, sex and age. A tap on a row's content hands its position to the registered
 * listener. The swipe-revealed delete area closes the menu and asks the hosting MyPetActivity to
 * delete that pet by id. The constructor's context serves for inflating and image loading and is
 * also the route to the activity, so deletion only happens when it is a MyPetActivity.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.shaozhike.pettraining.Activity.addInfo.MyPetActivity;
import com.example.shaozhike.pettraining.Activity.db.OwnAnimals;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Utils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyPetAdapter extends RecyclerView.Adapter<MyPetAdapter.ViewHolder> {
    private Context mContext;
    private List<OwnAnimals> mOwnAnimalsList;
    /**
     * Read when a row's content is tapped, so it has to be set before the user taps.
     */
    private onItemClickListener onItemClickListener;

    public MyPetAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MyPetAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyPetAdapter(Context mContext, List<OwnAnimals> mOwnAnimalsList) {
        this.mContext = mContext;
        this.mOwnAnimalsList = mOwnAnimalsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mypetitem,viewGroup,false));
    }


    /**
     * Fills the row for position i. The click handlers capture this i and are replaced on every
     * rebind, so a recycled row reports the position it was last bound to.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.tvName.setText(mOwnAnimalsList.get(i).getName());
        viewHolder.tvType.setText(mOwnAnimalsList.get(i).getVariety());
        int sex=mOwnAnimalsList.get(i).getSex();
        int type=mOwnAnimalsList.get(i).getType();
        // Only sex 1 shows "GG"; every other value, 0 included, shows "MM".
        if (sex==1){
            viewHolder.tvSex.setText("GG");
        }else {
        viewHolder.tvSex.setText("MM");
        }
        viewHolder.tvAge.setText(Utils.getPetAge(mOwnAnimalsList.get(i).getBirthdayTime(),0));
        String url=mOwnAnimalsList.get(i).getImage();
        // "-1" marks an entry with no stored image. For such an entry, type 1 gets the dog_xiyue
        // drawable and any other type gets cat_kaixin. Any other string is handed to Glide as the
        // image source.
        if (url.equals("-1")){
          if (type==1){
              Glide.with(mContext).load(R.drawable.dog_xiyue).into(viewHolder.cvPet);
          }else {
              Glide.with(mContext).load(R.drawable.cat_kaixin).into(viewHolder.cvPet);
          }
        }else {
            Glide.with(mContext).load(url).into(viewHolder.cvPet);
        }
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.itemClick(i);
            }
        });
        //          这里点击后，然后菜单关闭
        viewHolder.rlDel.setOnClickListener(new View.OnClickListener() {
            // The cast requires the root of mypetitem to be a SwipeMenuLayout. When the context is
            // not a MyPetActivity, the tap only closes the menu and deletes nothing.
            @Override
            public void onClick(View view) {

                ((SwipeMenuLayout) viewHolder.itemView).quickClose();
                //          这里再处理 点击后操作
                if (mContext instanceof MyPetActivity) {
                    ((MyPetActivity) mContext).toDelPet(mOwnAnimalsList.get(i).getId());
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cv_pet)
        CircleImageView cvPet;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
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
        // A null list and an empty list both give 0 rows; otherwise the count is the list size.
        return mOwnAnimalsList!=null&&mOwnAnimalsList.size()>0?mOwnAnimalsList.size():0;
    }

//    自定义接口
    public interface onItemClickListener{
        public void itemClick(int position);
    }
}
