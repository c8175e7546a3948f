/*
 * Stand-in for com.contrarywind.listener.OnItemSelectedListener of the WheelView library (brought by
 * Android-PickerView), which no registry serves. Told the index a wheel settled on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
