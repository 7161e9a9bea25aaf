// Stand-in for XPopup's PopupAnimator: the type a popup's show/dismiss animation is given as.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
