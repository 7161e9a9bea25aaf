/*
 * Holds a series' id, title and image. AllSeriesAdapter writes the title into a row and passes the
 * image value to GlideImgManager for loading.
 */
package com.belneto.pixiaomao.bean;

public class SeriesBean {

    private int seriesId;
    private String serTitle;
    private String serImage;

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getSerTitle() {
        return serTitle;
    }

    public void setSerTitle(String serTitle) {
        this.serTitle = serTitle;
    }

    public String getSerImage() {
        return serImage;
    }

    public void setSerImage(String serImage) {
        this.serImage = serImage;
    }
}
