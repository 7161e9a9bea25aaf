/*
 * Models a response envelope: a numeric code, a message and a DataBean payload describing a
 * playlist and its episodes. DataBean nests one EpisodesBean per episode, so callers reach an
 * episode through getData().getEpisodes(). Every member is a plain accessor with no validation, so
 * null data or a null episode list passes straight through to callers.
 */
package com.belneto.pixiaomao.bean;

import java.util.List;

/**
 * Only code, data and msg live at this outer level; everything specific to the playlist sits in
 * DataBean.
 */
public class BroadCastDetailsBean {

    /**
     * Status value of the response. This class does not check it, so callers decide whether data
     * is usable for a given code.
     */
    private int code;
    /**
     * Null when the payload is absent, and getData returns it as it is.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its fields match
     * BillBean's, except that it has no subtitle fields and updateTime is untyped.
     */
    public static class DataBean {

        private int isLike;
        private int playlistId;
        private int categoryId;
        private String plName;
        private String plImage;
        private String plAuthor;
        private String plExplain;
        private long createTime;
        /**
         * Declared as Object, unlike the long createTime, so its runtime type depends on whatever
         * sets it and callers must check it before casting.
         */
        private Object updateTime;
        /**
         * Holds EpisodesBean rather than EpisodeBean. The two are different types, so these items
         * cannot be passed where EpisodeBean is required without copying fields across.
         */
        private List<EpisodesBean> episodes;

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

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public List<EpisodesBean> getEpisodes() {
            return episodes;
        }

        public void setEpisodes(List<EpisodesBean> episodes) {
            this.episodes = episodes;
        }

        /**
         * Carries the episode's ids, name, images, audio and video source fields, video quality,
         * video id and play duration. Compared with EpisodeBean, it lacks isTrial, resourceType,
         * albumTitle, aliAudioId and the checked selection flag.
         */
        public static class EpisodesBean {

            private int albumId;
            private int episodeId;
            private int seriesId;
            private String episodeName;
            private String episodeImages;
            private String audioUrl;
            private String videoBaseUrl;
            private String videoQuality;
            private String aliVideoId;
            /**
             * Integer duration; this class states no unit for it.
             */
            private int playDuration;

            /**
             * The accessors are declared in a different order from the fields (episodeId and
             * seriesId come before albumId), which has no effect on behaviour.
             */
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
        }
    }
}
