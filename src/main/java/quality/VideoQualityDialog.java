/*
 * Side panel that lists video formats and applies the user's choice. showFormats stores the list,
 * current format and listener, marks the current entry and shows the dialog; the first show runs
 * onCreate, which builds the grid and focuses that entry. onItemClick unchecks the old row,
 * notifies the switcher's listener and switches the player. When the switch happens, it stores and
 * applies a height cap for the chosen band, then dismisses. The listener is cast to
 * PlayerQualitySwitcher wherever it is read.
 */
package quality;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.player.quality.QualityItemPresenter;
import com.ralsadex.waterfall.overseas.player.ui.BaseSelectableItemView;
import com.ralsadex.waterfall.overseas.player.ui.QualityItemView;

import app.analytics.PlayerStats;
import app.player.VideoFormat;

import id.Logger;
import id.SpUtils;

import java.util.Iterator;
import java.util.List;

import epg.player.OnFormatSelectListener;

public final class VideoQualityDialog extends Dialog implements BaseSelectableItemView.OnItemClickListener {
    /**
     * Held as passed in, not copied; the entries' selected flags are changed in place.
     */
    public List<VideoFormat> formats;
    public VideoFormat currentFormat;
    public OnFormatSelectListener formatListener;
    public CustomVerticalGridView qualityList;

    @Override
    public final void onItemClick(Object item) {
        VideoFormat next = (VideoFormat)item;
        int oldPosition = formats.indexOf(currentFormat);
        // Only the old row's laid-out view is unchecked; if that row is off screen there is no
        // view to update.
        View viewByPosition = qualityList.getLayoutManager().findViewByPosition(oldPosition);
        if (viewByPosition instanceof QualityItemView) {
            ((QualityItemView) viewByPosition).setChecked(false);
        }
        // currentFormat must be non-null here; showFormats sets it before the dialog is shown.
        currentFormat.selected = false;
        currentFormat = next;
        if (formatListener != null) {
            PlayerQualitySwitcher switcher = (PlayerQualitySwitcher) formatListener;
            // Without a player nothing is switched, but the dialog still dismisses below.
            if (switcher.player != null) {
                PlayerQualitySwitcher.QualityChangeListener listener = switcher.listener;
                if (listener != null) {
                    listener.onQualityChanged(next);
                }
                // switchTo returns false for the fixed quality already in use, so the cap is only
                // rewritten on a real change.
                if (switcher.switchTo(next)) {
                    int height = next.height;
                    // Upper bound of the quality band the chosen height falls in.
                    int maxHeight = Integer.MAX_VALUE;
                    // For example, height 1080 falls in the band from 900 and gives 1259, and 720
                    // gives 899. A height of 0 or -1 keeps Integer.MAX_VALUE, which sets no cap.
                    if (height >= 1800) {
                        maxHeight = 3239;
                    } else if (height >= 1260) {
                        maxHeight = 1799;
                    } else if (height >= 900) {
                        maxHeight = 1259;
                    } else if (height >= 630) {
                        maxHeight = 899;
                    } else if (height >= 510) {
                        maxHeight = 629;
                    } else if (height >= 420) {
                        maxHeight = 509;
                    } else if (height >= 300) {
                        maxHeight = 419;
                    } else if (height > 0) {
                        maxHeight = 299;
                    }
                    // The same cap goes to preferences, to the player's setBufferLevel and to
                    // PlayerStats, so all three agree.
                    SpUtils.putInt(TrackUtils.getContext(), "player", "last_video_height_quality_max", maxHeight);
                    switcher.player.setBufferLevel(maxHeight);
                    PlayerStats.maxVideoHeight = maxHeight;
                }
            }
        }
        // Dismisses whether or not a switch took place.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Places the panel on the trailing edge with no dim and a transparent background.
        attributes.gravity = Gravity.END;
        attributes.horizontalMargin = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        window.setDimAmount(0.0f);
        setContentView(R.layout.layout_video_quality_selector_dialog);
        qualityList = findViewById(R.id.quality_list);
        QualityItemPresenter presenter = new QualityItemPresenter();
        presenter.setClickListener(this);
        ArrayObjectAdapter qualityObjectAdapter = new ArrayObjectAdapter(presenter);
        // A null or empty list gives an empty grid; the focus code below still calls
        // formats.indexOf when currentFormat and the listener are set.
        if (formats != null && formats.size() > 0) {
            qualityObjectAdapter.addAll(0, formats);
        }
        qualityList.setAdapter(new ItemBridgeAdapter(qualityObjectAdapter));
        // The 1 : 0 comparison is only a null check on the grid and currentFormat.
        if ((qualityList != null && currentFormat != null ? 1 : 0) != 0 && formatListener != null) {
            OnFormatSelectListener listener = formatListener;
            // Fixed quality: focus the current format and clear the last entry's mark, since that
            // entry stands for auto; a one-entry list is left alone.
            if (((PlayerQualitySwitcher) listener).fixed) {
                int position = formats.indexOf(currentFormat);
                qualityList.setSelectedPosition(position);
                if (formats.size() > 1) {
                    formats.get(formats.size() - 1).selected = false;
                }
                android.support.v4.media.d_2.b("target default pos : ", position, "VideoQualityDialog");
            } else {
                // When not fixed the last entry is taken as the auto choice and marked selected.
                if (formats.size() > 0) {
                    formats.get(formats.size() - 1).selected = true;
                }
                // The focused row is currentFormat, which showFormats set to the last entry in
                // auto mode.
                qualityList.setSelectedPosition(formats.indexOf(currentFormat));
                Logger.d("VideoQualityDialog", "target auto pos : " + (formats.size() - 1));
            }
        }
    }

    // Showing Quality List
    public final void showFormats(VideoFormat videoFormat, List<VideoFormat> list, OnFormatSelectListener formatSelectListener) {
        Logger.d("VideoQualityDialog", "current format : " + videoFormat);
        this.formats = list;
        currentFormat = videoFormat;
        formatListener = formatSelectListener;
        // When the list is empty or the current format is null, nothing is marked, but the dialog
        // is still shown.
        if (this.formats != null && this.formats.size() > 0 && currentFormat != null) {
            OnFormatSelectListener listener = formatListener;
            // With no listener or a fixed quality, the first entry with the same trackId is marked
            // and becomes currentFormat, so later indexOf calls find it; in auto mode the last
            // entry becomes current.
            if (listener == null || ((PlayerQualitySwitcher) listener).fixed) {
                Iterator<VideoFormat> it = formats.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    VideoFormat format = it.next();
                    if (TextUtils.equals(currentFormat.trackId, format.trackId)) {
                        format.selected = true;
                        currentFormat = format;
                        break;
                    }
                }
            } else {
                currentFormat = formats.get(formats.size() - 1);
            }
        }
        show();
    }

    public VideoQualityDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * showFormats overwrites this field with its own argument.
     */
    public void setOnFormatSelectListener(OnFormatSelectListener formatListener) {
        this.formatListener = formatListener;
    }
}
