/*
 * Holds the voice, picture and name resource-ID arrays for one category of animals as plain
 * fields.
 */
package com.dorvedor.ringshow.animalvoice.bean;

/**
 * 一类动物的声音、图片、名字资源ID
 */
public class AnimalResourceBean {

    /**
     * The setters store array references without copying, so later changes to a caller's array are
     * visible through the getters.
     */
    private int[] voiceData;
    private int[] picData;
    private int[] nameData;

    public int[] getVoiceData() {
        return voiceData;
    }

    public void setVoiceData(int[] voiceData) {
        this.voiceData = voiceData;
    }

    public int[] getPicData() {
        return picData;
    }

    public void setPicData(int[] picData) {
        this.picData = picData;
    }

    public int[] getNameData() {
        return nameData;
    }

    public void setNameData(int[] nameData) {
        this.nameData = nameData;
    }
}
