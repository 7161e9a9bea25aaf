/*
 * Holds one watch-history record as plain mutable fields with a getter and setter each, and does
 * no validation or conversion. The integer identifiers default to 0 and the two strings to null
 * until set, so a partly filled record cannot be told apart from one whose identifiers really are
 * 0.
 */
package com.belneto.pixiaomao.bean;

public class WatchHisBean {

    private int historyId;
    private int userId;
    private int playType;
    private int seriesId;
    private int albumId;
    private int playlistId;
    private int episodeId;
    private String episodeName;
    private String episodeImages;
    /**
     * The only long field; every other numeric field is an int, and nothing here converts between
     * them.
     */
    private long playTime;
    /**
     * Stored as given by the caller, with no range check against any bound.
     */
    private int playProgress;

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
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

    public String getEpisodeImages() {
        return episodeImages;
    }

    public void setEpisodeImages(String episodeImages) {
        this.episodeImages = episodeImages;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }
}
