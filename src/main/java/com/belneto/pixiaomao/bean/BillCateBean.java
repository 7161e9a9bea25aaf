/*
 * Pairs a numeric categoryId with its display name cateName, with plain accessors and no other
 * behaviour.
 */
package com.belneto.pixiaomao.bean;

public class BillCateBean {

    private int categoryId;
    private String cateName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
