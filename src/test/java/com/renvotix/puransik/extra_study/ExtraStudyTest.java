/*
 * Walks the extra study screens from the chapter list. A chapter opens its extra topics, and the
 * notes topic shows its pages. The timed test is scored, saved and shown in the results, and also
 * runs out after a return from Settings. It keeps its timer across pause and resume, and keeps its
 * question across a rebuild. Back from the results screen goes to different places depending on
 * how it was opened.
 */
package com.renvotix.puransik.extra_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.extra_study_result.ExtraStudyResultActivity;
import com.renvotix.puransik.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExtraStudyTest {
    ListView chapters;

    @Before
    public void openExtraStudy() {
        App.start();
        // The launcher runs first so the database is installed before the list reads it.
        chapters = App.open(Extra_Study_List.class, new Intent()).findViewById(R.id.list_chapters);
    }

    Extra_Topic_List chapter(int position) {
        // Clicks the row as a user would; the row's position also serves as its id.
        chapters.performItemClick(chapters.getChildAt(position), position, position);
        return App.follow(Extra_Topic_List.class);
    }

    @Test
    public void aChapterWithoutExtraStudySaysSo() {
        // Chapter 2 has no extra topics, which is shown by a toast.
        chapter(2);
        assertEquals("No extra topics found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotesTopicOpensItsNotes() {
        App.tap((RecyclerView) chapter(0).findViewById(R.id.rv_extra_topic), 0);
        Extra_Notes notes = App.follow(Extra_Notes.class);
        // The notes topic of chapter 0 has two pages.
        assertEquals(2, ((ViewPager) notes.findViewById(R.id.vp_notes)).getAdapter().getCount());
        assertTrue(((TextView) App.page(0).findViewById(R.id.note)).getText().toString().startsWith("Seals"));
    }

    @Test
    public void theTestIsTimedAndItsFinishSavesAndShowsTheResult() {
        RecyclerView topics = chapter(0).findViewById(R.id.rv_extra_topic);
        assertEquals("Harappan Quiz", ((TextView) topics.getLayoutManager().findViewByPosition(1)).getText().toString());
        App.tap(topics, 1);
        Extra_Mcqs test = App.follow(Extra_Mcqs.class);
        // The timer shows elapsed time over a 3:00 limit.
        assertTrue(((TextView) test.findViewById(R.id.timer)).getText().toString().endsWith(" / 3:00"));
        // Answers the first of three questions with option 2.
        App.page(0).findViewById(R.id.opt2).performClick();
        ((ViewPager) test.findViewById(R.id.vp_notes)).setCurrentItem(2);
        // Lets the pager create page 2 before its submit button is used.
        App.idle();
        App.page(2).findViewById(R.id.submit).performClick();
        // The first dialog asks to confirm; the second shows the score.
        App.answer(DialogInterface.BUTTON_POSITIVE);
        // The score may be dismissed with back and the test finished again.
        ShadowDialog.getLatestDialog().cancel();
        App.page(2).findViewById(R.id.submit).performClick();
        App.answer(DialogInterface.BUTTON_POSITIVE);
        // One answer was right, so the score is 1.
        assertEquals("Your Score is: 1", App.answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(test.isFinishing());

        RecyclerView results = App.follow(ExtraStudyResultActivity.class).findViewById(R.id.rv_extra_study_result);
        RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(0);
        assertEquals("Harappan Quiz", ((TextView) row.itemView.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.tv_correct_ans)).getText().toString());
        // The other two questions, both unanswered, count as incorrect: 1 + 2 = 3 questions.
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.tv_incorrect_ans)).getText().toString());
    }

    @Test
    public void aTestResumedFromSettingsThatRunsOutReturnsToItsTopics() {
        App.tap((RecyclerView) chapter(0).findViewById(R.id.rv_extra_topic), 1);
        App.follow(Extra_Mcqs.class);
        // Settings opened from the test and saved returns to a fresh Extra_Mcqs.
        App.menu(App.page(0), R.id.settings);
        App.follow(Settings.class).findViewById(R.id.save).performClick();
        Extra_Mcqs resumed = App.follow(Extra_Mcqs.class);
        // Three minutes, the whole limit, run the timer out on the resumed test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("Time Finished!", App.answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(resumed.isFinishing());
        Intent topics = App.next();
        assertEquals(Extra_Topic_List.class.getName(), topics.getComponent().getClassName());
        // The topic list is reopened with "from" "2" and the chapter's topic names.
        assertEquals("2", topics.getStringExtra("from"));
        assertEquals(Arrays.asList("Harappan Seals", "Harappan Quiz"), topics.getSerializableExtra("topic_list"));
    }

    @Test
    public void aPausedTestCountsOnWhenResumedAndItsFinishStopsTheTimer() {
        App.tap((RecyclerView) chapter(0).findViewById(R.id.rv_extra_topic), 1);
        // Built directly, rather than through App.open, so the test can pause and resume it.
        ActivityController<Extra_Mcqs> test = Robolectric.buildActivity(Extra_Mcqs.class, App.next()).setup();
        ((ViewPager) test.get().findViewById(R.id.vp_notes)).setCurrentItem(2, false);
        TextView timer = test.get().findViewById(R.id.timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        test.pause().resume();
        String paused = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The timer text still changes after resume, so counting goes on.
        assertNotEquals(paused, timer.getText().toString());

        App.page(2).findViewById(R.id.submit).performClick();
        App.answer(DialogInterface.BUTTON_POSITIVE);
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ExtraStudyResultActivity.class.getName(), App.next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // Three minutes after finishing, no time-out toast appears, so the finish stopped the
        // timer.
        assertFalse(ShadowToast.showedToast("Time Finished!"));
    }

    @Test
    public void aRebuiltPageKeepsItsQuestion() {
        App.tap((RecyclerView) chapter(0).findViewById(R.id.rv_extra_topic), 1);
        // Recreate rebuilds the pages, and page 0 must still show the first question.
        App.follow(Extra_Mcqs.class).recreate();
        App.idle();
        assertEquals("What writing is found on Harappan seals?", ((TextView) App.page(0).findViewById(R.id.quest)).getText().toString());
    }

    @Test
    public void resultsFromTheDrawerCloseWhileOthersReturnToTheirTopics() {
        Intent fromDrawer = new Intent();
        fromDrawer.putExtra("from", "2");
        ExtraStudyResultActivity results = App.open(ExtraStudyResultActivity.class, fromDrawer);
        // Opened from the drawer ("from" "2"), back only finishes and starts nothing.
        results.onBackPressed();
        assertTrue(results.isFinishing());
        assertNull(App.next());

        Intent fromTopics = new Intent();
        fromTopics.putExtra("from", "1");
        // Opened from the topics ("from" "1"), back reopens Extra_Topic_List and passes the topic
        // list on unchanged.
        fromTopics.putExtra("topic_list", new ArrayList<>(Arrays.asList("Harappan Seals", "Harappan Quiz")));
        App.open(ExtraStudyResultActivity.class, fromTopics).onBackPressed();
        Intent topics = App.next();
        assertEquals(Extra_Topic_List.class.getName(), topics.getComponent().getClassName());
        assertEquals(Arrays.asList("Harappan Seals", "Harappan Quiz"), topics.getStringArrayListExtra("topic_list"));
    }
}
