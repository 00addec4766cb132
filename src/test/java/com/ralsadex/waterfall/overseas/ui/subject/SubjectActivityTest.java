package com.ralsadex.waterfall.overseas.ui.subject;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.MainActivityTest;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/** The subject page a subject card opens (extra_id) shows the subject's titles from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SubjectActivityTest {

    @Test
    public void subjectCardOpensThePageWithTheSubjectsTitles() {
        MainActivity a = AppStart.startHome().get();
        CustomBrowseFragment home = (CustomBrowseFragment) ((MainFragment) a.homeViewManager.fragmentHost).currentFragment;
        home.contentList.setSelectedPosition(5);
        AppStart.settle();
        ((BlockRowContainer) home.contentList.findViewHolderForAdapterPosition(5).itemView).blockLayout.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        AppStart.settle();
        List<String> texts = MainActivityTest.texts(subject.getWindow().getDecorView());
        assertEquals("[Oceans, Deep Blue Wonders, Ocean Kids, The Quiet Harbour, Wild Planet]", texts.toString());
    }
}
