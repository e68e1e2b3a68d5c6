/*
 * Holds a code that is set once in the constructor and read through getCode.
 */
package com.dratenia.android.event;

/**
 * EventBus事件: 绑定微信的授权code
 */
public class BindWxEvent {

    private String code;

    public BindWxEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
