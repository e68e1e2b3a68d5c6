package com.dratenia.android.entity;

public class SearchEntity {


    /**
     * id : 1
     * name : 活动
     * src : image/pc/zh_img/home/list.png
     * type : 类型：1-天体目标2-大视场专场3-公益活动4-课程专场5-天文知识6-天文新闻7-观测环境8-天文台9-望远镜10-交易10天象
     */

    public int id;
    public String name;
    public String src;
    public int type;

}
