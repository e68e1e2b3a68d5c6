package com.dratenia.android.event;

/**
 * EventBus事件: 请求结束, 隐藏加载框
 */
public class HideLoadEvent {
}
