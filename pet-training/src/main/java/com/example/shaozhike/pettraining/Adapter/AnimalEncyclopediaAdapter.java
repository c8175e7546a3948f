/*
 * Lists City records as pet-name rows and letter header rows in one list, choosing the row kind
 * per item from its type field. Type 0 rows show the name and pass it to the registered listener
 * on tap. Other types show the first character of pys as a header. getLetterPosition finds a
 * header's index so a caller can scroll to it.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.shaozhike.pettraining.Model.City;
import com.example.shaozhike.pettraining.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * project name：PetTraining
 * class describe：动物类别adapter
 */
public class AnimalEncyclopediaAdapter extends BaseTurboAdapter<City, BaseViewHolder> {
    /**
     * Receives the name of a tapped pet row, so it has to be set before any pet row is clicked.
     */
    private onItemClickListener onItemClickListener;


    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AnimalEncyclopediaAdapter(Context context) {
        super(context);
    }

    public AnimalEncyclopediaAdapter(Context context, List<City> list) {
        super(context, list);
    }

    /**
     * The item's own type field becomes the view type, so the data list alone decides which rows
     * are headers.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, final int viewType) {
        BaseViewHolder viewHolder;
        // 0 = pet item, anything else = letter header
        if (viewType == 0) {
            viewHolder = new AnimalEncyclopediaAdapter.CityHolder(inflateItemView(R.layout.item_pet, viewGroup));
        } else {
            viewHolder = new AnimalEncyclopediaAdapter.PinnedHolder(inflateItemView(R.layout.item_pinned_header, viewGroup));
        }
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder holder, City item) {
        if (holder instanceof CityHolder) {
            ((CityHolder) holder).tv_petname.setText(item.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClick(item.name);
                }
            });
        } else {
            // Only the first character is shown, so a pys of "abc" labels the header "a"; an empty
            // pys would throw here.
            String letter = item.pys.substring(0, 1);
            ((PinnedHolder) holder).city_tip.setText(letter);
        }
    }

    /**
     * 根据字母获得所在位置
     */
    public int getLetterPosition(String letter) {
        // Linear scan that returns the first type-1 row whose whole pys equals letter. For data
        // [header "A", pet, header "B"] and letter "B" it returns 2; pet rows never match even
        // when their pys is equal.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).type == 1) {
                if (getData().get(i).pys.equals(letter))
                    return i;
            }
        }
        return -1;//-1代表没有找到字母
    }

    class PinnedHolder extends BaseViewHolder {
        TextView city_tip;

        public PinnedHolder(View itemView) {
            super(itemView);
            city_tip = (TextView) findViewById(R.id.city_tip);
        }
    }

    class CityHolder extends BaseViewHolder {
        TextView tv_petname;
        CircleImageView cv_pet;

        public CityHolder(View itemView) {
            super(itemView);
            tv_petname = (TextView) findViewById(R.id.tv_petname);
            cv_pet = (CircleImageView) findViewById(R.id.cv_pet);
        }


    }

    /**
     * Callback for pet rows, handed the tapped item's name.
     */
    public interface onItemClickListener {
        void itemClick(String petName);
    }
}
