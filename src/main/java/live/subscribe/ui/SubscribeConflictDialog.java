/*
 * Bottom-anchored dialog that sets two programs side by side, originProgram and currentProgram,
 * each with a poster, a title, a license-and-time line, a classification logo or text, and a live
 * corner icon. Both fields must be set before the dialog is created, because onCreate reads them
 * once to fill the views and the button descriptions. The getters feed the SubscribeDialog
 * reporting that dismissDialogThen uses when this is the current dialog: the page is
 * currentProgram, the subscribe info is originProgram, and the position is fixed at 2.
 */
package live.subscribe.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import common.DateUtils;
import config2.ConfigCache;
import jc.ProgramInfo;
import subscribe.SubscribeDialog;

public final class SubscribeConflictDialog extends SubscribeDialog {
    public ConflictButtonCallback listener;
    /**
     * First format argument in every string built here; it fills the origin_* views and is
     * returned by getSubscribeInfo.
     */
    public ProgramInfo originProgram;
    /**
     * Second format argument; it fills the current_* views and is returned by getReportPage.
     */
    public ProgramInfo currentProgram;

    public SubscribeConflictDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() { return R.layout.layout_live_program_subscribe_conflict_dialog; }

    @Override
    public final View getContentView() { return findViewById(R.id.live_sub_conflict_dialog_parent); }

    @Override
    public final ProgramInfo getReportPage() { return currentProgram; }

    @Override
    public final int getPosition() { return 2; }

    @Override
    public final ProgramInfo getSubscribeInfo() { return originProgram; }

    /**
     * A focused TextView gets the ninety_percent_alpha_black color and an unfocused one gets
     * seventy_percent_alpha_white; any other view is left unchanged.
     */
    public final void updateTextAlpha(View view, boolean hasFocus) {
        if (view instanceof TextView) {
            if (hasFocus) {
                ((TextView) view).setTextColor(
                        ContextCompat.getColor(getContext(), R.color.ninety_percent_alpha_black));
            } else {
                ((TextView) view).setTextColor(
                        ContextCompat.getColor(getContext(), R.color.seventy_percent_alpha_white));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup: transparent background, full width and content height, pinned to the
        // bottom with the area behind dimmed by 0.8. Each step is guarded because getWindow can
        // return null.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        WindowManager.LayoutParams dialogLayoutParams = null;
        if (getWindow() != null) {
            dialogLayoutParams = getWindow().getAttributes();
        }
        if (dialogLayoutParams != null) {
            dialogLayoutParams.gravity = Gravity.BOTTOM;
        }

        if (dialogLayoutParams != null) {
            dialogLayoutParams.dimAmount = 0.8f;
        }

        TextView tvRemind = findViewById(R.id.book_conflict_remind);
        String remindInfo = getContext().getString(R.string.live_subscribe_confliction_remind);
        // The live_subscribe_confliction_remind format is filled with the origin name first and
        // then the current name; the same order is used for both button descriptions below.
        String confirmInfo = String.format(remindInfo, originProgram !=null?originProgram.programName:null, currentProgram !=null?currentProgram.programName:null);
        tvRemind.setText(confirmInfo);

        // The origin views are filled only when originProgram is set; otherwise they stay as
        // inflated.
        if(originProgram != null) {
            TextView originRemind = findViewById(R.id.book_conflict_remind);
            ImageView originPoster = findViewById(R.id.origin_poster);
            ImageView originLiveIcon = findViewById(R.id.origin_live_icon);
            originPoster.setContentDescription(originProgram !=null? originProgram.programName :null);
            originPoster.setClipToOutline(true);
            originPoster.setOutlineProvider(new ThumbOutlineProvider());
            TextView originTitle = findViewById(R.id.origin_epg_title);
            TextView originCpAndTime = findViewById(R.id.origin_epg_cp_and_time);
            TextView originClassification = findViewById(R.id.origin_epg_classification);
            ImageView originClassificationIcon = findViewById(R.id.origin_classification_icon);
            String originRemindInfo = getContext().getString(R.string.live_subscribe_confliction_remind);
            String originConfirmInfo = String.format(originRemindInfo, originProgram !=null?originProgram.programName:null, currentProgram !=null?currentProgram.programName:null);
            originRemind.setText(originConfirmInfo);
            // posterUrl takes priority and channelPosterUrl is the fallback; when both are empty
            // nothing is loaded. Unlike the current poster, no placeholder is set here.
            if (!TextUtils.isEmpty(originProgram !=null?originProgram.posterUrl:null)) {
                Glide.with(getContext())
                        .load(originProgram !=null?originProgram.posterUrl:null)
                        .into(originPoster);
            } else if (!TextUtils.isEmpty(originProgram !=null?originProgram.channelPosterUrl:null)) {
                Glide.with(getContext())
                        .load(originProgram !=null?originProgram.channelPosterUrl:null)
                        .into(originPoster);
            }

            originTitle.setText(originProgram !=null?originProgram.programName:null);

            // Builds "licenseName | startTime - endTime"; a trailing " | " is added only when
            // classification text will be shown after it.
            StringBuilder constraintBuilder = new StringBuilder(originProgram !=null?originProgram.licenseName:null);
            constraintBuilder.append(" | ");
            constraintBuilder.append(originProgram !=null?originProgram.startTime:null);
            constraintBuilder.append(" - ");
            constraintBuilder.append(originProgram !=null?originProgram.endTime:null);
            // A classification logo takes precedence: it loads into the icon and the text view is
            // hidden. With no logo, non-empty classification text is shown after the separator;
            // with neither, the text view is hidden.
            if (!TextUtils.isEmpty(originProgram !=null?originProgram.classificationLogo:null)) {
                Glide.with(getContext())
                        .load(originProgram !=null?originProgram.classificationLogo:null)
                        .into(originClassificationIcon);
                originClassification.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(originProgram !=null?originProgram.classification:null) || !TextUtils.isEmpty(originProgram !=null?originProgram.classificationLogo:null)) {
                constraintBuilder.append(" | ");
                originClassification.setText(originProgram !=null?originProgram.classification:null);
            } else {
                originClassification.setVisibility(View.GONE);
            }

            originCpAndTime.setText(constraintBuilder.toString());

            // The corner icon URL comes from the cached global resource config; a missing level
            // gives a null url, and the image loads only when DateUtils.isNotEmpty accepts the
            // url.
            ConfigInfo config = ConfigCache.config;
            ConfigInfo.GlobalResourceConfig globalResourceConfig = config != null ? config.getGlobalResourceConfig() : null;
            String url = globalResourceConfig != null ? globalResourceConfig.getLiveMediaCorner() : null;
            if (DateUtils.isNotEmpty(url)) {
                Glide.with(getContext()).load(url).into(originLiveIcon);
            }
        }

        // Fills the current views the same way as the origin views, except that the poster gets a
        // poster_default placeholder and CardOutlineProvider instead of ThumbOutlineProvider.
        if(currentProgram != null) {

            ImageView currentPoster = findViewById(R.id.current_poster);
            ImageView currentLiveIcon = findViewById(R.id.current_live_icon);
            currentPoster.setClipToOutline(true);
            currentPoster.setContentDescription(currentProgram !=null?currentProgram.programName:null);
            currentPoster.setOutlineProvider(new CardOutlineProvider());

            TextView epgTitle = findViewById(R.id.current_epg_title);
            TextView cpAndTime = findViewById(R.id.current_epg_cp_and_time);
            TextView classification = findViewById(R.id.current_epg_classification);
            ImageView classificationIcon = findViewById(R.id.current_classification_icon);

            if (!TextUtils.isEmpty(currentProgram !=null?currentProgram.posterUrl:null)) {
                Glide.with(getContext())
                        .load(currentProgram !=null?currentProgram.posterUrl:null)
                        .placeholder(R.drawable.poster_default)
                        .into(currentPoster);
            } else if (!TextUtils.isEmpty(currentProgram !=null?currentProgram.channelPosterUrl:null)) {
                Glide.with(getContext())
                        .load(currentProgram !=null?currentProgram.channelPosterUrl:null)
                        .placeholder(R.drawable.poster_default)
                        .into(currentPoster);
            }

            epgTitle.setText(currentProgram !=null?currentProgram.programName:null);

            // The line is built only when licenseName is non-null, which is why the separator
            // append below checks the builder first.
            StringBuilder constraintBuilder = null;
            if(currentProgram != null && currentProgram.licenseName != null) {
                constraintBuilder = new StringBuilder(currentProgram.licenseName);
                constraintBuilder.append(" | ");
                constraintBuilder.append(currentProgram !=null?currentProgram.startTime:null);
                constraintBuilder.append(" - ");
                constraintBuilder.append(currentProgram !=null?currentProgram.endTime:null);
            }
            // Same logo-over-text precedence as for the origin program.
            if (!TextUtils.isEmpty(currentProgram !=null?currentProgram.classificationLogo:null)) {
                Glide.with(getContext())
                        .load(currentProgram !=null?currentProgram.classificationLogo:null)
                        .into(classificationIcon);
                classification.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(currentProgram !=null?currentProgram.classification:null) || !TextUtils.isEmpty(currentProgram !=null?currentProgram.classificationLogo:null)) {
                if(constraintBuilder != null) {
                    constraintBuilder.append(" | ");
                }
                classification.setText(currentProgram !=null?currentProgram.classification:null);
            } else {
                classification.setVisibility(View.GONE);
            }
            cpAndTime.setText(String.valueOf(constraintBuilder));

            ConfigInfo config = ConfigCache.config;
            ConfigInfo.GlobalResourceConfig globalResourceConfig = config != null ? config.getGlobalResourceConfig() : null;
            String url = globalResourceConfig != null ? globalResourceConfig.getLiveMediaCorner() : null;
            if (DateUtils.isNotEmpty(url)) {
                Glide.with(getContext()).load(url).into(currentLiveIcon);
            }
        }

        TextView btnReplace = findViewById(R.id.conflict_replace);
        TextView btnCancel = findViewById(R.id.conflict_cancel);
        // Accessibility descriptions for the replace and cancel buttons come from their own
        // formats, filled with the same two names.
        String desc = getContext().getString(R.string.subcribe_replace_desc);
        String confirmDesc = String.format(desc, originProgram !=null?originProgram.programName:null, currentProgram !=null?currentProgram.programName:null);
        btnReplace.setContentDescription(confirmDesc);
        String descTwo = getContext().getString(R.string.subcribe_cancel_desc);
        String confirmDescTwo = String.format(descTwo, originProgram !=null?originProgram.programName:null, currentProgram !=null?currentProgram.programName:null);
        btnCancel.setContentDescription(confirmDescTwo);

        // Focus and click listeners are attached only after every view is filled, and each one is
        // given this dialog.
        btnReplace.setOnFocusChangeListener(new DialogFocusListener(this));
        btnReplace.setOnClickListener(new HistoryFavClickListener(this, 0));
        btnCancel.setOnFocusChangeListener(new FavoriteFocusListener(this, 0));
        btnCancel.setOnClickListener(new FavoriteClickListener(this,0));
    }
}
