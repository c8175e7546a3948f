/*
 * Supplies a two-page ViewPager: page 0 builds a new cat translate view and page 1 a new dog
 * translate view. Each view is added straight to the container and returned as its own page key,
 * which isViewFromObject compares by identity. The most recently built instances stay in public
 * fields and getters for the host. After destroyItem removes a page, its field keeps the removed
 * view until that page is built again.
 */
package com.dorvedor.ringshow.animalvoice.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvedor.ringshow.animalvoice.ui.CatVoiceTranslateView;
import com.dorvedor.ringshow.animalvoice.ui.DogVoiceTranslateView;

public class AnimalVoiceTranslateAdapter extends PagerAdapter{
        public CatVoiceTranslateView viewLeft;
        public DogVoiceTranslateView viewRight;

        public CatVoiceTranslateView getViewLeft(){
            return viewLeft;
        }

        public DogVoiceTranslateView getViewRight(){
            return viewRight;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout view_temp;
        if (position == 0){
            viewLeft = new CatVoiceTranslateView(container.getContext());
            container.addView(viewLeft);
            view_temp = viewLeft;
        } else{
            viewRight = new DogVoiceTranslateView(container.getContext());
            container.addView(viewRight);
            view_temp = viewRight;
        }
        return view_temp;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
