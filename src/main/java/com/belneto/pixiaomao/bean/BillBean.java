/*
 * Holds one playlist: its ids, name, image, author, explanation, create and update times, a like
 * flag and its list of EpisodeBean entries. The subtitle can be stored under either child_title or
 * childTitle, and getSub merges the two by preferring child_title.
 */
package com.belneto.pixiaomao.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class BillBean {

    /**
     * An integer flag rather than a boolean; this class does not interpret its values.
     */
    private int isLike;
    private int playlistId;
    private int categoryId;
    private String plName;
    private String plImage;
    private String plAuthor;
    private String plExplain;
    private long createTime;
    private long updateTime;
    /**
     * Kept as a separate field from childTitle, and neither is derived from the other.
     */
    private String child_title;
    private String childTitle;
    /**
     * May be null until it is set; no getter here creates a default list.
     */
    private List<EpisodeBean> episodes;

    public List<EpisodeBean> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<EpisodeBean> episodes) {
        this.episodes = episodes;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPlName() {
        return plName;
    }

    public void setPlName(String plName) {
        this.plName = plName;
    }

    public String getPlImage() {
        return plImage;
    }

    public void setPlImage(String plImage) {
        this.plImage = plImage;
    }

    public String getPlAuthor() {
        return plAuthor;
    }

    public void setPlAuthor(String plAuthor) {
        this.plAuthor = plAuthor;
    }

    public String getPlExplain() {
        return plExplain;
    }

    public void setPlExplain(String plExplain) {
        this.plExplain = plExplain;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getChild_title() {
        return child_title;
    }

    public void setChild_title(String child_title) {
        this.child_title = child_title;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    /**
     * Returns child_title when it is neither null nor empty, otherwise childTitle, which may
     * itself be null. For example, with child_title "" and childTitle "B" the result is "B".
     */
    public String getSub() {
        if (!StringUtils.isEmpty(child_title)) {
            return child_title;
        }
        return childTitle;
    }
}
