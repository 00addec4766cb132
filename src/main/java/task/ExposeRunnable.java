package task;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import id.Logger2;

/**
 * Reports the cards of a library page grid not reported yet, in one BI record with the page's
 * title and index; each card is reported once.
 */
public final class ExposeRunnable implements Runnable {
    public final HistoryOrFavFragment fragment;
    public final int kind;

    public ExposeRunnable(HistoryOrFavFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.gridView == null) {
            return;
        }
        Logger2.log("HistoryOrFavFragment", "Expose view count : " + fragment.gridView.getChildCount());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fragment.gridView.getChildCount(); i++) {
            View child = fragment.gridView.getChildAt(i);
            if (child instanceof BaseItemView) {
                BaseItemView itemView = (BaseItemView) child;
                if (!itemView.isExposure()) {
                    String info = itemView.getMediaExposedInfo();
                    if (!TextUtils.isEmpty(info)) {
                        itemView.setExposure(true);
                        if (sb.length() > 0) {
                            sb.append("|");
                        }
                        sb.append(info.replaceAll("\\|", " "));
                    }
                }
            }
        }
        if (sb.length() > 0) {
            BIReporter.formatParamsAndReport("3E1E27B630", 3,
                    new String[]{sb.toString(), fragment.tabTitle, String.valueOf(fragment.tabIndex)});
        }
    }
}
