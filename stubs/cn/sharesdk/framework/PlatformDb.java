/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in user's id on the platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;

    public String getUserId() {
        return userId;
    }
}
