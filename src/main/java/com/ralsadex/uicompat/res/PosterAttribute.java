package com.ralsadex.uicompat.res;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The settings of a poster built in code, the same ones the TCLPoster XML attributes carry (with
 * their defaults).
 */
public class PosterAttribute {
    public boolean enabled = true;
    public String title;
    public String content;
    public String score;
    public String corner;
    public String aiTips;
    public String episodes;
    public int imageCornerSize;
    public int imageWidth;
    public int imageHeight;
    public boolean persistenceShowContent;
    public boolean contentIgnoreEllipsize;
    public boolean borderWrapRoot = true;
    public Drawable imageCornerDrawable;
    public Drawable imageDrawable;
    public Drawable textBackgroundDrawable;
    public int titleMaxLines = 1;
    public ColorStateList titleTextColor;
    public ColorStateList contentTextColor;
    public int titleLayoutGravityDefault;
    public int titleLayoutGravityFocused;
}
