package com.dratenia.android.event;

/**
 * EventBus事件: 资讯详情已更新(点赞/评论等), 列表可刷新
 */
public class RefreshInformationEvent {
}
