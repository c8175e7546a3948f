/*
 * Realm model of one dog breed name used by breed search. With no @PrimaryKey, Realm lets rows
 * share an id, so id is plain data here. initials, status and both timestamps can be written but
 * not read back through this class.
 */
package com.example.shaozhike.pettraining.Activity.db;

import java.util.Date;

import io.realm.RealmObject;

/**
 * Dog breed of the dictionary that search looks in (seeded from MyApplication.dogsTypeBean).
 */
public class Dogs extends RealmObject {

    private int id;
    private String name;
    private String initials;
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

    public void setInitials(String initials) {
        this.initials = initials;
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
