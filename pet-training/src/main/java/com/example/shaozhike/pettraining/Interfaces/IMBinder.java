/*
 * Playback contract that both services' binders implement: startVoice takes a long time value and
 * stopVoice ends playback.
 */
package com.example.shaozhike.pettraining.Interfaces;

/**
 * 接口作用：Binder与Activity交互中数据处理
 */
public interface IMBinder {
    void startVoice(long time);
    void stopVoice();
}
