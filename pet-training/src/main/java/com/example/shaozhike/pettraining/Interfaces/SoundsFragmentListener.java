/*
 * Callback that reports a click on the item at a given position.
 */
package com.example.shaozhike.pettraining.Interfaces;

public interface SoundsFragmentListener {
    void onClickItem(int position);
}
