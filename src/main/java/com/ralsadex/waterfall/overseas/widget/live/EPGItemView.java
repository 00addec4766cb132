/*
 * A guide cell for one EPGProgram: an optional playing animation, a time range with an optional
 * "+N" corner mark, and a marquee title, all inside an inner layout that alone takes focus and
 * clicks. The program's flags bitfield decides whether the cell is focusable, whether the time and
 * playing icon appear, and which background is used. Focus on the inner layout whitens the text,
 * starts the marquee and schedules a report after 200 ms; losing focus cancels the report and
 * restores colours according to isHighLight, which showShadow and hideShadow set. A click opens a
 * deeplink for liveType 1 or starts playback for liveType 2, then sends a report.
 */
package com.ralsadex.waterfall.overseas.widget.live;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.player.VideoPlayActivity;
import com.ralsadex.waterfall.overseas.widget.CornerTextView;

import app.shared.res.ResColor;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResLayout;
import app.launcher.home.core.focus.FocusableContainer;
import app.launcher.home.core.epg.EPGReporter;
import shared.launcher.module.core.live.epg.ShadowItem;
import shared.launcher.module.core.live.epg.EPGProgram;
import app.launcher.home.core.link.LinkParam;
import device.AppConfig;
import app.launcher.home.core.config.Dimens;
import id.Logger;
import app.launcher.home.core.ReportHelper;

public class EPGItemView extends FrameLayout implements FocusableContainer, View.OnClickListener, ShadowItem {
	public LinearLayout mContentParent;
	public AVLoadingIndicatorView mCurrentPlaying;
	public TextView mTVShowName;
	public CornerTextView mTVShowTime;

	/**
	 * Computed in onBind from the flags; getFocusableChild exposes the inner layout only while
	 * this is true.
	 */
	public boolean isViewFocusable;
	public boolean isHighLight;

	public Runnable report = new Runnable() {
		@Override
		public void run() {
			EPGReporter.report(getReportData());
		}
	};
	public EPGProgram mData;
	public ItemClickListener mListItemClickListener;

	public EPGItemView(Context context) {
		this(context, null);
	}

	public EPGItemView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EPGItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	private void setup(Context context) {
		setClipChildren(false);
		setClipToPadding(false);
		int additionH = Dimens.leftPadding;
		setPadding(additionH, 0, additionH, 0);

		mContentParent = new LinearLayout(context);
		mContentParent.setOrientation(LinearLayout.VERTICAL);
		mContentParent.setGravity(Gravity.CENTER_VERTICAL);
		mContentParent.setClipToPadding(false);
		mContentParent.setClipChildren(false);
		addView(mContentParent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mContentParent.setBackgroundResource(ResDrawable.epg_item_bg);
		int leftPadding = (int) context.getResources().getDimension(ResDimen.epg_item_left_padding);
		mContentParent.setPadding(leftPadding, 0, 0, 0);

		// The width stays WRAP_CONTENT until onBind calls resize with the program's width.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(ResDimen.epg_item_height)));

		final LinearLayout timelineLayout = new LinearLayout(context);
		timelineLayout.setOrientation(LinearLayout.HORIZONTAL);
		timelineLayout.setGravity(Gravity.CENTER_VERTICAL);
		timelineLayout.setClipToPadding(false);
		timelineLayout.setClipChildren(false);

		mCurrentPlaying = (AVLoadingIndicatorView) LayoutInflater.from(context).inflate(ResLayout.playing_lottie_anim, timelineLayout, false);

		mTVShowTime = new CornerTextView(context);
		mTVShowTime.setTextSize(14);
		mTVShowTime.setSingleLine(true);
		mTVShowTime.setTextColor(ContextCompat.getColor(context, ResColor.fourty_percent_alpha_white));

		final LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout playingLottieFrame = new FrameLayout(context);
		playingLottieFrame.addView(mCurrentPlaying);
		timelineLayout.addView(playingLottieFrame);
		timelineLayout.addView(mTVShowTime, llp2);

		mTVShowName = new TextView(context);
		mTVShowName.setTextColor(context.getResources().getColor(ResColor.sixty_percent_alpha_white));
		mTVShowName.setTextSize(15);
		mTVShowName.setHorizontalFadingEdgeEnabled(true);
		mTVShowName.setGravity(Gravity.CENTER_VERTICAL);
		mTVShowName.setSingleLine(true);
		mTVShowName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTVShowName.setMarqueeRepeatLimit(3);
		mTVShowName.setTextColor(ContextCompat.getColor(context, ResColor.fourty_percent_alpha_white));

		int rightPadding = (int) context.getResources().getDimension(ResDimen.v_tab_item_text_padding_right);
		mTVShowName.setPadding(0, 0, rightPadding, 0);

		mContentParent.addView(timelineLayout);
		mContentParent.addView(mTVShowName, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The listener sits on the inner layout, not on this view, because only the inner layout
		// is made focusable.
		mContentParent.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				mTVShowName.setTextColor(Color.WHITE);
				mTVShowTime.setTextColor(Color.WHITE);
				mTVShowName.setSelected(true);
				removeCallbacks(report);
				postDelayed(report, 200);
			} else {
				// When focus leaves, a highlighted cell keeps white text and any other cell
				// returns to 40% white.
				int colorResId = isHighLight ? ResColor.white : ResColor.fourty_percent_alpha_white;
				mTVShowName.setTextColor(ContextCompat.getColor(context, colorResId));
				mTVShowTime.setTextColor(ContextCompat.getColor(context, colorResId));
				mTVShowName.setSelected(false);
				removeCallbacks(report);
			}
		});
	}

	private boolean isNeedShowPlayingIcon(EPGProgram data) {
		// Tests the bit with value 2.
		return (data.flags & 2) == 2;
	}

	/**
	 * The time is shown when the bit 2 or the bit 4 is set, or when 0x20 is set and bit 1 is
	 * clear: flags 0x20 shows it, 0x21 hides it.
	 */
	private boolean isNeedShowTime(EPGProgram data) {
		return (data.flags & 2) == 2
				|| (data.flags & 4) == 4
				|| ((data.flags & 0x20) == 32 && (data.flags & 1) != 1);
	}

	public EPGList.EPGReportInfo getReportData() {
		if (mData != null) {
			EPGList.EPGReportInfo reportInfo = new EPGList.EPGReportInfo();
			reportInfo.setCategory(mData.category);
			reportInfo.setColumnName(mData.columnName);
			reportInfo.setChannelName(mData.channelName);
			reportInfo.setTvShowName(mData.tvShowName);
			reportInfo.setSourceId(mData.sourceId);
			reportInfo.setSourceName(mData.sourceName);
			reportInfo.setVideoId(mData.videoId);
			reportInfo.setLiveType(mData.liveType == 1 ? "deeplink" : "url");
			return reportInfo;
		}
		return null;
	}

	public void onBind(EPGProgram p) {
		if (p != null) {
			mData = p;
			// The cell is focusable when flags equals exactly 1, or when any bit with value 2, 4,
			// 32 or 64 is set; for example 3 and 32 are focusable, while 16 and 17 are not, since
			// 17 fails the exact comparison with 1.
			isViewFocusable = (p.flags == 1 || (p.flags >> 1 & 1) == 1 || (p.flags >> 2 & 1) == 1 ||
					(p.flags >> 5 & 1) == 1 || (p.flags >> 6 & 1) == 1);
			// The click listener is removed for non-focusable programs, so a reused view does not
			// keep a handler from its previous binding.
			mContentParent.setOnClickListener(isViewFocusable ? EPGItemView.this : null);
			mContentParent.setFocusable(isViewFocusable);
			// The corner text is cleared when there are no extra minutes, so a reused view does not
			// keep a previous "+N".
			if (p.extraMinutes > 0) {
				mTVShowTime.setCornerText("+" + p.extraMinutes);
			} else {
				mTVShowTime.setCornerText("");
			}
			setTVShowTime(p);
			setTVShowName(p.tvShowName);
			resize(p.width);
			if (!isNeedShowPlayingIcon(p)) {
				mCurrentPlaying.setVisibility(GONE);
			} else {
				mCurrentPlaying.setVisibility(VISIBLE);
				((MarginLayoutParams) mTVShowTime.getLayoutParams()).leftMargin = Dimens.padding;
			}

			// Backgrounds and padding are reset on every bind because views are reused. Flags of
			// exactly 16 then move the background to the outer view, and flags containing 0x20 use
			// the extra-item background with no right padding.
			setBackground(null);
			mContentParent.setBackgroundResource(ResDrawable.epg_item_bg);
			setPadding(Dimens.leftPadding, 0, Dimens.leftPadding, 0);
			if (p.flags == 16) {
				setBackgroundResource(ResDrawable.epg_fake_extra_item_bg);
				mContentParent.setBackground(null);
			} else if ((p.flags & 0x20) == 32) {
				mContentParent.setBackgroundResource(ResDrawable.epg_real_extra_item_bg);
				setPadding(Dimens.leftPadding, 0, 0, 0);
			}

			// Only the hide case is applied here; a false value leaves isHighLight and the text
			// colours as they were.
			if (p.hideShadow) {
				hideShadow();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (mData != null) {
			// A deeplink needs a url and playback needs media; the item listener fires only after
			// playback starts, while the report below is sent for any bound program.
			if (mData.liveType == 1) {
				if (mData.url != null) {
					EPGReporter.openLink(getContext(), AppConfig.getInstance().sourceTag, new LinkParam(mData.url), null);
				}
			} else if (mData.liveType == 2) {
				if (mData.media != null) {
					VideoPlayActivity.startFromMedia(mData.media, getContext(), "home", "EPG");
					if (mListItemClickListener != null) {
						mListItemClickListener.onItemClick();
					}
				} else {
					Logger.log("WARNING", "error media : " + mData.channelName);
				}
			} else {
				Logger.log("WARNING", "Unknown play type : " + mData.liveType);
			}

			final EPGList.EPGReportInfo reportInfo = getReportData();
			if (reportInfo != null) {
				// The column name goes first and the literal "valueUnknown" second.
				String column = reportInfo.getColumnName();
				ReportHelper.report(column, "valueUnknown", reportInfo.getVideoId(), reportInfo.getTvShowName(), reportInfo.getSourceId(), reportInfo.getSourceName());
			}
		}
	}

	public void setTVShowTime(EPGProgram p) {
		// Hides the time when either bound is empty or the flags don't call for it, and shows it
		// otherwise.
		if (TextUtils.isEmpty(p.startTime) || TextUtils.isEmpty(p.endTime) || !isNeedShowTime(p)) {
			mTVShowTime.setVisibility(View.GONE);
		} else {
			mTVShowTime.setVisibility(View.VISIBLE);
			// For example, a start of "20:00" and an end of "21:00" display as "20:00 ~ 21:00".
			mTVShowTime.setText(new StringBuilder(p.startTime).append(" ~ ").append(p.endTime));
		}
	}

	@Override
	public View getFocusableChild() {
		return isViewFocusable ? mContentParent : null;
	}

	@Override
	public void showShadow() {
		// Clearing isHighLight here also changes which colour the focus-loss branch restores
		// later.
		isHighLight = false;
		mTVShowTime.setTextColor(ContextCompat.getColor(getContext(), ResColor.fourty_percent_alpha_white));
		mTVShowName.setTextColor(ContextCompat.getColor(getContext(), ResColor.fourty_percent_alpha_white));
	}

	@Override
	public void hideShadow() {
		isHighLight = true;
		mTVShowTime.setTextColor(Color.WHITE);
		mTVShowName.setTextColor(Color.WHITE);
	}

	/**
	 * Writes the width into the params created in setup, so getLayoutParams is non-null; the new
	 * width applies on the next layout pass.
	 */
	public void resize(int leftWidth) {
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = leftWidth;
	}

	/**
	 * Invoked only after a liveType 2 program has started playback from a click.
	 */
	public interface ItemClickListener {
		void onItemClick();
	}

	public void setOnItemClickListener(ItemClickListener l) {
		mListItemClickListener = l;
	}

	public void setTVShowName(String name) {
		mTVShowName.setText(name);
	}
}
