/*
 * Carries a payment authorization string and a VIP expiry timestamp, as a plain holder with
 * getters and setters.
 */
package com.belneto.pixiaomao.bean;

public class AlipayBean {

    private String payAuth;
    private long vipExpireTime;

    public String getPayAuth() {
        return payAuth;
    }

    public void setPayAuth(String payAuth) {
        this.payAuth = payAuth;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}
