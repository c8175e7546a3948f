/*
 * Callback that passes a clicked group index and item index to the implementer.
 */
package com.dorvedor.ringshow.animalvoice.interf;

public interface PlayVoiceListener {
    /**
     * 监听各个的点击事件用来事件图片按钮相应的声音
     */
    void voiceClick(int groupType, int itemType);
}
