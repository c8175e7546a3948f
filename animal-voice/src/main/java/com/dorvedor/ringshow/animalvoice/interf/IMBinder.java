/*
 * Contract that the binders of both sound services implement, so a bound client can start playback
 * by recording length.
 */
package com.dorvedor.ringshow.animalvoice.interf;

public interface IMBinder {
    /**
     * 按录音时长播放随机声音
     */
    void startVoice(long recorderTime);
}
