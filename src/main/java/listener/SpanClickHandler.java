/*
 * The click of a SpannableTextView: opens the intent of the highlighted span, then tells the
 * view's span click listener. Without a highlighted span or an intent nothing happens.
 */
package listener;

import android.view.View;

import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

public final class SpanClickHandler implements View.OnClickListener {

    private final SpannableTextView view;

    public SpanClickHandler(SpannableTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int index = view.currentIndex;
        if (index < 0 || index >= view.spans.size()) {
            return;
        }
        SpannableTextView.SpanInfo info = (SpannableTextView.SpanInfo) view.spans.get(index);
        if (info.intent != null) {
            view.getContext().startActivity(info.intent);
            if (view.clickListener != null) {
                view.clickListener.onClick();
            }
        }
    }
}
