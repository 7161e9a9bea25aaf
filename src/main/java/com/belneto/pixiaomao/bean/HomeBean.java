/*
 * Represents one template section with an id, a type, a title and a list of ConfsBean entries.
 * Implementing MultiItemEntity lets a BaseQuickAdapter multi-type adapter choose each section's
 * layout from getItemType, which returns tpType, so the view type equals tpType.
 */
package com.belneto.pixiaomao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeBean implements MultiItemEntity {

    private int templateId;
    private int tpType;
    private String tpTitle;
    /**
     * May be null; no default list is created.
     */
    private List<ConfsBean> confs;

    /**
     * Returns tpType directly. For example, a section with tpType 3 is bound with whatever layout
     * the adapter registered for type 3.
     */
    @Override
    public int getItemType() {
        return tpType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getTpType() {
        return tpType;
    }

    public void setTpType(int tpType) {
        this.tpType = tpType;
    }

    public String getTpTitle() {
        return tpTitle;
    }

    public void setTpTitle(String tpTitle) {
        this.tpTitle = tpTitle;
    }

    public List<ConfsBean> getConfs() {
        return confs;
    }

    public void setConfs(List<ConfsBean> confs) {
        this.confs = confs;
    }

    /**
     * One configured entry inside a section. Its templateId repeats the parent's, so the entry can
     * be related back to its section on its own.
     */
    public static class ConfsBean {

        private int confId;
        private int templateId;
        /**
         * openType and openId are stored exactly as given; any action on them is decided by
         * callers.
         */
        private int openType;
        private int openId;
        private int tagId;
        private String showImage;
        private String showTitle;
        private String childTitle;

        public int getConfId() {
            return confId;
        }

        public void setConfId(int confId) {
            this.confId = confId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public int getOpenId() {
            return openId;
        }

        public void setOpenId(int openId) {
            this.openId = openId;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public String getChildTitle() {
            return childTitle;
        }

        public void setChildTitle(String childTitle) {
            this.childTitle = childTitle;
        }
    }
}
