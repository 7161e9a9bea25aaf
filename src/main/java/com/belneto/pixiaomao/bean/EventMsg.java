/*
 * Immutable carrier that pairs a payload of any type with an int tag; there are no setters.
 */
package com.belneto.pixiaomao.bean;

public class EventMsg<T> {

    private T msg;
    private int tag;

    public EventMsg(T msg, int tag) {
        this.msg = msg;
        this.tag = tag;
    }

    public T getMsg() {
        return msg;
    }

    public int getTag() {
        return tag;
    }
}
