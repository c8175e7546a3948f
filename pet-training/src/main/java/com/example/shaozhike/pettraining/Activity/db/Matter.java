/*
 * Realm model of a pet plan keyed by id, with a start and end time, a completion flag and reminder
 * settings. Title, pet name, times, completion and interval have getters and setters; isRemind,
 * status and both timestamps are set only.
 */
package com.example.shaozhike.pettraining.Activity.db;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A pet plan (to-do); its reminder fires timeInterval minutes before startTime when isRemind is 1.
 */
public class Matter extends RealmObject {

    /**
     * Realm keeps this key unique but does not generate it, so each new plan needs an id chosen by
     * the caller.
     */
    @PrimaryKey
    private int id;
    private String matterTitle;
    // name of the pet
    private String description;
    private Date endTime;
    // 1 completed, 2 in progress
    private int isComplete;
    /**
     * A value of 1 switches the reminder on, per the class comment; this class has no getter for
     * it.
     */
    private int isRemind;
    private Date startTime;
    /**
     * Counted in minutes: a plan starting at 10:00 with 15 here reminds at 9:45.
     */
    private int timeInterval;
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

    public String getMatterTitle() {
        return matterTitle;
    }

    public void setMatterTitle(String matterTitle) {
        this.matterTitle = matterTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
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
