/*
 * Stand-in for ShareSDK's Platform (no real sign-in or sharing): showUser signs in at once with this
 * device's openid, share is reported done; each through one listener call, posted to the main thread.
 */
package cn.sharesdk.framework;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored in this stub. In ShareSDK, passing true makes sign-in skip the installed
     * client app and use the web page instead.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        final String openid = "wx-" + UUID.nameUUIDFromBytes(
                (Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT).getBytes());
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                db.userId = openid;
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", openid);
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * removeCookie is ignored in this stub. In ShareSDK, passing true also clears the cookies from
     * web sign-in.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
    }

    public void share(ShareParams sp) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    // what is shared is not sent anywhere
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
