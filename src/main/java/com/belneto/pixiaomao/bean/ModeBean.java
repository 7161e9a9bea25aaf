/*
 * Holds playback mode settings and position: an album or playlist id, the current episode id and
 * name, play counts, mode, progress, play type, a model id and a user id. There are two
 * constructors: an empty one, and one that sets only the mode and the two counts.
 */
package com.belneto.pixiaomao.bean;

public class ModeBean {

    /**
     * One id field is used whether the source is an album or a playlist, and nothing here records
     * which one it is.
     */
    private int albumorplaylistid;
    private int episodeId;
    private String episodeName;
    private int playCount;
    private int playEpisodeCount;
    private int playMode;
    private int playProgress;
    private int playType;
    private int smodelId;
    private int userId;

    public ModeBean() {
    }

    /**
     * The argument order is playMode, playEpisodeCount, playCount, which differs from the
     * assignment order below. For example, new ModeBean(2, 5, 3) gives playMode 2,
     * playEpisodeCount 5 and playCount 3, with every other field 0 or null.
     */
    public ModeBean(int playMode, int playEpisodeCount, int playCount) {
        this.playCount = playCount;
        this.playEpisodeCount = playEpisodeCount;
        this.playMode = playMode;
    }

    public int getAlbumorplaylistid() {
        return albumorplaylistid;
    }

    public void setAlbumorplaylistid(int albumorplaylistid) {
        this.albumorplaylistid = albumorplaylistid;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPlayEpisodeCount() {
        return playEpisodeCount;
    }

    public void setPlayEpisodeCount(int playEpisodeCount) {
        this.playEpisodeCount = playEpisodeCount;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSmodelId() {
        return smodelId;
    }

    public void setSmodelId(int smodelId) {
        this.smodelId = smodelId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
