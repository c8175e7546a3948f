/*
 * Shows the fragment_more layout, inflated without attaching it to the container, and has no other
 * behaviour.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.shaozhike.pettraining.R;

public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_more, container, false);
    }
}
