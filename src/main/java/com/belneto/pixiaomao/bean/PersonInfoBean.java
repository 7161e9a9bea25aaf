/*
 * Wrapper whose only content is the static nested DataBean, which carries a user's head image,
 * nickname, phone, a VIP indicator and its expiry time.
 */
package com.belneto.pixiaomao.bean;

public class PersonInfoBean {

    /**
     * Because the class is static, a DataBean can be created without an enclosing PersonInfoBean
     * instance.
     */
    public static class DataBean {

        private String headImage;
        private String nickname;
        private String phone;
        /**
         * isVip is held as an int rather than a boolean, and vipExpireTime is held as a long.
         */
        private int isVip;
        private long vipExpireTime;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public long getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(long vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }
    }
}
