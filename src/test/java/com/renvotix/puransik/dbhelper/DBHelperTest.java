/*
 * Exercises DBHelper on the installed database directly, with no screens. It covers per-question
 * answer flags, reset, bookmark counting and the count of finished topics.
 */
package com.renvotix.puransik.dbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvotix.puransik.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The flags that unlocking, scoring and bookmarks rest on, on the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    DBHelper db;

    @Before
    public void install() {
        // Starting the app installs the database file that this helper then opens.
        db = new DBHelper(App.start());
    }

    @Test
    public void answerFlagsAreSetPerQuestionAndClearedByAReset() {
        // Attempt, chosen option and result are separate flags for question 4; setting the result
        // stores "1".
        db.set_question_attempt("4");
        db.set_option("opt4", "4");
        db.set_result("4");
        assertEquals("1", db.get_question_attempt("4"));
        assertEquals("opt4", db.get_option("4"));
        assertEquals("1", db.get_result("4"));
        // A question in the database that has never been touched gives null.
        assertNull(db.get_result("5"));

        // The reset clears the flags of question 4, including its attempt and result.
        db.reset_mcqs("History", "Ancient India", "Vedic Age", "4");
        assertNull(db.get_question_attempt("4"));
        assertNull(db.get_result("4"));
        // An id with no row gives "", unlike the null of an existing but cleared question.
        assertEquals("", db.get_question_attempt("999"));

        db.set_solution("opt2", "5");
        assertEquals("opt2", db.get_solution("5"));
    }

    @Test
    public void anInstalledDatabaseIsFoundAndLeftClosed() throws Exception {
        // On a database that is already installed, the existence check must close what it opened.
        db.createDataBase();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(db.checkDB.isOpen());
    }

    @Test
    public void emptyResultsGiveNothingToCount() {
        // A chapter with no results counts 0, and its question number array is empty, not null.
        assertEquals(0, db.get_final_attempt("Science", "Cells"));
        assertEquals(0, db.get_question_no("Science", "Cells", "Cell Structure mcq").length);
    }

    @Test
    public void aBookmarkCheckCollapsesAnyCountToOne() {
        assertEquals(0, db.check_bookmarked_note("3"));
        // Two inserts for the same note still make the check return 1.
        db.insert_bookmark_header("The Vedas", "3", "note");
        db.insert_bookmark_header("The Vedas", "3", "note");
        assertEquals(1, db.check_bookmarked_note("3"));
        db.delete_bookmarked__list("3");
        assertEquals(0, db.check_bookmarked_note("3"));
    }

    @Test
    public void finishedTopicsCountOnlyAmongTheUnlocked() {
        // Unlocks topics 7, 8 and 9 of Cells, then marks three names finished. The expected count
        // is 2, fewer than the three finished: as the test's name says, only finished topics that
        // are also unlocked count.
        db.set_Topic_Attempt("Cells", "Science", "7");
        db.set_Topic_Attempt("Cells", "Science", "8");
        db.set_Topic_Attempt("Cells", "Science", "9");
        db.set_finished_question("Cell Structure");
        db.set_finished_question("Cell Division");
        db.set_finished_question("Cell Division mcq");
        assertEquals(2, db.get_final_attempt("Science", "Cells"));
    }
}
