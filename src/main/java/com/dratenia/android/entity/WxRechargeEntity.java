/*
 * Gson maps the JSON key "package" into packageValue. Every other field takes its JSON key from
 * its own name, and all values are strings.
 */
package com.dratenia.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数, 用来构造 PayReq
 */
public class WxRechargeEntity {

  public String appid;
  public String partnerid;
  public String prepayid;
  /**
   * package 是Java关键字
   */
  @SerializedName("package")
  public String packageValue;
  public String noncestr;
  public String timestamp;
  public String sign;
}
