/*
 * Holds a single playAuth string with a getter and a setter.
 */
package com.belneto.pixiaomao.bean;

public class AliAuthBean {

    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
