/*
 * Cat page whose entire view is a CatVoiceToWordsView built in code.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.ui.CatVoiceToWordsView;

/**
 * 猫主子界面：页面就是CatVoiceToWordsView（它自己加载view_cat_voice_to_words）
 */
public class CatVoiceToWordsFragment extends BaseFragment {

    private CatVoiceToWordsView catVoiceToWordsView;

    /**
     * Overriding the base onCreateView skips its inflate, initData and startLoad steps, so mView
     * stays null and the base findViewById would throw here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        catVoiceToWordsView = new CatVoiceToWordsView(context);
        return catVoiceToWordsView;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_cat_voice_to_words;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {

    }

    /**
     * A new view is created on each onCreateView, and this releases the current one when the
     * fragment's view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        catVoiceToWordsView.onDestroy();
    }
}
