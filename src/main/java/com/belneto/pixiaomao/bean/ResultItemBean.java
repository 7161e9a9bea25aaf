/*
 * Wraps either a SeriesBean or an AlbumBean and tags which one it holds: the series constructor
 * sets type 1 and the album constructor sets type 2, leaving the other reference null. The setters
 * can change the tag or either reference independently.
 */
package com.belneto.pixiaomao.bean;

public class ResultItemBean {

    /**
     * 类型 1 剧集 2 专辑
     */
    private int type = 0;

    private SeriesBean series;
    private AlbumBean album;

    public ResultItemBean(SeriesBean series) {
        this.type = 1;
        this.series = series;
    }

    public ResultItemBean(AlbumBean album) {
        this.type = 2;
        this.album = album;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

}
