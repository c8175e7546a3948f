/*
 * Callback pair that reports either an item click or an edit click, each by position.
 */
package com.example.shaozhike.pettraining.Interfaces;

public interface WhistleFragmentListener {
    void onClickItem(int position);
    void onClickEdit(int position);
}
