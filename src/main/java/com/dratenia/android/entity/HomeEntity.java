/*
 * Holds the home screen data: banners, current orders, and lists of celestial bodies,
 * observatories and articles.
 */
package com.dratenia.android.entity;

import java.util.List;

public class HomeEntity {

  public List<BannerBean> banner;
  public List<OrderBean> order;
  public List<AsterEntity> celestial_body;
  public List<ObservatoryEntity> observatory;
  public List<InformationEntity> information;

  /**
   * A banner carries an image src and the url of the page it opens.
   */
  public static class BannerBean {

    /**
     * url : 专场页地址 src : image/pc/zh_img/home/list.png
     */

    public String url;
    public String src;
  }

  public static class OrderBean {

    /**
     * id : 订单id status : 1-待入禾，2-导星中，3-拍摄中，4-取消订单，5-等待取景，6-拍摄完成..... status_name :
     * 待入禾...... target_src : image/pc/zh_img/home/list.png target_name : 牛郎星 view_time : 2-09
     * 09:00:00 - 2-10 09:00:00
     */

    public int id;
    /**
     * Status codes follow the sample above, with status_name as the matching text to show.
     */
    public int status;
    public String status_name;
    public String target_src;
    public String target_name;
    public String view_time;
  }
}
