package com.dratenia.android.entity;

/**
 * majorTarget 的结果. 现有代码不读取任何字段.
 */
public class TargetResult {
}
