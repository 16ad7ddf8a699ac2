/*
 * message is fixed at construction; position starts at 0 and is set afterwards through
 * setPosition.
 */
package com.zalmetor.app.bean;

/**
 * Posted on EventBus: what happened, and at which row.
 */
public class MessageEvent {

    public final String message;
    public int position;

    public MessageEvent(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
