/*
 * Abstract base for one status bar item: a focusable horizontal LinearLayout that holds a focus
 * border child, an icon and a caption from statusbar_item_layout. Gaining focus turns the border
 * on, widens the padding, shows the caption and schedules autoHideTask after 300 ms. Losing focus
 * reverses each of these. A click calls the subclass's onActivate. The lifecycle hooks only log
 * unless a subclass overrides them. areaMaps holds typed key/value pairs parsed from launcher
 * config extras.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget;

import device.ConfigValues;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.Lifecycle2;

import com.google.android.gms.internal.ads.ProductFlavor;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.statusbar.R;
import com.ralsadex.waterfall.uiwidget.border.BorderRoundRect;

import id.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import player.ui.UiRefreshRunnable;

/**
 * <p>>
 * 状态栏自定义View
 * </p>
 */
public abstract class StatusBarItemView extends LinearLayout
        implements View.OnClickListener, Lifecycle2 {

    /**
     * Used as the border's 0 by 0 layout size; onLayout gives the border its real bounds.
     */
    public static final int NO_VALUE = 0;

    public ImageView topIcon;
    public TCLTextView topIconText;
    @Nullable
    public BorderRoundRect border;
    /**
     * Posted 300 ms after the item gains focus and cancelled when it loses focus.
     */
    @NonNull
    public final UiRefreshRunnable autoHideTask =
            new UiRefreshRunnable(this, 2);

    @NonNull
    public ArrayList<Pair<String, Object>> areaMaps = new ArrayList<>();

    public StatusBarItemView(@NonNull Context context) {
        this(context, null);
    }

    public StatusBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        {
            // These dimensions come from the uiwidget module's resources, not this module's R.
            final int focusStrokeThin = (int) (getContext().getResources()
                    .getDimension(com.ralsadex.waterfall.uiwidget.R.dimen.value_18));
            final int borderWidth = (int) (getContext().getResources()
                    .getDimension(com.ralsadex.waterfall.uiwidget.R.dimen.value_2));

            border = new BorderRoundRect(getContext());
            border.setBorderRadius(focusStrokeThin);
            // Style 1 is used when ProductFlavor.name equals "movieark" or "launcher"; otherwise style 0.
            int borderStyle = TextUtils.equals(ProductFlavor.name, "movieark") || TextUtils.equals(ProductFlavor.name,
                    "launcher")
                    ? 1 :
                    0;
            if (border != null) {
                border.setBorderStyle(borderStyle);
            }
            if (border != null) {
                border.setGradientColors(
                        getResources().getColor(R.color.border_focus_bg_start_color),
                        getResources().getColor(R.color.border_focus_bg_center_color),
                        getResources().getColor(R.color.border_focus_bg_end_color)
                );
            }

            if (border != null) {
                border.setNeedBorderAnimation(true);
            }
            if (border != null) {
                border.setBorderWidth(borderWidth);
            }
            if (border != null) {
                border.setBorderPadding(0, 0, 0, 0);
            }

            // The border is added first, before the inflated content, so it is child 0.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(NO_VALUE, NO_VALUE);
            addView(border, layoutParams);
            // Keeps the content inside the border: border width plus value_1 on every side. This
            // padding lasts only until the first focus change, which replaces it.
            final int childPadding =
                    borderWidth + (int) getContext().getResources().getDimension(com.ralsadex.waterfall.uiwidget.R.dimen.value_1);
            setPadding(childPadding, childPadding, childPadding, childPadding);
        }

        // Inflates into this view, appending the icon and caption after the border.
        inflate(context, R.layout.statusbar_item_layout, this);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClipChildren(false);
        setClipToPadding(false);

        // Either lookup can be null if the layout lacks the id, which is why the setters check for
        // null.
        topIcon = findViewById(R.id.top_icon);
        topIconText = findViewById(R.id.top_icon_text);

    }

    public final void setTopIconDrawable(@Nullable Drawable drawable) {
        if (topIcon != null) {
            topIcon.setImageDrawable(drawable);
        }
    }

    public final void setTopIconText(@NonNull String text) {
        if (topIconText != null) {
            topIconText.setText(text);
        }
    }

    @Override
    public void onCreate() {
        Logger.debug("BaseStatusBarView", "onCreate" + this);
    }

    @Override
    public void onDestroy() {
        Logger.debug("BaseStatusBarView", "onDestroy" + this);
    }

    public abstract void onActivate();

    /**
     * Final, so subclasses customize click behaviour only through onActivate.
     */
    @Override
    public final void onClick(View v) {
        Logger.debug("BaseStatusBarView", "onClick");
        onActivate();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The border is laid out to the full item size, (0, 0) to (width, height), in the item's
        // own coordinates, ignoring the padding so it surrounds the content.
        super.onLayout(changed, l, t, r, b);
        if (border != null) {
            border.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (border != null) {
            // The border is drawn only while the item holds focus.
            border.setIsDrawBorderFlag(isFocused());
        }
        if (isFocused()) {
            // Focused padding: Value16 on the left and right, Value5 on the top and bottom.
            final int padding = ConfigValues.Value16;
            final int borderPadding = ConfigValues.Value5;
            setPadding(padding, borderPadding, padding, borderPadding);
            //show topIcon_text
            if (topIconText != null) {
                topIconText.setVisibility(VISIBLE);
            }
            // Removing before posting leaves one pending task and restarts the 300 ms delay on
            // each focus gain.
            removeCallbacks(autoHideTask);
            postDelayed(autoHideTask, 300L);
        } else {
            // Unfocused padding is zero, not the border padding set in the constructor.
            setPadding(0, 0, 0, 0);
            // hidden topIcon_text
            if (topIconText != null) {
                topIconText.setVisibility(GONE);
            }
            // Stops a pending auto-hide from running after focus is gone.
            removeCallbacks(autoHideTask);
        }
    }

    /**
     * Rebuilds areaMaps from scratch. For example, type "int" with value "12" adds (key, 12),
     * while value "abc" throws NumberFormatException, which is caught so only that entry is
     * skipped. Entries with a null or unknown type are dropped. "boolean" never throws: anything
     * but "true", ignoring case, gives false.
     */
    public final void loadExtraMaps(@NonNull List<? extends LauncherConfig.NavigationBean.ExtraMapBean> extraMaps) {
        areaMaps.clear();
        for (LauncherConfig.NavigationBean.ExtraMapBean extraBean : extraMaps) {
            try {
                String type = extraBean.type;
                if (type != null) {
                    switch (type) {
                        case "string":
                            areaMaps.add(new Pair<>(extraBean.key, extraBean.value));
                            break;
                        case "int":
                            areaMaps.add(new Pair<>(extraBean.key,
                                    Integer.parseInt(extraBean.value)));
                            break;
                        case "boolean":
                            areaMaps.add(new Pair<>(extraBean.key,
                                    Boolean.parseBoolean(extraBean.value)));
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the caller's list itself; a later loadExtraMaps clears and refills that same list.
     */
    public final void setAreaMaps(@NonNull ArrayList<Pair<String, Object>>
                                          areaMaps) {
        this.areaMaps = areaMaps;
    }

    @NonNull
    public final ArrayList<Pair<String, Object>> getAreaMaps() {
        // Returns the live list, not a copy.
        return areaMaps;
    }
}
