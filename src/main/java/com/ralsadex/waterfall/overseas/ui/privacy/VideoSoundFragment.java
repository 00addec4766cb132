/*
 * Presents two clickable icons, on and off, that show and change the enabled flag of
 * AdTrackingSettings for the application. initView finds both icons, marks the one matching the
 * stored flag, then wires click and focus listeners. A click on either icon updates both images,
 * writes the new flag, and rebuilds the accessibility descriptions. The two description helpers
 * share the same text pieces and differ only in which icon gets the selected suffix. Each access
 * to a null icon field ends in a throw, so no step ever runs with a missing view.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.app.Application;
import android.view.View;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;

import ad.core.SoundControlHelper;

import privacy.listeners.VideoSoundOffFocusListener;
import privacy.listeners.VideoSoundOnFocusListener;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSoundFragment extends BaseFragment<Presenter2> implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in initView and read by every other method here, so initView must run before any click
     * or description update.
     */
    public TextWithIconView mOffIcon;
    public TextWithIconView mOnIcon;

    /**
     * The screen has no presenter, and all of its state goes straight through AdTrackingSettings.
     */
    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.video_sound_layout;
    }

    @Override
    public final void initView(View rootView) {
        Intrinsics.checkNotNull(rootView);
        View offIconView = rootView.findViewById(R.id.ad_tracking_off);
        Intrinsics.checkNotNullExpressionValue(offIconView, "rootView!!.findViewById(R.id.ad_tracking_off)");
        this.mOffIcon = (TextWithIconView) offIconView;

        View onIconView = rootView.findViewById(R.id.ad_tracking_on);
        Intrinsics.checkNotNullExpressionValue(onIconView, "rootView.findViewById(R.id.ad_tracking_on)");
        this.mOnIcon = (TextWithIconView) onIconView;

        // Reads the stored flag once so the first drawn state matches what was saved.
        SoundControlHelper settings = SoundControlHelper.INSTANCE;
        Application application = LauncherApp.getInstance().application;
        Intrinsics.checkNotNullExpressionValue(application, "getInstance().application");
        // Only the icon for the current state gets the normal switch image, and the other icon is
        // left as laid out.
        if (settings.isSoundEnabled(application)) {
            TextWithIconView onIcon = this.mOnIcon;
            if (onIcon != null) {
                onIcon.setImageResource(R.drawable.ad_switch_status_normal);
                updateOnDescription();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
                throw null;
            }
        } else {
            TextWithIconView offIcon = this.mOffIcon;
            if (offIcon != null) {
                offIcon.setImageResource(R.drawable.ad_switch_status_normal);
                updateOffDescription();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
                throw null;
            }
        }
        TextWithIconView textWithIconView3 = this.mOffIcon;
        if (textWithIconView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
            throw null;
        }
        // The same fragment handles both clicks, and onClick tells them apart by comparing the
        // clicked view with each field.
        textWithIconView3.setOnClickListener(this);
        TextWithIconView textWithIconView4 = this.mOnIcon;
        if (textWithIconView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
            throw null;
        }
        textWithIconView4.setOnClickListener(this);
        TextWithIconView textWithIconView5 = this.mOnIcon;
        if (textWithIconView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
            throw null;
        }
        // Each icon gets its own focus listener, built with this fragment.
        textWithIconView5.setOnFocusChangeListener(new VideoSoundOnFocusListener(this));
        TextWithIconView textWithIconView6 = this.mOffIcon;
        if (textWithIconView6 != null) {
            textWithIconView6.setOnFocusChangeListener(new VideoSoundOffFocusListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
            throw null;
        }
    }

    /**
     * A click on the on icon gives it the focus image, clears the off icon's image (resource 0
     * means none), saves true and marks on as selected, and the off icon does the reverse with
     * false. Clicks from any other view change nothing.
     */
    @Override
    public final void onClick(View v) {
        TextWithIconView textWithIconView = this.mOnIcon;
        if (textWithIconView != null) {
            if (v == textWithIconView) {
                if (textWithIconView != null) {
                    textWithIconView.setImageResource(R.drawable.ad_switch_status_focus);
                    TextWithIconView textWithIconView2 = this.mOffIcon;
                    if (textWithIconView2 != null) {
                        textWithIconView2.setImageResource(0);
                        SoundControlHelper settings = SoundControlHelper.INSTANCE;
                        Application application = LauncherApp.getInstance().application;
                        Intrinsics.checkNotNullExpressionValue(application, "getInstance().application");
                        // The flag is written at once on each click, so a repeated click on the
                        // same icon just writes the same value again.
                        settings.setAutoPlay(true, application);
                        updateOnDescription();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
                    throw null;
                }
            }
            TextWithIconView textWithIconView3 = this.mOffIcon;
            if (textWithIconView3 != null) {
                if (v == textWithIconView3) {
                    if (textWithIconView3 != null) {
                        textWithIconView3.setImageResource(R.drawable.ad_switch_status_focus);
                        TextWithIconView textWithIconView4 = this.mOnIcon;
                        if (textWithIconView4 != null) {
                            textWithIconView4.setImageResource(0);
                            SoundControlHelper settings = SoundControlHelper.INSTANCE;
                            Application application = LauncherApp.getInstance().application;
                            Intrinsics.checkNotNullExpressionValue(application, "getInstance().application");
                            settings.setAutoPlay(false, application);
                            updateOffDescription();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
                    throw null;
                }
                // The view is neither icon, so nothing changes.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
        throw null;
    }

    /**
     * Gives the on icon "title,on,selected" and the off icon "title,off", so accessibility
     * services read the current choice from the selected suffix.
     */
    public final void updateOnDescription() {
        TextWithIconView onIcon = this.mOnIcon;
        if (onIcon != null) {
            onIcon.setContentDescription(new StringBuilder(getString(R.string.video_sound_tittle)).append(",").append(getString(R.string.on)).append(",").append(getString(R.string.talkback_selected)));
            TextWithIconView offIcon = this.mOffIcon;
            if (offIcon != null) {
                offIcon.setContentDescription(new StringBuilder(getString(R.string.video_sound_tittle)).append(",").append(getString(R.string.off)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
            throw null;
        }
    }

    /**
     * Mirrors updateOnDescription with the selected suffix moved to the off icon: "title,on" and
     * "title,off,selected".
     */
    public final void updateOffDescription() {
        TextWithIconView onIcon = this.mOnIcon;
        if (onIcon != null) {
            onIcon.setContentDescription(new StringBuilder(getString(R.string.video_sound_tittle)).append(",").append(getString(R.string.on)));
            TextWithIconView offIcon = this.mOffIcon;
            if (offIcon != null) {
                offIcon.setContentDescription(new StringBuilder(getString(R.string.video_sound_tittle)).append(",").append(getString(R.string.off)).append(",").append(getString(R.string.talkback_selected)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOffIcon");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOnIcon");
            throw null;
        }
    }
}
