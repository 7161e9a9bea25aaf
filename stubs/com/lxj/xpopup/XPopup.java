// Stand-in for XPopup's entry point: XPopup.Builder takes the options the app sets and hands them to the popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        // Popups appear and go without animation
        public Builder customAnimator(PopupAnimator animator) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setAutoOpenSoftInput(autoOpenSoftInput);
            return popupView;
        }
    }
}
