package com.dratenia.android.event;

/**
 * EventBus事件: 未登录, 跳转登录页
 */
public class NotLoginEvent {
}
