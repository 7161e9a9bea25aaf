/*
 * Plain data holder for one album: ids, title, image, explanatory text, and nested lists of
 * TagBean and EpisodeBean. It carries no logic, and each getter returns its field as stored.
 */
package com.belneto.pixiaomao.bean;

import java.util.List;

public class AlbumBean {

    private int albumId;
    private int seriesId;
    private String albumTitle;
    private String albumImage;
    private String albumExplain;
    /**
     * The two list getters return the stored list reference, so a caller that modifies the list
     * changes this bean. Both lists stay null until they are set.
     */
    private List<TagBean> tags;
    private List<EpisodeBean> episodes;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public String getAlbumExplain() {
        return albumExplain;
    }

    public void setAlbumExplain(String albumExplain) {
        this.albumExplain = albumExplain;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public List<EpisodeBean> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<EpisodeBean> episodes) {
        this.episodes = episodes;
    }
}
