/*
 * Shows either dog or cat breeds in a RecyclerView as one sorted list. Header entries carry an
 * initial letter, and name entries carry a round picture and the breed name. The constructor takes
 * both lists from MyApplication and sorts the chosen one in place. After that, every method
 * indexes that list by adapter position, so type lookup, binding and letter search all refer to
 * the same entry. Taps on a name row send the breed's name and id to the listener set through
 * setOnItemClickListener.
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
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.Model.CatsTypeBean;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.Constants;
import com.example.shaozhike.pettraining.Utils.LetterCatComparator;
import com.example.shaozhike.pettraining.Utils.LetterComparator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class PetVarietyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes from getItemViewType: PETHEAD for entries whose type is 1, PETNAME for every
     * other entry.
     */
    private final int PETHEAD=1;
    private final int PETNAME=2;

    private Context mContext;
    private List<DogsTypeBean.DogsBean> dogs;
    private List<CatsTypeBean.CatsBean> cats;

    //用来标记是猫还是狗
    private int petSign;
    public int getPetSign() {
        return petSign;
    }
    /**
     * Changes which list is read, but does not sort it or notify the RecyclerView.
     */
    public void setPetSign(int petSign) {
        this.petSign = petSign;
    }

    public PetVarietyAdapter(Context context,int petSign) {
        this.dogs=  MyApplication.dogsTypeBean.getDogs();
        this.cats=  MyApplication.catsTypeBean.getCats();
        this.mContext =context;
        this.petSign=petSign;
        // Only the list that will be shown is sorted. For example, petSign 3 sorts dogs with
        // LetterComparator and leaves cats in their given order.
        if (petSign==1||petSign==3){
            Collections.sort(dogs, new LetterComparator());
        }else {
           Collections.sort(cats, new LetterCatComparator());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type: PETNAME inflates a breed row, and any other value inflates a header
        // row.
        if (i==PETNAME){
            return new PetHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pet,viewGroup,false));
        }else {
            return new PinnedHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pinned_header,viewGroup,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder class made in onCreateViewHolder chooses the binding, so it follows
        // getItemViewType for this position.
        if (viewHolder instanceof PetHolder){
            String name="";
            int id=0;
            // Pictures are indexed by id minus one, so an entry with id 5 loads dogSImages[4]. The
            // placeholder shows while loading, and the same drawable shows on failure.
            if (petSign==1||petSign==3){
                if (dogs!=null){
                    name=dogs.get(i).getName();
                    id=dogs.get(i).getId();
                    GlideApp.with(mContext).load(Constants.dogSImages[id-1])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.dog_xiyue)
                            .error(R.drawable.dog_xiyue)
                            .into(((PetHolder) viewHolder).cv_pet);

                }
            }else {
                if (cats!=null){
                    name=cats.get(i).getName();
                    id=cats.get(i).getId();
                    GlideApp.with(mContext).load(Constants.catSImages[id-1])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.cat_kaixin)
                            .error(R.drawable.cat_kaixin)
                            .into(((PetHolder) viewHolder).cv_pet);
                }
            }

            ((PetHolder) viewHolder).tv_petname.setText(name);

            // Final copies for the anonymous listener. Each bind replaces the row's listener, so a
            // recycled view reports the breed it now shows.
            final String finalName = name;
            final int finalId = id;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding is
                    // still used.
                    onItemClickListener.itemClick(finalName, finalId);
                }
            });
        }else {
            // Header rows show the initials of the entry at this position.
            String initials;
            if (petSign==1||petSign==3){
                initials=dogs.get(i).getInitials();
            }else {
                initials=cats.get(i).getInitials();
            }
            ((PinnedHolder) viewHolder).city_tip.setText(initials);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // An entry with type 1 is a header. The returned code decides which holder
        // onBindViewHolder receives for this position.
        if (petSign==1||petSign==3){
            if (dogs.get(position).getType()==1){
                return PETHEAD;
            }else {
                return PETNAME;
            }
        }else {
            if (cats.get(position).getType()==1){
                return PETHEAD;
            }else {
                return PETNAME;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the chosen list is null or empty; the other list is never consulted.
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


    class PinnedHolder extends RecyclerView.ViewHolder{

        TextView city_tip;
        public PinnedHolder(View itemView) {
            super(itemView);
            city_tip=(TextView)itemView.findViewById(R.id.city_tip);
        }
    }

    /**
     * Scans from the top for the first header entry whose initials equal letter exactly and
     * returns its position, or -1 when none match. For example, with the 'B' header at position 7,
     * 'B' gives 7, because name entries starting with B are skipped by the type check.
     */
    public int getLetterPosition(String letter) {
        if (petSign==1||petSign==3){
            for (int i = 0; i < dogs.size(); i++) {
                if (dogs.get(i).getType()==1&&dogs.get(i).getInitials().equals(letter)){
                    return i;
                }
            }
        }else {
            for (int i = 0; i < cats.size(); i++) {
            if (cats.get(i).getType()==1&&cats.get(i).getInitials().equals(letter)){
                return i;
            }
        }
        }
        return -1;
    }


    // 声明自定义的监听
    public interface onItemClickListener
    {
        /**
         * Receives the tapped breed's name and its id as stored in the list entry.
         */
        void itemClick(String name,int id);
    }

    private onItemClickListener onItemClickListener;

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
