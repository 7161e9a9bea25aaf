// Stand-in for the Aliyun player's VidAuth: the video id and play auth of an on-demand source.
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String playAuth;
    private String region;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
