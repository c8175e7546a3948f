/*
 * Callback that reports a click to its implementer as one int type code.
 */
package com.dorvedor.ringshow.animalvoice.interf;

public interface FlbuttonClickListener {
    /**
     * 监听悬浮球点击事件
     */
    void click(int type);
}
