/*
 * Generic RecyclerView adapter in which a subclass supplies the layout for each view type and
 * fills each row in convert. onCreateViewHolder inflates getLayoutId(viewType) into a VH, and
 * onBindViewHolder hands convert the holder, the item at that position and the position.
 * getItemCount reads the list directly, so addDataList has to run before the RecyclerView queries
 * the adapter.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    public abstract void convert(VH holder, T data, int position);
    public abstract int getLayoutId(int viewType);
    private List<T> mDatas;

    protected QuickAdapter() {}

    /**
     * Stores the caller's list reference and sends no change notification.
     */
    public void addDataList(List<T> dataList){
        this.mDatas=dataList;
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VH.get(parent,getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder,mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        /**
         * Child views keyed by view ID and filled lazily by getView, so each found view is looked
         * up once per holder.
         */
        private SparseArray<View> mViews;
        private View mConvertView;
        public static VH get(ViewGroup parent,int layoutId) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
            return new VH(convertView);
        }
        private VH(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }
        /**
         * Returns the cached child for viewId, or finds it in the row on first use. Because of the
         * unchecked cast, a wrong target type fails with ClassCastException where the result is
         * assigned.
         */
        @SuppressWarnings("unchecked")
        <T extends View>T getView(int viewId){
            View view = mViews.get(viewId);
            if (view == null){
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId,view);
            }
            return (T)view;
        }
        public void setText(int viewId,String text){
            TextView textView =getView(viewId);
            textView.setText(text);
        }
        public void setImage(int viewId,int resId){
            ImageView imageView = getView(viewId);
            imageView.setImageResource(resId);
        }
        /**
         * false uses GONE rather than INVISIBLE, so the image also gives up its layout space.
         */
        public void vipimageVisible(int viewId, boolean visible) {
            ImageView imageView = getView(viewId);
            if (visible){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }

    }


}
