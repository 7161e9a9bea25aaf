/*
 * Holds the logged-in user's data. CacheHelper stores the whole object as JSON and reads it back,
 * falling back to empty strings when userId or token is missing.
 */
package com.belneto.pixiaomao.bean;

public class UserBean {

    private String userId;
    private String token;
    private String phone;
    /**
     * The types are mixed: isFirstLogin and birthday are strings, while isVipRenew and isVip are
     * ints, so callers must compare each by its own type.
     */
    private String isFirstLogin;
    private int isVipRenew;
    private String birthday;
    private int isVip;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getIsVipRenew() {
        return isVipRenew;
    }

    public void setIsVipRenew(int isVipRenew) {
        this.isVipRenew = isVipRenew;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
