/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView, which no
 * registry serves. Gets the picker's custom layout to wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
