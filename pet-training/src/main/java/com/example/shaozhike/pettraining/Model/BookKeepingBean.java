/*
 * Holds a selection flag, an item int and two image ints named for on and off states, each with a
 * getter and setter. Nothing links or checks the fields; isSeclet starts false and the ints start
 * at 0.
 */
package com.example.shaozhike.pettraining.Model;

public class BookKeepingBean {

    private boolean isSeclet;
    private int bookkeepingItem;
    private int resIamgeOn;
    private int resImageOff;

    public boolean isSeclet() {
        return isSeclet;
    }

    public void setSeclet(boolean seclet) {
        isSeclet = seclet;
    }

    public int getBookkeepingItem() {
        return bookkeepingItem;
    }

    public void setBookkeepingItem(int bookkeepingItem) {
        this.bookkeepingItem = bookkeepingItem;
    }

    public int getResIamgeOn() {
        return resIamgeOn;
    }

    public void setResIamgeOn(int resIamgeOn) {
        this.resIamgeOn = resIamgeOn;
    }

    public int getResImageOff() {
        return resImageOff;
    }

    public void setResImageOff(int resImageOff) {
        this.resImageOff = resImageOff;
    }
}
