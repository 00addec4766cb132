/*
 * Shows one ProgramInfo in a bottom-anchored dialog and offers either to subscribe to it or, when
 * subscribed is false, to cancel its subscription, plus a button to watch the current show.
 * Callers set program, subscribed and listener before the dialog is created, because onCreate
 * reads them once to fill the layout and choose the button text. Clicks go to
 * SubscribeClickListener and WatchShowClickListener, which read the same fields back and report
 * through listener. FocusColorListener and TitleFocusListener recolour the two buttons as focus
 * moves.
 */
package live.subscribe.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widget.RoundedDrawableSpan;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.AppStrings;
import com.ralsadex.waterfall.overseas.R;

import id.AccessibilityHelper;
import jc.ProgramInfo;
import format.StringFormatter;
import subscribe.SubscribeDialog;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LiveProgramSubscribeDialog extends SubscribeDialog {
    
    public ProgramInfo program;
    /**
     * True by default, so the main button subscribes. When set to false, the button shows the
     * unbook text and cancels the subscription instead; getPosition also reflects this flag.
     */
    public boolean subscribed = true;
    /**
     * Optional; every click path checks it for null before calling it.
     */
    public ConflictButtonCallback listener;
    
    public LiveProgramSubscribeDialog(Context context) {
        super(context);
    }
    
    @Override
    public final View getContentView() {
        View findViewById = findViewById(R.id.dialog_parent);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.dialog_parent)");
        return findViewById;
    }
    
    @Override
    public final ProgramInfo getReportPage() {
        return this.program;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.layout_live_program_subscribe_dialog;
    }
    
    /**
     * Returns 1 while the dialog offers subscribing and 3 while it offers unbooking.
     */
    @Override
    public final int getPosition() {
        return this.subscribed ? 1 : 3;
    }
    
    /**
     * Always null for this dialog; the program is exposed through getReportPage.
     */
    @Override
    public final ProgramInfo getSubscribeInfo() {
        return null;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        
        // Each window step has its own null guard because getWindow can return null.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = getWindow();
        
        if (window2 != null) {
            // Full width and content height.
            window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        Window window3 = getWindow();
        
        if (window3 != null) {
            WindowManager.LayoutParams attrs = window3.getAttributes();
            if (attrs != null) {
                // Together with the full-width layout above, this anchors the dialog to the bottom
                // of the screen and dims the content behind it by 80 percent.
                attrs.gravity = Gravity.BOTTOM;
            }
            if (attrs != null) {
                attrs.dimAmount = 0.8f;
            }
        }
        TextView textView = findViewById(R.id.program_start_tips);
        ImageView imageView = findViewById(R.id.program_icon);
        ProgramInfo program = this.program;
        imageView.setContentDescription(program != null ? program.title : null);
        imageView.setClipToOutline(true);
        // setClipToOutline is what makes PosterOutlineProvider's rounded rectangle actually cut
        // the drawn poster.
        imageView.setOutlineProvider(new PosterOutlineProvider());
        Typeface boldFont = Typeface.create("Roboto-Medium", Typeface.NORMAL);
        Typeface normalFont = Typeface.create("Roboto-Regular", Typeface.NORMAL);
        TextView tvTitle = findViewById(R.id.program_title);
        TextView tvTime = findViewById(R.id.program_cp_and_time);
        TextView tvClassification = findViewById(R.id.channel_classification);
        TextView tvDes = findViewById(R.id.program_description);
        TextView tvTips = findViewById(R.id.press_back_tips);
        ImageView ivIcon = (ImageView) findViewById(R.id.classification_icon);
        tvTips.setGravity(Gravity.END);
        Context context = getContext();
        int backDrawableResId = R.drawable.ic_back_btn;
        int pressBackTips = R.string.press_back_to_dismiss_window;
        String originalTips = context.getResources().getString(pressBackTips);
        // The tips string marks the back-button icon between two '|' characters, and it must
        // contain them, because -1 indexes would make setSpan throw. Replacing each '|' with a
        // space keeps the length, so the indices still fit: for "Press |x| to close", start is 6
        // and end is 8, and the span covers positions 6 and 7.
        int startIndex = originalTips.indexOf("|");
        int endIndex = originalTips.lastIndexOf("|");
        originalTips = originalTips.replaceAll("\\|", " ");
        SpannableString spannableString = new SpannableString(originalTips);
        spannableString.setSpan(
                new RoundedDrawableSpan(context, backDrawableResId), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTips.setText(spannableString);
        //important for talkback
        String dialogPressBackCD = getContext().getString(pressBackTips);
        Intrinsics.checkNotNullExpressionValue(dialogPressBackCD, "context.getString(R.stri\u2026s_back_to_dismiss_window)");
        String backButtonCD = getContext().getString(R.string.back_button);
        Intrinsics.checkNotNullExpressionValue(backButtonCD, "context.getString(R.string.back_button)");
        // Screen readers get the raw string with "||" replaced by the localized back-button name,
        // rather than the icon span.
        tvTips.setContentDescription(StringFormatter.replace(dialogPressBackCD, "||", backButtonCD));
        
        tvTips.setTypeface(boldFont);
        tvTitle.setTypeface(boldFont);
        textView.setTypeface(boldFont);
        tvTime.setTypeface(normalFont);
        tvClassification.setTypeface(normalFont);
        tvDes.setTypeface(normalFont);
        tvClassification.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_genres_text_bg));
        
        // Without a program, every text view keeps its layout content; only the image description
        // above was set to null.
        if (program != null) {
            // channelName holds program.startTime and becomes the second format argument, after
            // the title.
            String channelName = program.startTime;
            String format = getContext().getResources().getString(R.string.program_start_tips);
            Intrinsics.checkNotNullExpressionValue(format, "context.resources.getStr\u2026tring.program_start_tips)");
            String format2 = String.format(format, Arrays.copyOf(new Object[]{
                    this.program != null ? this.program.title : null,
                    channelName}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView.setText(format2);
            tvTitle.setText(this.program != null ? this.program.title : null);

            // A null licenseName makes StringBuilder throw NullPointerException.
            StringBuilder sb = new StringBuilder(this.program != null ? this.program.licenseName : null);
            sb.append(" | ").append(this.program != null ? this.program.startTime : null);
            sb.append(" - ");
            sb.append(this.program != null ? this.program.endTime : null);

            // A classification logo is loaded into ivIcon and hides the text chip. Otherwise,
            // classification text is shown in the chip and " | " is appended to the time line.
            // With neither, the chip is hidden.
            if (!TextUtils.isEmpty(this.program != null ? this.program.classificationLogo : null)) {
                Glide.with(getContext())
                        .load(this.program != null ? this.program.classificationLogo : null)
                        .into(ivIcon);
                tvClassification.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(this.program != null ? this.program.classification : null)) {
                sb.append(" | ");
                tvClassification.setText(this.program != null ? this.program.classification : null);
            } else if (!TextUtils.isEmpty(this.program != null ? this.program.classificationLogo : null)) {
                sb.append(" | ");
                tvClassification.setText(this.program != null ? this.program.classification : null);
            } else {
                tvClassification.setVisibility(View.GONE);
            }
            tvTime.setText(sb.toString());
            tvDes.setText(this.program != null ? this.program.description : null);

            // The program poster is preferred and the channel poster is the fallback; with
            // neither, the image view keeps what the layout gave it.
            if (!TextUtils.isEmpty(this.program != null ? this.program.posterUrl : null)) {
                Glide.with(getContext())
                        .load(this.program != null ? this.program.posterUrl : null)
                        .into(imageView);
            } else if (!TextUtils.isEmpty(this.program != null ? this.program.channelPosterUrl : null)) {
                Glide.with(getContext())
                        .load(this.program != null ? this.program.channelPosterUrl : null)
                        .into(imageView);
            }

            
        }
        
        TextView subscribeNow = findViewById(R.id.subscribe_now);
        
        // The layout's own button text stays when subscribing; only unbooking replaces it.
        if (!this.subscribed) {
            subscribeNow.setText(AppStrings.get(R.string.live_subscribe_unbook));
        }
        
        int init = AccessibilityHelper.classInitMarker;
        // With accessibility on, focus moves after 500 ms and the button is first marked important
        // for accessibility; otherwise DelayedFocusTask mode 0 requests focus through a plain
        // post.
        if (AccessibilityHelper.Holder.INSTANCE.isEnabled()) {
            subscribeNow.postDelayed(new FocusRequestTask(subscribeNow), 500);
        } else {
            subscribeNow.post(new DelayedFocusTask(subscribeNow, 0));
        }
        subscribeNow.setOnFocusChangeListener(new FocusColorListener(subscribeNow, this));
        subscribeNow.setOnClickListener(new SubscribeClickListener(this));
        
        TextView watchNow = findViewById(R.id.watch_current_show);
        // The watch button gets the same focus colours through TitleFocusListener mode 0.
        watchNow.setOnFocusChangeListener(new TitleFocusListener(watchNow, this));
        watchNow.setOnClickListener(new WatchShowClickListener(this));
    }
    
}
