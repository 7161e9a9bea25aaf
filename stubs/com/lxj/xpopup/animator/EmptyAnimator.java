// Stand-in for XPopup's EmptyAnimator: no animation.
package com.lxj.xpopup.animator;

public class EmptyAnimator extends PopupAnimator {
}
