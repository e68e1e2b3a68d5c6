package com.dratenia.android.event;

/**
 * EventBus事件: 用户资料有变化, 重新获取
 */
public class UpDataUserEvent {
}
