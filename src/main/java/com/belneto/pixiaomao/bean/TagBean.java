/*
 * Pairs a numeric tagId with its tagName; AlbumBean keeps a list of these.
 */
package com.belneto.pixiaomao.bean;

public class TagBean {

    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
