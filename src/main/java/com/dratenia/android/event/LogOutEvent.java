package com.dratenia.android.event;

/**
 * EventBus事件: 退出登录
 */
public class LogOutEvent {
}
