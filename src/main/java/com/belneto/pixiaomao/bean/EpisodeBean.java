/*
 * Describes a single episode: series and album ids, display name and image, audio and video source
 * fields, duration, a trial flag, a resource type and an album title. It also carries a checked
 * flag that SeriesDetailAdapter reads in edit mode to pick the selected or unselected checkbox
 * image. The selection therefore lives on the item itself rather than in the adapter.
 */
package com.belneto.pixiaomao.bean;

public class EpisodeBean {

    /**
     * Ids of the episode, its series and its album; no relation between them is checked here.
     */
    private int episodeId;
    private int seriesId;
    private int albumId;
    private String episodeName;
    private String episodeImages;
    private String audioUrl;
    private String videoBaseUrl;
    private String videoQuality;
    private String aliVideoId;
    private int playDuration;
    /**
     * Integer flag; this class does not restrict it to particular values.
     */
    private int isTrial;
    /**
     * Initialized to 1, so an instance built through the implicit constructor reports 1 until
     * setResourceType changes it. Every other int field starts at 0.
     */
    private int resourceType=1;
    private String albumTitle;
    private String aliAudioId;
    /**
     * 是否被选中
     */
    private boolean checked;

    /**
     * Defaults to false. Changing it does not refresh any list by itself, so the owning adapter
     * must be notified before the checkbox redraws.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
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

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoBaseUrl() {
        return videoBaseUrl;
    }

    public void setVideoBaseUrl(String videoBaseUrl) {
        this.videoBaseUrl = videoBaseUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getAliVideoId() {
        return aliVideoId;
    }

    public void setAliVideoId(String aliVideoId) {
        this.aliVideoId = aliVideoId;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAliAudioId() {
        return aliAudioId;
    }

    public void setAliAudioId(String aliAudioId) {
        this.aliAudioId = aliAudioId;
    }
}
