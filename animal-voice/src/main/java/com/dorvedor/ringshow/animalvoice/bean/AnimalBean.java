/*
 * LitePal model for one favourited animal. Each instance maps to a table row, and its fields
 * become columns through DataSupport's save and query methods.
 */
package com.dorvedor.ringshow.animalvoice.bean;

import org.litepal.crud.DataSupport;

/**
 * 收藏的动物（LitePal表）
 */
public class AnimalBean extends DataSupport {

    /**
     * There is no setter for id; LitePal fills this column itself when the row is saved.
     */
    private long id;
    private String name;
    private int picResource;   //图片资源ID
    private int voiceResource; //声音资源ID
    private long time;         //收藏时间
    /**
     * Category number. The field comment gives a range of 1 to 6, but the setter does not check
     * it.
     */
    private int type;          //动物分类 1-6
    /**
     * Together with type, this locates the animal inside its category.
     */
    private int p;             //在分类中的位置

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicResource() {
        return picResource;
    }

    public void setPicResource(int picResource) {
        this.picResource = picResource;
    }

    public int getVoiceResource() {
        return voiceResource;
    }

    public void setVoiceResource(int voiceResource) {
        this.voiceResource = voiceResource;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
