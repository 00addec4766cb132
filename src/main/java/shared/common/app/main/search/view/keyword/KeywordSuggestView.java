package shared.common.app.main.search.view.keyword;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;

import tv.launcher.overseas.app.ui.search.view.SuggestView;

/** One suggested keyword: a focusable word that hands its item to the listener when clicked. */
public class KeywordSuggestView extends FrameLayout {
    public KeywordItem keywordItem;
    public final TextView wordView;
    private SuggestView suggestClickListener;

    public KeywordSuggestView(Context context) {
        super(context);
        wordView = new TextView(context);
        addView(wordView);
        setFocusable(true);
        setOnClickListener(v -> {
            if (suggestClickListener != null && keywordItem != null) {
                suggestClickListener.onKeywordClick(keywordItem);
            }
        });
    }

    public void setSuggestClickListener(SuggestView listener) {
        suggestClickListener = listener;
    }
}
