package com.ralsadex.waterfall.overseas.ui.searchV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest.find;
import static com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest.texts;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.widget.search_v2.CommonItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSearchItemView;
import com.ralsadex.waterfall.overseas.ui.searchV3.fragment.SearchParentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job: search from the home's left bar: typed text shows the server's suggestions, submitting shows result cards, a card opens the media detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SearchActivityTest {

    @Test
    public void typingShowsSuggestionsAndSubmitShowsResults() {
        MainActivity main = AppStart.startHome().get();
        find(main.leftLayerContainer, LayerSearchItemView.class).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        AppStart.settle();
        SearchParentFragment fragment = search.searchFragment;
        fragment.voiceInputView.keyboardSearchView.searchInput.setText("harbour");
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        texts(fragment.suggestWordList, texts);
        assertEquals(java.util.Arrays.asList("The Quiet Harbour", "Harbour Police"), texts);
        fragment.voiceInputView.onEditorAction(fragment.voiceInputView.keyboardSearchView.searchInput, EditorInfo.IME_ACTION_DONE, null);
        AppStart.settle();
        assertTrue(fragment.searchContainer.isShown());
        find(fragment.searchContainer, CommonItemView.class).performClick();
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("extra_media_id"));
    }
}
