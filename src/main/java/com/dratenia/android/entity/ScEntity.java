package com.dratenia.android.entity;

import java.util.List;

/**
 * Holds saved observatories and celestial bodies, with a time kept as a long.
 */
public class ScEntity {

  public long time;
  public String name;
  public String imageUrl;
  public List<ObservatoryScEntity> observatory;
  public List<AsterScEntity> celestial_body;
}
