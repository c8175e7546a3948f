/*
 * Stand-in for com.jph.takephoto.model.TImage of TakePhoto, which no registry serves.
 * A picture taken or picked, by its file path.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
