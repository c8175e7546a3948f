/*
 * Holds one goods item for the shop list: its group title, name, image URL, price, item URL and
 * grid column. Only the column has a setter.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.been;

/**
 * 一件商品，来自assets中的"商品"文件
 */
public class GoodDetail {

    private String title;   //所属分组标题
    private String name;
    private String imagUrl;
    private String price;
    private String url;     //商品地址
    /**
     * Stays 0 until setIsRight is called.
     */
    private int isRight;    //所在列：1 左列，2 右列

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }
}
