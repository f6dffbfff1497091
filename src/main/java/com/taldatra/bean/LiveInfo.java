package com.taldatra.bean;

/**
 * The live broadcast: liveStatus 0 while it is on air, the stream to play and its cover image.
 */
public class LiveInfo {

    private int liveStatus;
    private String videoUrl;
    private String imgUrl;

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
