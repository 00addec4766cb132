/*
 * Click listener with two modes. Kind 0 forwards to ControlViewLayoutManager.onViewClicked. Any
 * other kind opens the intent of the SpannableTextView span at the current index, then notifies
 * the view's click listener.
 */
package player.ui;

import android.view.View;

import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import logging.LogHelper;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ControlViewLayoutManager.onViewClicked((ControlViewLayoutManager) this.target, view);
                return;
            default:
                SpannableTextView spannableTextView = (SpannableTextView) this.target;
                // The index is logged before the range check, so out-of-range clicks still leave a
                // log entry.
                LogHelper.appendAndLog(new StringBuilder("click : "), spannableTextView.currentIndex, "SpannableTextView");
                int index = spannableTextView.currentIndex;
                // Only indexes from 0 to size - 1 are used. For example, -1, or 3 with three
                // spans, does nothing further.
                if (index >= 0 && index < spannableTextView.spans.size()) {
                    SpannableTextView.SpanInfo spanItem = (SpannableTextView.SpanInfo) spannableTextView.spans.get(index);
                    if (spanItem.intent != null) {
                        spannableTextView.getContext().startActivity(spanItem.intent);
                        // The click listener is told only after an intent was started, so a span
                        // without an intent notifies nobody.
                        SpannableTextView.SpanClickListener listener = spannableTextView.clickListener;
                        if (listener != null) {
                            listener.onClick();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
