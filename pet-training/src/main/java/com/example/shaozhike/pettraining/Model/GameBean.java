/*
 * Holds a Vip flag and an image int with plain getters and setters; Vip stays false until it is
 * set.
 */
package com.example.shaozhike.pettraining.Model;

public class GameBean {
    private boolean Vip;
    private int imageid;

    public boolean isVip() {
        return Vip;
    }

    public void setVip(boolean vip) {
        Vip = vip;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

}
