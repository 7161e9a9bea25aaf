/*
 * Stand-in for MobSDK: the privacy-policy consent needs nothing here.
 */
package com.mob;

public class MobSDK {

    /**
     * Empty here; MobSDK itself records the consent.
     */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
