/*
 * Sizes a FrameLayout so its shape follows a target width-to-height ratio. The layout first
 * measures normally, then, if a ratio is set and the shape is off by more than 1% or a mode change
 * is pending, measures again at an exact width and height picked by the resize mode. The mode
 * comes from the resize_mode attribute or from setResizeMode. The ratio comes from setAspectRatio.
 * Both setters request a new layout only when the value changes, and reset returns every field to
 * its starting value.
 */
package com.ralsadex.telrovex.ui_render;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 */
public class UniAspectRatioFrameLayout extends FrameLayout {

  /** 宽高比变化监听器 */
  public interface AspectRatioListener {
  }

  public final String tag = getClass().getSimpleName();

  /**
   * UniAspectRatioFrameLayout mode
   */
  public int resizeMode = 1;
  /**
   * Set by setResizeMode and cleared only by reset, so once set it makes every later measure pass
   * run the mode switch, even when the shape already fits.
   */
  public boolean resizePending = false;

  /** 目标宽高比 */
  public float aspectRatio;

  public UniAspectRatioFrameLayout(@NonNull Context context) {
    this(context, /* attrs= */ null);
  }

  public UniAspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray array =  context.getTheme()
          .obtainStyledAttributes(attrs, R.styleable.UniAspectRatioFrameLayout, 0, 0);
      try {
        // Falls back to mode 1 when the attribute is absent; the finally block recycles the
        // TypedArray even if reading throws.
        resizeMode = array.getInt(R.styleable.UniAspectRatioFrameLayout_resize_mode, 1);
      } finally {
        array.recycle();
      }
    }
    applyDefaultLayout();
  }

  /**
   * Replaces any layout params given by the parent or XML with match-parent, centered params, and
   * drops focus; the constructor and reset both rely on this.
   */
  public final void applyDefaultLayout() {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    setFocusable(false);
    clearFocus();
    setLayoutParams(params);
  }

  /**
   * 重置由内外部控制穿的参数
   **/
  public final void reset() {
    resizeMode = 1;
    aspectRatio = 0;
    resizePending = false;
    applyDefaultLayout();
  }

  /**
   * 设置宽高比变化监听器
   */
  public void setAspectRatioListener(@Nullable AspectRatioListener listener) {
  }

  /**
   * 获取当前缩放模式
   */
  public int getResizeMode() {
    return resizeMode;
  }

  /**
   * Sets the aspect ratio that this {@link UniAspectRatioFrameLayout} should enforce.
   */
  public void setAspectRatio(float widthHeightRatio) {
    // Exact float comparison, so only a changed ratio triggers a layout pass.
    if (this.aspectRatio != widthHeightRatio) {
      this.aspectRatio = widthHeightRatio;
      requestLayout();
    }
  }

  /**
   * Sets the resize mode.
   */
  public void setResizeMode(int resizeMode) {
    if (this.resizeMode != resizeMode) {
      this.resizeMode = resizeMode;
      resizePending = true;
      requestLayout();
    }
  }

  /**
   * Returns the supported resize modes.
   */
  public int[] getSupportResizeMode() {
    // Builds a new array on every call, so a caller may change it freely.
    return new int[]{1, 4, 3, 6, 5, 0};
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    // A ratio of zero or less, the state after construction or reset, keeps the size the parent
    // measured.
    if (aspectRatio <= 0) {
      return;
    }
    int originWidth = getMeasuredWidth();
    int originHeight = getMeasuredHeight();
    int width = originWidth;
    int height = originHeight;

    Log.w(tag, "onMeasure: ori [w * h] = " + originWidth + "*" + originHeight + " sizeMode = " + resizeMode);

    float viewRatio = width / (float) height;
    // Example: measured 1920x1080 gives viewRatio 1.778; with aspectRatio 1.333 this is
    // 1.333/1.778-1 = -0.25, so mode 1 and mode 3 set width to 1080*1.333 = 1440 and mode 4 leaves
    // the size unchanged.
    float aspectDeformation = aspectRatio / viewRatio - 1;
    if (Math.abs(aspectDeformation) <= 0.01f && !resizePending) {
      // We're within the acceptable range.
      // 不需要对当前布局大小进行改变
      return;
    }
    switch (resizeMode) {
      case 3:
        // only the width is adjusted
        if (aspectDeformation < 0) {
          width = (int) (height * aspectRatio);
        }
        break;
      case 4:
        // only the height is adjusted
        if (aspectDeformation > 0) {
          height = (int) (width / aspectRatio);
        }
        break;
      case 5:
        /**
         * 16:9;w/h = 16/9
         *  w_ = h*16/9
         */
        if (aspectDeformation > 0) {
          // The sign of the deformation, taken from aspectRatio, picks which side shrinks, but the
          // new size always uses a fixed 16:9.
          height = (int) (width / (16.f / 9));
        } else {
          width = (int) (height * (16.f / 9));
        }
        break;
      case 6:
        /**
         * 4:3;w/h = 4/3;
         * w/h = 4/3
         * w = h*4/3
         */
        if (aspectDeformation > 0) {
          height = (int) (width / (4.f / 3));
        } else {
          width = (int) (height * (4.f / 3));
        }
        break;
      case 1:
        if (aspectDeformation > 0) {
          height = (int) (width / aspectRatio);
        } else {
          width = (int) (height * aspectRatio);
        }
        break;
      default:
        // other modes keep the measured size
        break;
    }
    // Measures again with EXACTLY specs so the children are laid out inside the adjusted box.
    super.onMeasure(
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
