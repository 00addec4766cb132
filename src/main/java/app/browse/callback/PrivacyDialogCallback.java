package app.browse.callback;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

/**
 * The ads privacy link of the first-run notice was chosen.
 */
public final class PrivacyDialogCallback implements SpannableTextView.SpanClickListener {
    public final PrivacyNoticeActivity activity;

    public PrivacyDialogCallback(PrivacyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.spanClicked = true;
    }
}
