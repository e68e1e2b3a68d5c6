/*
 * Holds a code that is fixed at construction; subscribers read it through getCode.
 */
package com.dratenia.android.event;

/**
 * EventBus事件: 获取微信用户信息的授权code
 */
public class WxGetUserEvent {

    private String code;

    public WxGetUserEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
