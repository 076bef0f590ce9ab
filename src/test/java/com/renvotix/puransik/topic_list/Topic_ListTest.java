/*
 * Checks the topic list of a chapter. Opening it unlocks the first notes topic and the first test,
 * locked rows refuse taps, and finishing notes unlocks the next topic. Back and Up clear the task
 * to go home, and leaving a finished chapter pays forty coins only once. Each test installs the
 * database through App.start. The static helpers open the list for a subject, chapter and
 * position, and read every topic's attempt flag as one string.
 */
package com.renvotix.puransik.topic_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.notes.Notes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Topic_ListTest {
    DBHelper db;

    @Before
    public void install() {
        db = new DBHelper(App.start());
    }

    static Topic_List open(String subject, String chapter, String position) {
        Intent intent = new Intent();
        intent.putExtra("subject", subject);
        intent.putExtra("chapter", chapter);
        intent.putExtra("position", position);
        return App.open(Topic_List.class, intent);
    }

    /**
     * Concatenates each topic's attempt flag in list order. For example, "1100" means the first
     * two topics are open and the last two locked.
     */
    static String attempts(ArrayList<Topic_model> topics) {
        String attempts = "";
        for (Topic_model topic : topics) {
            attempts += topic.getAttempt();
        }
        return attempts;
    }

    @Test
    public void openingUnlocksTheFirstNotesAndTheFirstTestAndLockedTopicsWait() {
        Topic_List topics = open("History", "Ancient India", "1");
        assertEquals("History : Ancient India", ((TextView) topics.findViewById(R.id.chap_name)).getText().toString());
        assertEquals("1100", attempts(topics.model));
        // The same flags come from the database, so opening the list writes the unlocks instead of
        // only showing them.
        assertEquals("1100", attempts(db.get_Topics("History", "Ancient India")));

        RecyclerView list = topics.findViewById(R.id.topic_recycler);
        // A locked row shows a toast and starts no activity, so App.next returns null.
        App.tap(list, 2);
        assertEquals("Study previous topic first!", ShadowToast.getTextOfLatestToast());
        assertNull(App.next());

        App.tap(list, 1);
        Intent test = App.next();
        assertEquals(Questions.class.getName(), test.getComponent().getClassName());
        assertEquals("Indus Valley", test.getStringExtra("topic"));
        // The test carries its topic name and the id of the topic it unlocks on finishing, "4".
        assertEquals("4", test.getStringExtra("next_topicid"));
    }

    @Test
    public void aChapterOpeningWithATestUnlocksItAndTheFirstNotes() {
        // Adds a fourth chapter whose topics, in id order, are two named as tests ("mcq") and then
        // a notes topic.
        db.getWritableDatabase().execSQL("INSERT INTO chapters(_id, chapter, subject) VALUES (?, ?, ?)", new Object[]{4, "Plants", "Science"});
        db.getWritableDatabase().execSQL("INSERT INTO topics(_id, topic, subject, chapter) VALUES (?, ?, ?, ?), (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[]{20, "Warm-up mcq", "Science", "Plants", 21, "Leaves mcq", "Science", "Plants", 22, "Leaves", "Science", "Plants"});
        // "101" opens the leading test and the first notes topic and keeps the second test locked.
        assertEquals("101", attempts(open("Science", "Plants", "4").model));
    }

    @Test
    public void finishingTheFirstNotesTopicUnlocksTheSecondNotesTopic() {
        App.tap((RecyclerView) open("History", "Ancient India", "1").findViewById(R.id.topic_recycler), 0);
        ViewPager pages = App.follow(Notes.class).findViewById(R.id.vp_notes);
        pages.setCurrentItem(1);
        App.idle();
        // Reaching the last notes page of topic 1 unlocks the third topic. Reopening the list
        // gives "1110".
        assertEquals("1110", attempts(open("History", "Ancient India", "1").model));
    }

    @Test
    public void backAndUpOpenHomeInPlaceOfTheTask() {
        Topic_List topics = open("History", "Ancient India", "1");
        topics.onBackPressed();
        // Back and the home button must both start an intent that clears the task.
        assertTrue(App.clearsTask(App.next()));
        shadowOf(topics).clickMenuItem(android.R.id.home);
        assertTrue(App.clearsTask(App.next()));
    }

    @Test
    public void leavingAFinishedChapterAddsFortyCoinsOnce() {
        // Coins are kept in these preferences under "BUCKET_TIME", and 0 is read when nothing has
        // been stored.
        SharedPreferences preferences = App.start().getSharedPreferences("com.renvotix.puransik", 0);
        Topic_List topics = open("History", "Medieval India", "2");
        topics.onBackPressed();
        // Leaving a chapter whose topics are not finished adds no coins.
        assertEquals(0, preferences.getInt("BUCKET_TIME", 0));

        db.set_finished_question("Delhi Sultanate");
        db.set_finished_question("Delhi Sultanate mcq");
        // With the notes and test topics marked finished, leaving adds 40 coins and sets the
        // chapter's attempt to "1". That flag stops the next exit from paying again.
        open("History", "Medieval India", "2").onBackPressed();
        assertEquals(40, preferences.getInt("BUCKET_TIME", 0));
        assertEquals("1", db.get_chapterattempt("2"));
        open("History", "Medieval India", "2").onBackPressed();
        assertEquals(40, preferences.getInt("BUCKET_TIME", 0));
        // The list shows the stored coin total in its txt_bucket view.
        assertEquals("40", ((TextView) open("History", "Medieval India", "2").findViewById(R.id.txt_bucket)).getText().toString());
    }
}
