package com.dratenia.android.entity;

import java.util.List;

/**
 * Holds search hits grouped into four lists, one per kind of result, each of SearchEntity.
 */
public class SearchResult {

  public List<SearchEntity> celestial_body;
  public List<SearchEntity> observatory;
  public List<SearchEntity> activity;
  public List<SearchEntity> information;
}
