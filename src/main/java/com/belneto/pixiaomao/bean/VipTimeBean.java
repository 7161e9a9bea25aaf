/*
 * Holds two integer warning values, one for a paid period and one for a trial period, with plain
 * getters and setters and no unit or range enforced.
 */
package com.belneto.pixiaomao.bean;

public class VipTimeBean {

    private int payExpireWarn;
    private int trialExpireWarn;

    public int getPayExpireWarn() {
        return payExpireWarn;
    }

    public void setPayExpireWarn(int payExpireWarn) {
        this.payExpireWarn = payExpireWarn;
    }

    public int getTrialExpireWarn() {
        return trialExpireWarn;
    }

    public void setTrialExpireWarn(int trialExpireWarn) {
        this.trialExpireWarn = trialExpireWarn;
    }
}
