// Stand-in for AlivcPlayerExpand's TextureVideoViewOutlineProvider: rounds the corners of the player's frame.
package com.aliyun.player.alivcplayerexpand.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private float radius;

    public TextureVideoViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
