/*
 * Groups a list of SeriesBean and a list of AlbumBean. Both lists are null until set and are
 * returned as stored, not copied.
 */
package com.belneto.pixiaomao.bean;

import java.util.List;

public class ResultBean {

    private List<SeriesBean> series;
    private List<AlbumBean> albums;

    public List<SeriesBean> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    public List<AlbumBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }
}
