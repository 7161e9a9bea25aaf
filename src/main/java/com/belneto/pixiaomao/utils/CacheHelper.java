/*
 * Persists session data and settings in the default SharedPreferences store through SPUtils. The
 * user and the mode are stored as JSON through JsonHelper, the flags as booleans, and a device id
 * is created once. The token and user id are read from the stored user on each call rather than
 * kept in memory.
 */
package com.belneto.pixiaomao.utils;

import com.belneto.pixiaomao.bean.ModeBean;
import com.belneto.pixiaomao.bean.UserBean;
import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

public class CacheHelper {

    private static final String USER = "user";
    private static final String EQ_NUMBER = "eqNumber";
    private static final String MODE = "mode";
    private static final String AUTO_PAY = "autoPay";
    private static final String TIME_OUT_INFO = "timeOutInfo";

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * 设备号，第一次取时生成并保存
     */
    public static String getEqNumber() {
        String eqNumber = sp().getString(EQ_NUMBER);
        // When nothing is stored, a random UUID with its four dashes removed (36 characters down
        // to 32) is saved, so later calls return that same id.
        if (eqNumber.isEmpty()) {
            eqNumber = UUID.randomUUID().toString().replace("-", "");
            sp().put(EQ_NUMBER, eqNumber);
        }
        return eqNumber;
    }

    public static void saveUser(UserBean user) {
        sp().put(USER, JsonHelper.toJson(user));
    }

    public static UserBean getUser() {
        return JsonHelper.parseObject(sp().getString(USER), UserBean.class);
    }

    public static String getToken() {
        UserBean user = getUser();
        // Returns an empty string, never null, when no user is stored, when the JSON fails to
        // parse, or when the token is missing.
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public static String getUserId() {
        UserBean user = getUser();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    public static void logout() {
        // Only the user and mode entries are dropped; the device id and the two boolean flags
        // survive logout.
        sp().remove(USER);
        sp().remove(MODE);
    }

    /**
     * 学习模式，未开启时为null
     */
    public static ModeBean getMode() {
        return JsonHelper.parseObject(sp().getString(MODE), ModeBean.class);
    }

    public static void saveMode(ModeBean mode) {
        sp().put(MODE, JsonHelper.toJson(mode));
    }

    public static void clearMode() {
        sp().remove(MODE);
    }

    public static void saveAutoPay(boolean autoPay) {
        sp().put(AUTO_PAY, autoPay);
    }

    public static boolean getAutoPay() {
        return sp().getBoolean(AUTO_PAY);
    }

    public static void saveTimeOutInfo(boolean timeOutInfo) {
        sp().put(TIME_OUT_INFO, timeOutInfo);
    }

    public static boolean getTimeOutInfo() {
        return sp().getBoolean(TIME_OUT_INFO);
    }
}
