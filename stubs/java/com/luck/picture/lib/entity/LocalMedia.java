// Stand-in for PictureSelector 2.x (not served): one picked media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path, compressPath, cutPath, pictureType;
    private int mimeType;
    private long duration;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        compressed = compressPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return false; // this stand-in never crops
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Always 0 in this stub, which never sets it; the library fills it in for video and audio.
     */
    public long getDuration() {
        return duration;
    }
}
