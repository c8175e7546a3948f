/*
 * Int message ids 1 to 6 plus two string keys; as interface fields they are implicitly public,
 * static and final.
 */
package com.example.shaozhike.pettraining.Service;

/**
 * 类作用：消息的编号定义
 */
public interface Constants {
    // 定义的消息id
    int MESSAGE_STATE_CHANGE = 1;// 1代表状态改变了
    int MESSAGE_READ = 2;// 2代表读取数据了
    int MESSAGE_WRITE = 3;// 3代表写入数据了
    int MESSAGE_DEVICE_NAME = 4;// 4代表读取到了设备的名字
    int MESSAGE_TOAST = 5;
    int MESSAGE_NUM = 6;

    // key
    String DEVICE_NAME = "device_name";
    String TOAST = "toast";
}
