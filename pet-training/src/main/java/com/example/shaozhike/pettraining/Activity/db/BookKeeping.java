/*
 * Realm model of one expense row. Realm stores each field as a column, and other code reads and
 * writes the row through the getters and setters. Only id, type, date, price and description can
 * be read back here; status, creatTime and updateTime have setters alone.
 */
package com.example.shaozhike.pettraining.Activity.db;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One expense record of the bookkeeping.
 */
public class BookKeeping extends RealmObject {

    /**
     * Realm keeps this key unique but does not generate it, so the caller must pick a new id for
     * each record.
     */
    @PrimaryKey
    private int id;
    // index into Constants.bookkeepingItems
    private int consumptionType;
    private Date consumptionDate;
    private float price;
    private String description;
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

    public int getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(int consumptionType) {
        this.consumptionType = consumptionType;
    }

    public Date getConsumptionDate() {
        return consumptionDate;
    }

    public void setConsumptionDate(Date consumptionDate) {
        this.consumptionDate = consumptionDate;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
