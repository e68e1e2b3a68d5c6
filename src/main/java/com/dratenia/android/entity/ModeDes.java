package com.dratenia.android.entity;

public class ModeDes {
    /**
     * normal : 描述
     * normal_enable : 1 是否开启普通模式0：否；1：是
     * major : 描述
     * major_enable : 0 是否开启重大模式0：否；1：是
     */

    public String normal;
    public int normal_enable;
    public String major;
    public int major_enable;
}
