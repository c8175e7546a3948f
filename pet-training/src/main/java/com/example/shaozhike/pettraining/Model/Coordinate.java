/*
 * Serializable record of a point with float x and y, a touch flag, a string close marker and a
 * device string. Each constructor sets one group of fields (the device, x and y, or the touch
 * flag) and leaves the rest at 0, false or null; the no-argument one sets none. Every field is a
 * primitive or a String, so the whole object serializes. The touch flag is read with getIsTouch
 * and written with setTouch.
 */
package com.example.shaozhike.pettraining.Model;

import java.io.Serializable;

/**
 * 功能描述:位置坐标
 */

public class Coordinate implements Serializable {
    private float x;
    private float y;
    private boolean isTouch;
    private String isClose;

    public boolean getIsTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    private String Device;

    public Coordinate(String device) {
        Device = device;
    }

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Coordinate(boolean isTouch){
        this.isTouch=isTouch;
    }
    public Coordinate() {
        super();
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {

        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {

        this.y = y;
    }

}
