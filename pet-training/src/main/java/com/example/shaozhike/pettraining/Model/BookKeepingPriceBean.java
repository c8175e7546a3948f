/*
 * Plain in-memory row of the bookkeeping list, not a Realm object, so building or changing one
 * writes nothing to the database. A record row mirrors the BookKeeping fields of the same names.
 */
package com.example.shaozhike.pettraining.Model;

import java.util.Date;

/**
 * One row of the bookkeeping list: a day header (type 1, price = the day's total) or a record (type 0).
 */
public class BookKeepingPriceBean {

    private int type;
    private Date consumptionDate;
    /**
     * For a day header this holds the sum of that day's record prices; for example, records of
     * 12.5 and 30 give 42.5.
     */
    private float price;
    private int id;
    private String description;
    private int consumptionType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(int consumptionType) {
        this.consumptionType = consumptionType;
    }
}
