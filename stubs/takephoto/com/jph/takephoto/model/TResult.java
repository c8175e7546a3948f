/*
 * Stand-in for com.jph.takephoto.model.TResult of TakePhoto, which no registry serves.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
