/*
 * Serializable holder for a video's poster image strings in three shapes: horizontal, vertical and
 * square. Each shape has both a single value and a list. The fields are public and also have plain
 * getters and setters, so callers may use either. Each setter stores the given reference as-is.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class VideoPoster implements Serializable {
  public String horizontalPoster; //横屏海报
  public String verticalPoster; //竖屏海报
  public String squarePoster; //方形海报
  /**
   * The list fields are set on their own, so nothing keeps a list in step with the single value of
   * the same shape. Either may be null while the other is set.
   */
  public List<String> horizontalPosters; //横屏海报
  public List<String> verticalPosters; //竖屏海报
  public List<String> squarePosters; //方形海报

  public String getHorizontalPoster() {
    return horizontalPoster;
  }

  public List<String> getHorizontalPosters() {
    return horizontalPosters;
  }

  public String getSquarePoster() {
    return squarePoster;
  }

  public List<String> getSquarePosters() {
    return squarePosters;
  }

  public String getVerticalPoster() {
    return verticalPoster;
  }

  public List<String> getVerticalPosters() {
    return verticalPosters;
  }

  public void setHorizontalPoster(String horizontalPoster) {
    this.horizontalPoster = horizontalPoster;
  }

  public void setHorizontalPosters(List<String> horizontalPosters) {
    this.horizontalPosters = horizontalPosters;
  }

  public void setSquarePoster(String squarePoster) {
    this.squarePoster = squarePoster;
  }

  public void setSquarePosters(List<String> squarePosters) {
    this.squarePosters = squarePosters;
  }

  public void setVerticalPoster(String verticalPoster) {
    this.verticalPoster = verticalPoster;
  }

  public void setVerticalPosters(List<String> verticalPosters) {
    this.verticalPosters = verticalPosters;
  }
}
