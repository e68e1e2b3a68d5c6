/*
 * Holds a code that is set once when the event is created and exposed only through getCode.
 */
package com.dratenia.android.event;

/**
 * EventBus事件: 微信授权登录的code
 */
public class WxLoginEvent {

    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
