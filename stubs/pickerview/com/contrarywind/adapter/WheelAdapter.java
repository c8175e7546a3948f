/*
 * Stand-in for com.contrarywind.adapter.WheelAdapter of the WheelView library, which no registry
 * serves. The items of a wheel.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
