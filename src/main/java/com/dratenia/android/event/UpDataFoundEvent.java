package com.dratenia.android.event;

/**
 * EventBus事件: 发现(动态)有变化, 刷新列表
 */
public class UpDataFoundEvent {
}
