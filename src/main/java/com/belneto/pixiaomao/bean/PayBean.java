/*
 * Holds the string fields of a payment order, each named after the JSON key it maps to. All values
 * are strings, including timestamp, and nothing is validated.
 */
package com.belneto.pixiaomao.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PayBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    /**
     * package is a Java keyword, so the field is named packageX and fastjson's JSONField maps it
     * to and from the JSON key package. Renaming or removing the annotation breaks that mapping.
     */
    @JSONField(name = "package")
    private String packageX;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
