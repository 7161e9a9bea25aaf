/*
 * Holds a category id and name plus a mutable checked flag. The flag starts false and is the only
 * state here beyond an id and a name.
 */
package com.belneto.pixiaomao.bean;

public class HotWordBean {

    private int categoryId;
    private String cateName;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
