/*
 * Lists search results as dog or cat breed rows, each with a round picture loaded by Glide and the
 * breed name, and reports the tapped breed's id. The caller fills the lists through setDogs or
 * setCats after construction. petSign, set in the constructor or by setPetSign, picks which list
 * getItemCount and onBindViewHolder read. Every row uses the same layout, so there is a single
 * holder type.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.shaozhike.pettraining.Activity.db.Cats;
import com.example.shaozhike.pettraining.Activity.db.Dogs;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.PetHolder> {
    private Context mContext;
    private List<Cats> cats;
    /**
     * Both lists start null; only the one chosen by petSign is shown.
     */
    private List<Dogs> dogs;

    //用来标记是猫还是狗
    private int petSign;
    public List<Dogs> getDogs() {
        return dogs;
    }

    /**
     * Stores the reference only; the adapter is not notified here.
     */
    public void setDogs(List<Dogs> dogs) {
        this.dogs = dogs;
    }

    public List<Cats> getCats() {
        return cats;
    }

    public void setCats(List<Cats> cats) {
        this.cats = cats;
    }

    public int getPetSign() {
        return petSign;
    }

    public void setPetSign(int petSign) {
        this.petSign = petSign;
    }



    // 声明自定义的监听
    public interface onItemClickListener
    {
        /**
         * Receives only the id of the tapped breed.
         */
        void itemClick(int id);
    }

    /**
     * Null until setOnItemClickListener is called; onClick reads it at click time.
     */
    private onItemClickListener onItemClickListener;

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Leaves both lists null, so the adapter reports 0 items until the selected list is supplied.
     */
    public SearchAdapter(Context mContext, int petSign) {
        this.mContext = mContext;
        this.petSign = petSign;
    }

    @NonNull
    @Override
    public PetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PetHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pet,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PetHolder viewHolder, final int i) {
            // Declared outside the branches so that the click handler below can capture whichever
            // values the chosen list supplies.
            String name="";
            int id=0;
        // petSign 1 and 3 select dogs here, as in PetVarietyAdapter. Any other value shows cats.
        if (petSign==1||petSign==3){
                if (dogs!=null){
                    name=dogs.get(i).getName();
                    id=dogs.get(i).getId();
                    // The picture index is id minus one, so id 3 loads dogSImages[2].
                    // DiskCacheStrategy.ALL keeps both the source and the transformed image on
                    // disk, and the drawable shows while loading or after a failure.
                    GlideApp.with(mContext).load(Constants.dogSImages[id-1])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.dog_xiyue)
                            .error(R.drawable.dog_xiyue)
                            .into(viewHolder.cv_pet);
                }
            }else {
                if (cats!=null){
                    name=cats.get(i).getName();
                    id=cats.get(i).getId();
                    // Same mapping for cats: id 1 loads catSImages[0], with the cat drawable as
                    // placeholder and error image.
                    GlideApp.with(mContext).load(Constants.catSImages[id-1])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.cat_kaixin)
                            .error(R.drawable.cat_kaixin)
                            .into(viewHolder.cv_pet);
                }
            }
            viewHolder.tv_petname.setText(name);


            // Final copy for the anonymous listener. Rebinding a recycled row sets a new listener,
            // so it reports the id the row now shows.
            final int finalId = id;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClick(finalId);
                }
            });

    }



    @Override
    public int getItemCount() {
        // Counts only the list chosen by petSign; a null or empty list gives 0.
        if (petSign==1||petSign==3){
            if (dogs!=null&&dogs.size()>0){
                return dogs.size();
            }
        }else {
            if (cats!=null&&cats.size()>0){
                return cats.size();
            }
        }

        return 0;

    }

    class PetHolder extends RecyclerView.ViewHolder{

        TextView tv_petname;
        CircleImageView cv_pet;
        public PetHolder(View itemView) {
            super(itemView);
            tv_petname=(TextView)itemView.findViewById(R.id.tv_petname);
            cv_pet=(CircleImageView) itemView.findViewById(R.id.cv_pet);
        }
    }

}
