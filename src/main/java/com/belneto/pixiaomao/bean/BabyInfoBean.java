/*
 * Holds a child's profile: an int gender code, a nickname, and a birthday kept as a long. It has
 * only accessors and no validation.
 */
package com.belneto.pixiaomao.bean;

public class BabyInfoBean {

    private int gender;
    private String nickname;
    private long birthday;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
