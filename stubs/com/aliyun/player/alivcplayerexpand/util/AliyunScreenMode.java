// Stand-in for AlivcPlayerExpand's AliyunScreenMode: the player in its own frame or over the whole window.
package com.aliyun.player.alivcplayerexpand.util;

public enum AliyunScreenMode {
    Small, Full
}
