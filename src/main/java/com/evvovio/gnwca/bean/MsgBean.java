/*
 * Holds one push message: its numeric id and its text content.
 */
package com.evvovio.gnwca.bean;

/**
 * One push message.
 */
public class MsgBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
