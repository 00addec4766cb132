/*
 * A DrawerLayout that reports its open state from its own flag. open and close set the flag before
 * delegating, and isOpen returns the flag instead of querying the drawer. Only these methods and
 * setSlideState change what isOpen reports.
 */
package com.ralsadex.waterfall.overseas.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class WrapperDrawerLayout extends DrawerLayout {
  public boolean slideState = false;

  public WrapperDrawerLayout(@NonNull Context context) {
    this(context, null);
  }

  public WrapperDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WrapperDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  @Override
  public void open() {
    slideState = true;
    super.open();
  }

  @Override
  public void close() {
    slideState = false;
    super.close();
  }

  @Override
  public boolean isOpen() {
    return slideState;
  }

  /**
   * Sets what isOpen reports without moving the drawer.
   */
  public void setSlideState(boolean slideState) {
    this.slideState = slideState;
  }

}
