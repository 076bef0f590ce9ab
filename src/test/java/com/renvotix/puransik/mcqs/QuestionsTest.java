/*
 * Drives the multiple-choice test of the "Indus Valley" topic under Robolectric, reached as a user
 * would by tapping its row in the topic list. The tests then check option colours, the answers
 * stored through DBHelper, scoring, unlocking, the countdown, bookmarking and quitting. Every test
 * starts from openFirstTest, so each one begins on question 1 with nothing answered. The helpers
 * read an option's tint colour and turn the ViewPager without animation. They idle the main looper
 * so pages are built before App.page reads them.
 */
package com.renvotix.puransik.mcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.topic_list.Topic_List;
import com.renvotix.puransik.topic_list.Topic_model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Opened on the activity App.start returns, so it reads and writes the same database the
     * screens use.
     */
    DBHelper db;
    Questions questions;

    /** Opens the test of "Indus Valley" (three questions) from its topic list. */
    @Before
    public void openFirstTest() {
        db = new DBHelper(App.start());
        Intent intent = new Intent();
        intent.putExtra("subject", "History");
        intent.putExtra("chapter", "Ancient India");
        intent.putExtra("position", "1");
        // The "position" extra is the chapter's place in the main list counted from 1. Row 1 of
        // this chapter's list is the test topic and row 0 is its notes.
        App.tap((RecyclerView) App.open(Topic_List.class, intent).findViewById(R.id.topic_recycler), 1);
        questions = App.follow(Questions.class);
    }

    /**
     * Compares only the tint list's default colour, so the expected value must be a resolved
     * colour from color(), not a resource id.
     */
    int tint(View page, int option) {
        return page.findViewById(option).getBackgroundTintList().getDefaultColor();
    }

    int color(int color) {
        return ContextCompat.getColor(questions, color);
    }

    /**
     * Passing false skips the scroll animation; idling afterwards lets the pager create and attach
     * the new page before a test reads it.
     */
    void turnTo(int page) {
        ((ViewPager) questions.findViewById(R.id.vp_questions)).setCurrentItem(page, false);
        App.idle();
    }

    @Test
    public void choicesAreMarkedAndStoredAndFinishingScoresTheRightOnes() {
        // Picking the right option (opt1) tints it green and the others light red. It also stores
        // option "opt1" and result "1" for question "1".
        View first = App.page(0);
        assertEquals("1/3", ((TextView) first.findViewById(R.id.ques)).getText().toString());
        first.findViewById(R.id.opt1).performClick();
        assertEquals(color(R.color.green), tint(first, R.id.opt1));
        assertEquals(color(R.color.light_red), tint(first, R.id.opt2));
        assertEquals("opt1", db.get_option("1"));
        assertEquals("1", db.get_result("1"));

        // A wrong pick tints the chosen option red and shows the right one (opt2) in green. The
        // attempt is still recorded, but no result row is written.
        View second = App.page(1);
        second.findViewById(R.id.opt1).performClick();
        assertEquals(color(R.color.red), tint(second, R.id.opt1));
        assertEquals(color(R.color.green), tint(second, R.id.opt2));
        assertEquals("1", db.get_question_attempt("2"));
        assertNull(db.get_result("2"));

        // The pager keeps only neighbouring pages built, so page 2 is reached by turning to it
        // first.
        turnTo(2);
        View last = App.page(2);
        // Save before any choice only opens a dialog; App.answer returns its message and presses
        // the given button.
        last.findViewById(R.id.save).performClick();
        assertEquals("You need to select answer before viewing answer", App.answer(DialogInterface.BUTTON_POSITIVE));
        last.findViewById(R.id.opt3).performClick();
        last.findViewById(R.id.save).performClick();
        assertEquals("Answer:  Baked brick", ((TextView) last.findViewById(R.id.answer)).getText().toString());

        // Finishing asks to confirm, then scores 2: questions 1 and 3 are right and question 2 is
        // wrong. After that the topic list opens again.
        last.findViewById(R.id.submit).performClick();
        assertEquals("Are you sure you want to finish test?", App.answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Your Score is: 2", App.answer(DialogInterface.BUTTON_POSITIVE));
        Topic_List topics = App.follow(Topic_List.class);
        // The attempt flags were "1100" on opening; finishing this test unlocks the fourth topic
        // and marks the chapter as attempted.
        String attempts = "";
        for (Topic_model topic : db.get_Topics("History", "Ancient India")) {
            attempts += topic.getAttempt();
        }
        assertEquals("1101", attempts);
        assertEquals(1, db.get_final_attempt("History", "Ancient India"));
        assertEquals("History : Ancient India", ((TextView) topics.findViewById(R.id.chap_name)).getText().toString());
    }

    @Test
    public void anAnsweredPageStaysLockedWhenTurnedBackToAndARebuiltPageKeepsItsQuestion() {
        // Turning two pages away lets the pager drop page 0, so the checks prove the rebuilt page
        // restores its locked, answered state.
        App.page(0).findViewById(R.id.opt2).performClick();
        turnTo(2);
        turnTo(0);
        assertFalse(App.page(0).findViewById(R.id.opt1).isEnabled());
        assertEquals(color(R.color.red), tint(App.page(0), R.id.opt2));

        // Recreating the activity rebuilds the page from saved state, which must still show its
        // own question text.
        questions.recreate();
        App.idle();
        assertEquals("Which of these was a city of the Indus Valley Civilisation?", ((TextView) App.page(0).findViewById(R.id.quest)).getText().toString());
    }

    @Test
    public void aQuestionIsBookmarkedOnce() {
        // The second bookmark of the same question is refused by a toast and adds no row, leaving
        // one saved entry with its answer.
        App.menu(App.page(0), R.id.bookmark);
        assertEquals("Question Bookmarked", ShadowToast.getTextOfLatestToast());
        App.menu(App.page(0), R.id.bookmark);
        assertTrue(ShadowToast.showedToast("Question already bookmarked!"));
        assertEquals(1, db.get_mcqbookmark_haed().size());
        assertEquals("Harappa", db.get_BookmarkedQuestions("1").getAnswer());
    }

    @Test
    public void theTimerCountsDownAMinuteAQuestionAndItsEndEndsTheTest() {
        TextView timer = questions.findViewById(R.id.timer);
        // Three questions at one minute each give 3:00, and the display counts down: 55 seconds
        // leaves 02:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        // Some milliseconds pass while the test opens, so the second shown is 5 or 4.
        assertTrue(timer.getText().toString().matches("02:0[45] / 3:00"));
        // 55 plus 126 seconds passes the 180-second limit. The timer's end shows a toast, finishes
        // the activity and starts the topic list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertEquals("Time Finished!", ShadowToast.getTextOfLatestToast());
        assertTrue(questions.isFinishing());
        assertEquals(Topic_List.class.getName(), App.next().getComponent().getClassName());
    }

    @Test
    public void quittingAsksFirst() {
        questions.onBackPressed();
        App.idle();
        // The negative button cancels, so the activity stays open; only the positive button quits
        // back to the topic list.
        assertEquals("Are you sure you want to quit test?", App.answer(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!questions.isFinishing());
        questions.onBackPressed();
        App.idle();
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(questions.isFinishing());
        assertEquals(Topic_List.class.getName(), App.next().getComponent().getClassName());
    }
}
