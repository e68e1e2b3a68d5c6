/*
 * Holds a list of ActivityEntity items read from a response.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ActivityListEntity {

  public List<ActivityEntity> list;
}
