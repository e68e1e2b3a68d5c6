package com.dratenia.android.entity;

/**
 * Holds a single price value as a double.
 */
public class OrderPriceEntity {
    public double price;
}
