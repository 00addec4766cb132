/*
 * A status bar that builds five item views and a logo in code and lays them out in one row from
 * the parent's end. The logo sits at the end, and time, network, setting, source and usb each
 * attach their end to the start of the view before them. The logo bitmap is loaded asynchronously,
 * and LogoLoadCallback may later re-anchor the time item. The five items, but not the logo, go
 * into items, which StatusBarLifecycleObserver drives once initLifeCycle is called. focusSearch
 * cycles left and right focus through the children in child-index order.
 */
package com.ralsadex.waterfall.overseas.statusbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.NetworkStatusBarItemView;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.SettingStatusBarItemView;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.SourceStatusBarItemView;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.TimeStatusBarItemView;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.UsbStatusBarItemView;
import com.ralsadex.waterfall.statusbar.R;

import java.util.ArrayList;

import lifecycle.Lifecycle2;
import androidx.lifecycle.LifecycleOwner;

public final class TopStatusBar extends ConstraintLayout {

    public static final int INITIAL_INDEX = 0;


    public UsbStatusBarItemView usbItem;/*USB*/
    public SourceStatusBarItemView sourceItem;/*信号源*/
    public SettingStatusBarItemView settingItem;/*快捷设置*/
    public NetworkStatusBarItemView networkItem;/*网络*/
    public TimeStatusBarItemView timeItem;/*时间*/
    /**
     * The logo is a child but is not in items, so it gets no lifecycle callbacks.
     */
    public ImageView logoView;

    /*StatusBar Item容器*/
    public final ArrayList<Lifecycle2> items = new ArrayList<>();


    public TopStatusBar(@NonNull Context context) {
        this(context, null);
    }

    public TopStatusBar(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        // Lets children draw beyond the bar's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        // init usb bar item view
        usbItem = new UsbStatusBarItemView(context, null);
        // ConstraintSet addresses views by id, and views created in code have none, so each item
        // gets a generated id before any constraint is set.
        usbItem.setId(ViewCompat.generateViewId());

        // init source bar item view
        sourceItem = new SourceStatusBarItemView(context, null);
        sourceItem.setId(ViewCompat.generateViewId());

        // init setting bar item view
        settingItem = new SettingStatusBarItemView(context, null);
        settingItem.setId(ViewCompat.generateViewId());

        // init network bar item view
        networkItem = new NetworkStatusBarItemView(context, null);
        networkItem.setId(ViewCompat.generateViewId());

        // init time bar item view
        timeItem = new TimeStatusBarItemView(context, null);
        timeItem.setId(ViewCompat.generateViewId());

        // init logo
        logoView = new ImageView(context);
        logoView.setId(View.generateViewId());
        // The load starts before the children are added and constrained; onSuccess clones the
        // bar's constraints, so a missing-logo result relies on those constraints already being
        // applied when it runs.
        ConfigLoader.execute(new LogoLoadCallback(logoView, this));

        // init constraintLayout
        ConstraintLayout.LayoutParams logoParams = new ConstraintLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.value_160),
                (int) context.getResources().getDimension(R.dimen.value_32)
        );
        logoView.setLayoutParams(logoParams);

        // Child order is what focusSearch cycles through: logo 0, usb 1, source 2, setting 3,
        // network 4, time 5. On screen, from left to right, the order is usb, source, setting,
        // network, time, logo.
        addView(logoView);//logo
        addView(usbItem);/*USB*/
        items.add(usbItem);
        addView(sourceItem);/*信号源*/
        items.add(sourceItem);
        addView(settingItem);/*快捷设置*/
        items.add(settingItem);
        addView(networkItem);/*网络*/
        items.add(networkItem);
        addView(timeItem);/*时间*/
        items.add(timeItem);

        //adjust statusBarItem position dynamically
        ConstraintSet constraintSet = new ConstraintSet();
        // Clones the just-added children so each block below only sets the constraints of its own
        // view.
        constraintSet.clone(this);
        //logo
        {
            constraintSet.connect(logoView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(logoView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(logoView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            // The logo's gap from the parent's end; LogoLoadCallback gives the time item this same
            // gap when there is no logo.
            constraintSet.setMargin(
                    logoView.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_64)
            );
        }
        //time
        {
            constraintSet.connect(timeItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(timeItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // The time item's end goes to the logo's start; each later item attaches to the
            // previous one's start the same way, forming the row from right to left.
            constraintSet.connect(timeItem.getId(), ConstraintSet.END, logoView.getId(), ConstraintSet.START);
            constraintSet.setMargin(
                    timeItem.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_32)
            );
        }
        //network
        {
            constraintSet.connect(networkItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(networkItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(networkItem.getId(), ConstraintSet.END, timeItem.getId(), ConstraintSet.START);
            // Each item keeps a value_32 gap from the view to its right.
            constraintSet.setMargin(
                    networkItem.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_32)
            );
        }
        // setting
        {
            constraintSet.connect(settingItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(settingItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(settingItem.getId(), ConstraintSet.END, networkItem.getId(), ConstraintSet.START);
            constraintSet.setMargin(
                    settingItem.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_32)
            );
        }
        //source
        {
            constraintSet.connect(sourceItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(sourceItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(sourceItem.getId(), ConstraintSet.END, settingItem.getId(), ConstraintSet.START);
            constraintSet.setMargin(
                    sourceItem.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_32)
            );
        }
        // usb
        {
            constraintSet.connect(usbItem.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(usbItem.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(usbItem.getId(), ConstraintSet.END, sourceItem.getId(), ConstraintSet.START);
            constraintSet.setMargin(
                    usbItem.getId(),
                    ConstraintSet.END,
                    (int) getContext().getResources().getDimension(R.dimen.value_32)
            );
        }
        // Writes the collected constraints into the children's layout params.
        constraintSet.applyTo(this);
    }

    /**
     * LifecycleRegistry replays the events up to the owner's current state to a newly added
     * observer, so items still get onCreate when this is called after the owner is created.
     */
    @Nullable
    /** The status items follow the owner's lifecycle (created with it, released when it is destroyed). */
    public final void initLifeCycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new StatusBarLifecycleObserver(this));
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        // Only horizontal moves are handled here; up and down use the default search.
        if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {

            final int count = getChildCount();
            if (count == 0) {
                return super.focusSearch(focused, direction);
            }
            // -1 when focused is not a direct child of the bar, for example a view nested inside
            // an item; the default search handles that case.
            final int index = indexOfChild(focused);
            if (index == -1) {
                return super.focusSearch(focused, direction);
            }

            int next;
            if (direction == View.FOCUS_RIGHT) {
                // Wraps past the last child: from time (5) with 6 children, (5 + 1) % 6 = 0, the
                // logo.
                next = (index + 1) % count;
            } else {
                // Adding count keeps the result non-negative: from the logo (0), (0 - 1 + 6) % 6 =
                // 5, the time item.
                next = (index - 1 + count) % count;
            }

            View v = getChildAt(next);

            // An unfocusable target, such as the logo ImageView by default, is not skipped; no
            // view is reported for this move.
            if(v == null || !v.isFocusable()) {
                return null;
            }

            return v;
        } else {
            return super.focusSearch(focused, direction);
        }
    }
}
