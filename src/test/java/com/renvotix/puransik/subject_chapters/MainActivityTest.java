/*
 * Checks the home screen. The first start creates the "DemoDB" database and lists every chapter as
 * "Subject : Chapter". A later start keeps that database, and a chapter tap or drawer item starts
 * the matching screen with its extras. Each test begins from App.start, and started intents are
 * read back through App.next.
 */
package com.renvotix.puransik.subject_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.bookmarked.Bookmarked_Notes_List;
import com.renvotix.puransik.bookmarked.Bookmarked_mcq_list;
import com.renvotix.puransik.change_theme.Change_Font;
import com.renvotix.puransik.change_theme.Change_Theme;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.extra_study.Extra_Study_List;
import com.renvotix.puransik.extra_study_result.ExtraStudyResultActivity;
import com.renvotix.puransik.topic_list.Topic_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartInstallsTheDatabaseAndListsEveryChapter() {
        MainActivity main = App.start();
        assertTrue(main.getDatabasePath("DemoDB").exists());
        ListView chapters = main.findViewById(R.id.list_chapters);
        // Three chapters are listed, ordered so that "History : Ancient India" comes first and
        // "Science : Cells" third.
        assertEquals(3, chapters.getCount());
        assertEquals("History : Ancient India", chapters.getItemAtPosition(0));
        assertEquals("Science : Cells", chapters.getItemAtPosition(2));

        // Tapping list index 2 sends position "3", because positions are counted from 1.
        chapters.performItemClick(chapters.getChildAt(2), 2, 2);
        Intent topics = App.next();
        assertEquals(Topic_List.class.getName(), topics.getComponent().getClassName());
        assertEquals("Science", topics.getStringExtra("subject"));
        assertEquals("Cells", topics.getStringExtra("chapter"));
        assertEquals("3", topics.getStringExtra("position"));
    }

    @Test
    public void laterStartsKeepTheDatabase() {
        // The bookmark written after the first start is still found after a second start, so the
        // installed database is not replaced.
        new DBHelper(App.start()).insert_bookmark_header("Harappa", "1", "note");
        MainActivity again = App.start();
        assertEquals(1, new DBHelper(again).check_bookmarked_note("1"));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        NavigationView drawer = App.start().findViewById(R.id.nav_view);
        // items[i] must open screens[i]; the two arrays have to stay the same length and in the
        // same order.
        int[] items = {R.id.nav_bookmarked_notes, R.id.nav_bookmarked_questions, R.id.nav_extra_study,
                R.id.nav_extra_study_result, R.id.nav_change_theme, R.id.nav_change_font};
        Class<?>[] screens = {Bookmarked_Notes_List.class, Bookmarked_mcq_list.class, Extra_Study_List.class,
                ExtraStudyResultActivity.class, Change_Theme.class, Change_Font.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            Intent opened = App.next();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The result screen opened from the drawer gets the extra "from" set to "2".
        drawer.getMenu().performIdentifierAction(R.id.nav_extra_study_result, 0);
        assertEquals("2", App.next().getStringExtra("from"));
    }
}
