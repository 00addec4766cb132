package com.ralsadex.waterfall.overseas.main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.widget.tab.TabItemTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;

/** Home tab row: the tabs shipped in launcher/tab.json (the fallback when no server answers) show as text tabs, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabAdapterTest {

    @Test
    public void shippedTabsShowAsTextTabsInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TabData tabs = new Gson().fromJson(new InputStreamReader(app.getAssets().open("launcher/tab.json")), TabData.class);
        TabAdapter adapter = new TabAdapter();
        adapter.items = tabs.getData().getWaterFallTabs();
        RecyclerView row = new RecyclerView(app);
        row.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        row.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1920, 80);

        assertEquals(3, row.getChildCount());
        String[] titles = {"Home", "Movies", "Series"};
        for (int i = 0; i < titles.length; i++) {
            TabItemTextView tab = (TabItemTextView) row.getChildAt(i);
            assertEquals(titles[i], tab.titleView.getText().toString());
            assertEquals(i, tab.position);
            assertEquals(String.valueOf(i + 1), tab.tabId);
        }
    }
}
