/*
 * The total is held as a string and is not parsed into a number.
 */
package com.dratenia.android.entity;

/**
 * 预约总价(normalComputePrice / majorComputePrice)
 */
public class TotalPriceEntity {

  public String total_price;
}
