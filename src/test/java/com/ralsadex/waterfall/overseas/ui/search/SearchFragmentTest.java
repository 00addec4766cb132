package com.ralsadex.waterfall.overseas.ui.search;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import row.DataRow;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the search page inside home shows the server's recommendation rows, and typing a keyword replaces them with its results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SearchFragmentTest {

    @Test
    public void recommendationsAndKeywordSuggestionsShow() {
        MainActivity main = AppStart.startHome().get();
        main.verticalPager.setCurrentItem(2, false);
        AppStart.settle();
        SearchFragment search = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) search = (SearchFragment) f;
        }
        ArrayObjectAdapter rows = (ArrayObjectAdapter) search.mGridView.getTag(R.id.search_browse_content_list);
        assertEquals(4, rows.size());
        search.searchInputView.getEdtSearch().setText("harbour");
        AppStart.settle();
        assertEquals(1, rows.size());
        DataRow result = (DataRow) rows.get(0);
        assertEquals(2, result.items.size());
    }
}
