// Stand-in for AlivcPlayerExpand's AliyunMediaMode: whether the player shows the video or only plays the sound.
package com.aliyun.player.alivcplayerexpand.util;

public enum AliyunMediaMode {
    Video, Music
}
