/*
 * A base adapter that inflates the layout getLayoutId returns for each view type. Its holder
 * caches child views by ID, so binding code can set images, text and click listeners without
 * calling findViewById again.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * RecyclerView适配器基类：按viewType取布局，ViewHolder按ID找控件并缓存
 */
public abstract class RcAdaptert extends RecyclerView.Adapter<RcAdaptert.BaseRCViewHold> {

    protected Context context;

    public RcAdaptert(Context context) {
        this.context = context;
    }

    /** viewType对应的布局 */
    protected abstract int getLayoutId(int viewType);

    @Override
    public BaseRCViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching to it, so the layout params fit the
        // RecyclerView while the RecyclerView adds the view itself.
        return new BaseRCViewHold(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    public static class BaseRCViewHold extends RecyclerView.ViewHolder {

        private SparseArray<View> views = new SparseArray<>();

        public BaseRCViewHold(View itemView) {
            super(itemView);
        }

        public View getContentView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // A found view is reused on later lookups. An ID missing from the layout stores null,
            // so it is searched again on every call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Because the cast is unchecked, a wrong target type fails with ClassCastException at
            // the caller's assignment.
            return (V) view;
        }

        public void setImageResource(int viewId, int resId) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(resId);
        }

        /** 加载网络(或assets)图片 */
        public void setImageResource(int viewId, String url) {
            ImageView imageView = getView(viewId);
            // Glide uses the ImageView's own context and loads the URL into the view
            // asynchronously.
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }

        public void setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
        }

        public void setOnClickLister(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
