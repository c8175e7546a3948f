/*
 * Lists the AnimalBean rows stored through LitePal in a RecyclerView, showing each name, a rounded
 * picture loaded with Glide and a formatted time. The voice icon plays the row's sound through one
 * shared MediaPlayer. The more icon asks for confirmation and then deletes the stored record. The
 * row background opens AnimalVoicePlayActivity with the row's type and p. mList is a snapshot read
 * from the database in the constructor and in refreshData, and a deletion goes to the database
 * first and then reloads the whole snapshot.
 */
package com.dorvedor.ringshow.animalvoice.adpater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.activity.AnimalVoicePlayActivity;
import com.dorvedor.ringshow.animalvoice.bean.AnimalBean;
import com.dorvedor.ringshow.animalvoice.ui.GlideRoundTransform;
import com.dorvedor.ringshow.animalvoice.utils.TimeUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CollectedAnimalAdapter extends RecyclerView.Adapter<CollectedAnimalAdapter.ViewHolder> {

    /**
     * One player shared by all rows; each play stops and releases the previous player before
     * creating the next, so only one sound plays at a time.
     */
    private MediaPlayer mediaPlayer = null;

    Context mContext;

    List<AnimalBean> mList;

    public CollectedAnimalAdapter(Context context){
        mContext=context;
        // Reads every stored bean at construction, so the list shows the database as it was at
        // that moment.
        mList= DataSupport.findAll(AnimalBean.class);
    }

    /**
     * Re-reads the full table instead of editing mList in place, then rebinds all rows.
     */
    public void refreshData(){
        mList=DataSupport.findAll(AnimalBean.class);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AnimalBean animalBean = mList.get(position);
        holder.item_name.setText(animalBean.getName());
        int picResource = animalBean.getPicResource();

        // Loads the picture resource as a bitmap and passes it through GlideRoundTransform before
        // it is shown.
        Glide.with(mContext)
                .load(picResource)
                .asBitmap()
                .transform(new GlideRoundTransform(mContext))
                .into(holder.item_animalImg);

        String time = TimeUtils.formatTime(animalBean.getTime());
        holder.item_time.setText(time);
        holder.item_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is captured at bind time; every later refreshData rebinds the rows
                // and replaces these listeners.
                playVoice(position);
            }
        });
        holder.item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(position);
            }
        });

        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPlayActivity(position);
            }
        });

    }

    /**
     * 跳转到 AnimalVoicePlayActivity
     * @param position
     */
    private void gotoPlayActivity(int position) {
        // Only type and p are passed as extras, not the whole bean.
        AnimalBean animalBean = mList.get(position);

        Intent intent=new Intent(mContext, AnimalVoicePlayActivity.class);
        intent.putExtra("type",animalBean.getType());
        intent.putExtra("p",animalBean.getP());
        mContext.startActivity(intent);

    }

    /**
     * Shows a confirm dialog that names the bean; only the positive button touches the database.
     */
    private void delete(int p) {
        final AnimalBean bean=mList.get(p);
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.notice);
        builder.setMessage(mContext.getString(R.string.ifCancelCollect)+"'"+bean.getName()+"'");
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The record is looked up again by name instead of using bean directly, and the
                // first match is deleted by its id. If two stored beans share a name, one of them
                // is removed per confirmation.
                List<AnimalBean> animalBeans = DataSupport
                        .where("name = ?", bean.getName())
                        .find(AnimalBean.class);
                AnimalBean animalBean = animalBeans.get(0);
                DataSupport.delete(AnimalBean.class,animalBean.getId());
                // Reload after deleting so the list and the indices bound into row listeners
                // follow the new table.
                refreshData();
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList==null? 0:mList.size();
    }

    /**
     * Releasing frees the old player's native resources. MediaPlayer.create returns an already
     * prepared player, so start can follow directly.
     */
    private void playVoice(int p) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        int voiceResource = mList.get(p).getVoiceResource();
        mediaPlayer = MediaPlayer.create(mContext, voiceResource);
        mediaPlayer.start();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_name;
        ImageView item_animalImg;
        TextView item_time;
        ImageView item_voice,item_more;
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);

            item_name=(TextView)itemView.findViewById(R.id.item_name);
            item_animalImg=(ImageView)itemView.findViewById(R.id.item_animalImg);
            item_time=(TextView) itemView.findViewById(R.id.item_time);
            item_voice=(ImageView) itemView.findViewById(R.id.item_voice);
            item_more=(ImageView) itemView.findViewById(R.id.item_more);
            ll_bg=(LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
