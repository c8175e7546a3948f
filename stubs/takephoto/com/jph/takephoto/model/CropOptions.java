/*
 * Stand-in for com.jph.takephoto.model.CropOptions of TakePhoto, which no registry serves.
 * The width:height shape the picture is cropped to.
 */
package com.jph.takephoto.model;

public class CropOptions {

    private int aspectX = 1;
    private int aspectY = 1;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
