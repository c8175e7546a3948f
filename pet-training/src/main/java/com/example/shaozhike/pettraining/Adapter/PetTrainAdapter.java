/*
 * Lists training titles, reading either the dog list or the cat list from beans held statically by
 * MyApplication. petSign chooses the list: 1 means dogs and any other value cats. The row count
 * and the row text both branch on petSign, so they always use the same list. A tap on a row passes
 * its position to the listener.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.CatTrainsBean;
import com.example.shaozhike.pettraining.Model.DogTrainsBean;
import com.example.shaozhike.pettraining.R;

import java.util.List;

public class PetTrainAdapter extends RecyclerView.Adapter<PetTrainAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read when the adapter is created, so MyApplication.dogTrainsBean must be loaded by then; a
     * bean assigned later is not seen here.
     */
    private List<DogTrainsBean.DogtrainBean> dogtrainBeanList= MyApplication.dogTrainsBean.getDogtrain();
    private  int petSign=0;
    private List<CatTrainsBean.CattrainBean> cattrainBeanList= MyApplication.catTrainsBean.getCattrain();
    private onItemClickListener onItemClickListener;

    public PetTrainAdapter(Context mContext,int petSign) {
        this.mContext = mContext;
        this.petSign =petSign;
    }

    public int getPetSign() {
        return petSign;
    }

    /**
     * Switches the list for both the count and the binding, but does not notify the RecyclerView,
     * so the caller must refresh it.
     */
    public void setPetSign(int petSign) {
        this.petSign = petSign;
    }

    public PetTrainAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PetTrainAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pettrain,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        if (petSign==1) {
            viewHolder.tvTraintitle.setText(dogtrainBeanList.get(i).getTitle());
        }else {
            viewHolder.tvTraintitle.setText(cattrainBeanList.get(i).getTitle());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hands over the position from this bind; the listener must look it up in
                // whichever list petSign selects.
                onItemClickListener.itemClick(i);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_traintitle)
        TextView tvTraintitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }

    @Override
    public int getItemCount() {
        // A null list or an empty list yields 0; for example, petSign 2 with a cat list of 5
        // entries gives 5 rows.
        if (petSign==1) {
            return dogtrainBeanList !=null && dogtrainBeanList.size()>0? dogtrainBeanList.size():0;
        }else {
            return cattrainBeanList !=null && cattrainBeanList.size()>0? cattrainBeanList.size():0;
        }
    }

//    自定义接口
    public interface onItemClickListener{
        public void itemClick(int position);
    }
}
