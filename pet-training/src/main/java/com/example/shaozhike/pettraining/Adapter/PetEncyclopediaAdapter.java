/*
 * Shows breeds under letter headers through BaseTurboAdapter. Each DogsBean entry carries a type:
 * 0 marks a breed row and any other value a header row showing the entry's initials. The view type
 * comes straight from that field, creation picks the holder class from it, and convert fills
 * whichever holder it receives. getLetterPosition lets a side index jump to a letter's header, and
 * breed taps report the breed id to the listener.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.CatsTypeBean;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PetEncyclopediaAdapter extends BaseTurboAdapter<DogsTypeBean.DogsBean, BaseViewHolder> {

    private onItemClickListener onItemClickListener;
    private List<DogsTypeBean.DogsBean> dogs= MyApplication.dogsTypeBean.getDogs();
    private Context mContext;
    private int sign;
    private List<CatsTypeBean.CatsBean> cats = MyApplication.catsTypeBean.getCats();


    public PetEncyclopediaAdapter(Context context, List<DogsTypeBean.DogsBean> data) {
        super(context,data);
    }
    public PetEncyclopediaAdapter(Context context,int sign) {
        super(context);
        this.mContext = context;
        this.sign= sign;
    }

    public PetEncyclopediaAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PetEncyclopediaAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

//返回条目的TYPE值作为视图类型
    @Override
    protected int getDefItemViewType(int position) {
            // Because the entry's own type field is the view type, header rows and breed rows are
            // recycled separately.
            return getItem(position).getType();
    }
//通过ITEM类型来创建不用的ViewHolder实例
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets an item_pet row; 1 and every other value get an item_pinned_header row.
        if (viewType==0){
            return new PetHolder(inflateItemView(R.layout.item_pet,parent));
        }else {
            return new PinnedHolder(inflateItemView(R.layout.item_pinned_header,parent));
        }
    }

    /**
     * Branches on the holder's class rather than the item's type; both derive from the same type
     * field, so they match.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DogsTypeBean.DogsBean item) {
        if(holder instanceof PetHolder){
            PetHolder petHolder= (PetHolder) holder;
                petHolder.tv_petname.setText(item.getName());

            petHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the breed id rather than the list position, so the value does not
                    // depend on where headers sit in the list.
                    onItemClickListener.itemClick(item.getId());
                }
            });
        }else {
            PinnedHolder pinnedHolder= (PinnedHolder) holder;
            pinnedHolder.city_tip.setText(item.getInitials());
        }
    }
    //返回当前按位置返回ITEM字符的第一个Position，用于使侧边按键索引可用
    public int getLetterPosition(String letter){
        // Scans linearly and returns the first entry that is a type 1 header with exactly matching
        // initials. For the entries [header "A", Akita, header "B", Beagle], the letter "B" gives
        // 2. A letter with no header gives -1.
        for(int i = 0; i < getData().size(); i++){
            if (getData().get(i).getType() == 1&&getData().get(i).getInitials().equals(letter)){
                return i;
            }
        }
        return -1;
    }

    //    自定义接口
    public interface onItemClickListener{
        public void itemClick(int id);
    }

    class PetHolder extends BaseViewHolder{

        TextView tv_petname;
        CircleImageView cv_pet;
        public PetHolder(View itemView) {
                super(itemView);
                tv_petname = (TextView) findViewById(R.id.tv_petname);
                cv_pet = (CircleImageView) findViewById(R.id.cv_pet);

        }
    }

    class PinnedHolder extends BaseViewHolder{
        TextView city_tip;
        public PinnedHolder(View itemView) {
            super(itemView);
            city_tip = (TextView) findViewById(R.id.city_tip);
        }
    }
}
