package com.dratenia.android.entity;

import java.util.List;

public class PublishDetailEntity {

    /**
     * id : 1
     * nickname : 昵称
     * headimg : image/pc/zh_img/home/list.png
     * content : 内容
     * image : ["/pc/a.jpg"]
     * video : watch/2021/018/1111111111.mp4
     * time : 4天前
     * liked : 0:未点赞 1:已点赞
     * like_total : 点赞总数
     * comment_total : 评论总数
     * comment_list : 评论列表
     */

    public int id;
    public String nickname;
    public String headimg;
    public String content;
    public String video;
    public String time;
    public int like_total;
    public int liked;
    public int comment_total;
    public List<String> image;
    /**
     * Replies reuse ReplayEntity.
     */
    public List<ReplayEntity> comment_list;

}
