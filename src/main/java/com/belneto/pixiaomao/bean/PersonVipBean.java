/*
 * Describes one purchasable package: its id, name, current and previous prices, and a check flag
 * for selection. The prices are strings, so any arithmetic on them needs parsing first.
 */
package com.belneto.pixiaomao.bean;

public class PersonVipBean {

    private int packageId;
    private String packageName;
    private String androidPrice;
    private String androidOldPrice;
    /**
     * check starts false; it is the one field that describes selection rather than the package
     * itself.
     */
    private boolean check;

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAndroidPrice() {
        return androidPrice;
    }

    public void setAndroidPrice(String androidPrice) {
        this.androidPrice = androidPrice;
    }

    public String getAndroidOldPrice() {
        return androidOldPrice;
    }

    public void setAndroidOldPrice(String androidOldPrice) {
        this.androidOldPrice = androidOldPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
