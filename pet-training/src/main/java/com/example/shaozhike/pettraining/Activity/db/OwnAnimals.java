/*
 * Realm model of one of the user's pets, keyed by id. Name, sex, birthday, species, breed and
 * photo path can all be read and written; status and the two timestamps are set only.
 */
package com.example.shaozhike.pettraining.Activity.db;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One of the user's own pets.
 */
public class OwnAnimals extends RealmObject {

    /**
     * Realm keeps ids unique but does not assign them, so callers choose each one.
     */
    @PrimaryKey
    private int id;
    private String name;
    // 0 not given, 1 male, 2 female
    private int sex;
    /**
     * A birth date rather than an age, so any age shown has to be worked out from it against the
     * current date.
     */
    private Date birthdayTime;
    // 1 dog, 2 cat
    private int type;
    /**
     * Breed as free text, not an id into the Cats or Dogs tables.
     */
    private String variety;
    // photo path, "-1" for none
    private String image;
    // 1 in use, 0 deleted
    private int status;
    private Date creatTime;
    private Date updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Date getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(Date birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
