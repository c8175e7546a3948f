/*
 * Pairs an int message with a connection flag, both set by the constructor; only message has a
 * setter, and isConnect is a public field.
 */
package com.example.shaozhike.pettraining.Model;

public class MessageEvent {
    int message;
    public boolean isConnect;

    public MessageEvent(int message, boolean isConnect) {
        this.message = message;
        this.isConnect = isConnect;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
