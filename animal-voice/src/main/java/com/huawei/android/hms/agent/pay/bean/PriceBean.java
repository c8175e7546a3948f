/*
 * Gson fills the fields by name from one platform's price object. Month, season and year are the
 * amounts charged, the *OriginalPrice fields are shown struck through, and absent fields stay 0.0.
 */
package com.huawei.android.hms.agent.pay.bean;

/**
 * 价格表中一个平台的会员价格（元）
 */
public class PriceBean {

    private double month;
    private double season;
    private double year;
    private double monthOriginalPrice;
    private double seasonOriginalPrice;
    private double yearOriginalPrice;

    public double getMonth() {
        return month;
    }

    public double getSeason() {
        return season;
    }

    public double getYear() {
        return year;
    }

    public double getMonthOriginalPrice() {
        return monthOriginalPrice;
    }

    public double getSeasonOriginalPrice() {
        return seasonOriginalPrice;
    }

    public double getYearOriginalPrice() {
        return yearOriginalPrice;
    }
}
