/*
 * Value posted on the event bus: an int code that tells receivers what happened, plus an optional
 * payload of any type. The payload stays null when the one-argument constructor is used, and
 * neither field has a setter.
 */
package com.lc.jingdiao.utils.eventbus;

/**
 * 事件总线传递的事件：事件码和可选数据
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
