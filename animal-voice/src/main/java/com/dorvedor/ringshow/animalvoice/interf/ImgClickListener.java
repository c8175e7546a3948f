/*
 * Callback that delivers an image click as two ints, a type and a number.
 */
package com.dorvedor.ringshow.animalvoice.interf;

/**
 * 首页先中的Image图片点击
 */
public interface ImgClickListener {

    void click(int type, int num);
}
