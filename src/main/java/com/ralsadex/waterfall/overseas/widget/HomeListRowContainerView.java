/*
 * Home-screen row that catches a LEFT key-down while its grid's first item is selected. Instead of
 * moving focus, it reports the key to the home view manager's listener.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;

public class HomeListRowContainerView extends RowContainerView {

    public HomeListRowContainerView(Context context) {
        super(context);
    }

    public HomeListRowContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (getGridView().getSelectedPosition() == 0 && LauncherApp.getInstance().homeViewManager != null) {
                HomeViewManager.Listener listener = LauncherApp.getInstance().homeViewManager.listener;
                if (listener != null) {
                    listener.onLeftKey();
                }
                // The key is consumed whenever the manager exists, even when no listener is set,
                // so focus cannot leave the row leftward from position 0 in that case.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
