/*
 * Holds a list of DataEntity records.
 */
package com.dratenia.android.entity;

import java.util.List;

public class MyDataResult {

  public List<DataEntity> list;

}
