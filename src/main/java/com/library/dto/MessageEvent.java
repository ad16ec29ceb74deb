package com.library.dto;

/**
 * An EventBus event: a number saying what happened, and an optional payload that goes with it.
 * BasicActivity and BasicFragment hand every posted MessageEvent to onEventComing.
 */
public class MessageEvent<T> {
    private int eventCode;
    private T data;

    public MessageEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public MessageEvent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
