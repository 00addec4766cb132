/*
 * Records a span click on the notice activity by setting its spanClicked flag. Nothing here ever
 * sets the flag back to false.
 */
package privacy.listeners;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

public final class PrivacyNoticeSpanListener implements SpannableTextView.SpanClickListener {
    public final PrivacyNoticeActivity activity;

    public PrivacyNoticeSpanListener(PrivacyNoticeActivity privacyNoticeActivity) {
        this.activity = privacyNoticeActivity;
    }

    @Override
    public final void onClick() {
        this.activity.spanClicked = true;
    }
}
