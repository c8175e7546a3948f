/*
 * Holds an image int and a title string with plain getters and setters; imageId is 0 and titleText
 * is null until set.
 */
package com.example.shaozhike.pettraining.Model;

public class SettingBean {
    private int  imageId;
    private String  titleText;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
