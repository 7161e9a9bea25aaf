/*
 * Stand-in for OkGo 3's Progress: how far an upload is.
 */
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
    public float fraction;
    public long speed;
}
