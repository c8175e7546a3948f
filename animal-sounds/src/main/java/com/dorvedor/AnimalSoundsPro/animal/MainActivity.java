/*
 * Home screen: a two-column grid of six animal categories, each a picture and a name from two
 * parallel arrays. Tapping a picture opens ImitateVoice with the tile's index as the int extra
 * "dataSend", which that screen uses to choose its pictures, names and sounds. The gear and the
 * left icon open setting and VoiveList, each with the string "aa" under "dataSend". Write access
 * to external storage is asked for on creation and again after the left icon opens its screen.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;

public class MainActivity extends BaseActivity {
    private LinearLayout bannerViewContainer;
    /**
     * Names and pictures are paired by index. getItemCount counts this array, so Arry_AnimalPic
     * needs at least as many entries. A tap sends the index itself, not the name.
     */
    private int[] Arry_Animal={
            R.string.livestock,R.string.insect,R.string.Cats,R.string.Bird,R.string.Dogs,R.string.Other
    };
    private int[] Arry_AnimalPic={
            R.drawable.sy_bg_jiachu,R.drawable.sy_bg_kunchong,R.drawable.sy_bg_cat,R.drawable.sy_bg_niaolei,R.drawable.sy_bg_dog,R.drawable.sy_bg_qita
    };
    //  请求状态码
    final int REQUEST_WRITE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is made before the grid is built, and the screen goes on without waiting for
        // the user's answer.
        requestWritePermission();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }

        //实例化recyclerview
        RecyclerView recycleView=(RecyclerView)findViewById(R.id.id_recyclerview );
        //实例化LayoutManager
        GridLayoutManager gm=new GridLayoutManager(this,2);
        //添加layoutManager
        recycleView.setLayoutManager(gm);
        MyAdapter myAdapter=new MyAdapter();
        recycleView.setAdapter(myAdapter);
        //齿轮，跳转代码
        ImageView rightImg=(ImageView)findViewById(R.id.imgBtn_main_right);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test","fffff");
                Intent intent=new Intent(MainActivity.this,setting.class);
                intent.putExtra("dataSend", "aa");
                startActivityForResult(intent, 1);
            }
        });
        //音频、会跳转代码
        ImageView leftImg=(ImageView)findViewById(R.id.imgBtn_main_left);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test","fffff");
                Intent intent=new Intent(MainActivity.this,VoiveList.class);
                intent.putExtra("dataSend", "aa");
                startActivityForResult(intent, 1);
                // The check runs again after the list screen has been started, so a user who
                // declined at launch is asked once more while the permission is still missing.
                requestWritePermission();
            }
        });
    }

        //动态申请写权限
        public void requestWritePermission()
        {
        // Below API 23 the permission is granted at install, so only newer devices are asked, and
        // only while it is missing; REQUEST_WRITE identifies the answer in the permission
        // callback.
        if (Build.VERSION.SDK_INT >= 23) {

            // Android 6.0 需要动态获取写权限
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE
                );
            }
        }
        }
    /**
     * The views of each tile are found once in onCreateViewHolder and stored in the holder, whose
     * constructor does nothing itself.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        String type;
        @Override//屏幕滚动时回收视图加载新的视图
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context=parent.getContext();
            View view= View.inflate(context, R.layout.mainitem,null);
            ViewHolder viewHolder=new ViewHolder(view);
            viewHolder.item_img=(ImageView)view.findViewById(R.id.item_img);
            viewHolder.id_num=(TextView)view.findViewById(R.id.id_num);
            return viewHolder;
        }
        //绑定数据到item布局
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            //显示图片
            Glide.with(MainActivity.this).load(Arry_AnimalPic[position]).fitCenter().into(holder.item_img);
            //显示名字
            holder.id_num.setText(getString(Arry_Animal[position]));

            // For example, the third tile (position 2, the Cats name) sends dataSend = 2, and
            // ImitateVoice loads the lists for index 2.
            holder.item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test", "fffff");
                    Intent intent = new Intent(MainActivity.this, ImitateVoice.class);
                    intent.putExtra("dataSend", position);

                    startActivityForResult(intent, 1);

                }
            });
        }

        //返回数据的条数
        @Override
        public int getItemCount() {
            return Arry_Animal.length;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView item_img;
            TextView id_num;
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
    @Override
    protected ViewGroup getBannerViewContainer() {
        // Finds the banner container once and caches it for later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }
}
