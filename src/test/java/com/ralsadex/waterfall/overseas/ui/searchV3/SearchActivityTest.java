package com.ralsadex.waterfall.overseas.ui.searchV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest.find;
import static com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest.texts;

import android.Manifest;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.leanback.widget.HorizontalGridView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchItem;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.widget.search_v2.CircleItemView;
import com.ralsadex.waterfall.overseas.widget.search_v2.CommonItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSearchItemView;
import com.ralsadex.waterfall.overseas.ui.searchV3.fragment.SearchParentFragment;
import com.ralsadex.waterfall.overseas.ui.searchV3.fragment.TextSearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/** Job: search from the home's left bar: suggestions, results, more pages, empty keyword, voice search, media and actor detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SearchActivityTest {

    @Test
    public void typingShowsSuggestionsAndSubmitShowsResults() {
        SearchActivity search = open();
        SearchParentFragment fragment = search.searchFragment;
        fragment.voiceInputView.keyboardSearchView.searchInput.setText("harbour");
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        texts(fragment.suggestWordList, texts);
        assertEquals(java.util.Arrays.asList("The Quiet Harbour", "Harbour Police"), texts);
        submit(fragment, "harbour");
        assertTrue(fragment.searchContainer.isShown());
        find(fragment.searchContainer, CommonItemView.class).performClick();
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("extra_media_id"));
    }

    /** An empty keyword shows the no-result tip; right presses to a full row's end load its next page; an actor card opens the actor. */
    @Test
    public void emptyKeywordThenMorePagesAndActorDetail() {
        SearchActivity search = open();
        SearchParentFragment fragment = search.searchFragment;
        submit(fragment, "");
        assertTrue(fragment.textSearchResultFragment.noResultTip.isShown());
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        submit(fragment, "e");
        TextSearchResultFragment result = fragment.textSearchResultFragment;
        HorizontalGridView movies = find(result.resultList, HorizontalGridView.class);
        assertEquals(10, movies.getAdapter().getItemCount());
        for (int i = 1; i < 10; i++) { // the key reaches the page; the system's focus move selects the next card
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            movies.setSelectedPosition(i);
            ShadowLooper.idleMainLooper();
        }
        AppStart.settle();
        assertEquals(12, movies.getAdapter().getItemCount());
        result.resultList.setSelectedPosition(result.rows.size() - 1);
        AppStart.settle();
        find(result.resultList, CircleItemView.class).performClick();
        Intent actor = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(ActorDetailActivity.class.getName(), actor.getComponent().getClassName());
        assertEquals("a3", actor.getStringExtra("id"));
    }

    /** The speech recognizer's result is searched by voice and the server's titles are shown. */
    @Test
    public void voiceResultShowsServerTitles() throws Exception {
        ComponentName voice = new ComponentName("voice", "voice.Service"); // a speech recognition service on the TV
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(voice);
        pm.addIntentFilterForService(voice, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchParentFragment fragment = open().searchFragment;
        fragment.voiceInputView.micButton.performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList("harbour")));
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        AppStart.settle(); // the results come at once; the clock passes the two seconds
        assertTrue(fragment.searchContainer.isShown());
        assertFalse("no loading view covers results that came within two seconds", fragment.voiceSearchLoading.isShown());
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.voiceSearchResultFragment.itemAdapter.unmodifiableList()) {
            titles.add(((VoiceSearchItem) item).getTitle());
        }
        assertEquals(java.util.Arrays.asList("The Quiet Harbour", "Harbour Police"), titles);
    }

    /** From the home's left bar, as the user opens search; the home goes to the background. */
    private static SearchActivity open() {
        ActivityController<MainActivity> home = AppStart.startHome();
        MainActivity main = home.get();
        find(main.leftLayerContainer, LayerSearchItemView.class).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        home.pause().stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        AppStart.settle();
        return search;
    }

    private static void submit(SearchParentFragment fragment, String text) {
        fragment.voiceInputView.keyboardSearchView.searchInput.setText(text);
        fragment.voiceInputView.onEditorAction(fragment.voiceInputView.keyboardSearchView.searchInput, EditorInfo.IME_ACTION_DONE, null);
        AppStart.settle();
    }
}
