/*
 * Checks the bookmark screens for notes and questions on the bundled database: listing, opening,
 * deleting, sharing and where back and Up lead. Each test begins with one note and one question
 * bookmarked through the normal pages.
 */
package com.renvotix.puransik.bookmarked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.notes.Notes;
import com.renvotix.puransik.subject_chapters.MainActivity;
import com.renvotix.puransik.topic_list.Topic_List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkedTest {

    /** Bookmarks the first note and the first question of "Indus Valley" from their pages. */
    @Before
    public void bookmarkFromPages() {
        // Installs the database; the bookmarks below are written into it.
        App.start();
        Intent intent = new Intent();
        intent.putExtra("subject", "History");
        intent.putExtra("chapter", "Ancient India");
        // The chapter id, sent the way MainActivity sends it.
        intent.putExtra("position", "1");
        Topic_List topics = App.open(Topic_List.class, intent);
        // Row 0 of this chapter's topics opens notes and row 1 opens questions; page 0 of each is
        // its first item.
        App.tap((RecyclerView) topics.findViewById(R.id.topic_recycler), 0);
        App.follow(Notes.class);
        App.menu(App.page(0), R.id.bookmark);
        // Topic_List is still the same object, so its list can be tapped again after the notes
        // screen opened.
        App.tap((RecyclerView) topics.findViewById(R.id.topic_recycler), 1);
        App.follow(Questions.class);
        App.menu(App.page(0), R.id.bookmark);
    }

    static RecyclerView list(Class<? extends android.app.Activity> screen) {
        return App.open(screen, new Intent()).findViewById(R.id.bookmark_recycler);
    }

    static TextView row(RecyclerView list, int id) {
        // Only the first row is read; setup leaves exactly one bookmark of each kind.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void aNoteIsListedOpenedAndDeletedFromTheList() {
        RecyclerView notes = list(Bookmarked_Notes_List.class);
        assertEquals("Harappa and Mohenjo-daro", row(notes, R.id.name).getText().toString());
        row(notes, R.id.name).performClick();
        Bookmarked_Notes note = App.follow(Bookmarked_Notes.class);
        assertTrue(((TextView) note.findViewById(R.id.note)).getText().toString().startsWith("Harappa and Mohenjo-daro"));

        // The letter badge deletes the row and restarts the list, which then shows no items.
        row(notes, R.id.txt_letter).performClick();
        assertEquals(0, App.follow(Bookmarked_Notes_List.class).<RecyclerView>findViewById(R.id.bookmark_recycler).getAdapter().getItemCount());
    }

    @Test
    public void aNoteIsDeletedFromItsOwnScreen() {
        Intent intent = new Intent();
        // The id of the note bookmarked in setup.
        intent.putExtra("note_id", "1");
        App.open(Bookmarked_Notes.class, intent).findViewById(R.id.delete).performClick();
        assertEquals("Note Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.follow(Bookmarked_Notes_List.class).<RecyclerView>findViewById(R.id.bookmark_recycler).getAdapter().getItemCount());
    }

    @Test
    public void aTextNoteIsSharedWithoutStoragePermission() {
        DBHelper db = new DBHelper(App.start());
        // Bookmarks the chapter's second note directly, so note_id "2" exists for sharing.
        db.insert_note_bookmark(db.get_Notes("History", "Ancient India", "Indus Valley").get(1));
        Intent intent = new Intent();
        intent.putExtra("note_id", "2");
        App.menu(App.open(Bookmarked_Notes.class, intent).findViewById(android.R.id.content), R.id.share);
        // The share goes out wrapped in a chooser, and the real intent sits in EXTRA_INTENT.
        Intent chooser = App.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Town planning"));
    }

    @Test
    public void backAndUpOpenTheListsInPlaceOfTheTask() {
        Intent note = new Intent();
        note.putExtra("note_id", "1");
        Intent question = new Intent();
        question.putExtra("question_id", "1");
        // Each screen is checked with both back and the Up button, and each restart must clear the
        // task.
        for (Activity screen : new Activity[]{App.open(Bookmarked_Notes.class, note),
                App.open(Bookmarked_question.class, question), App.open(Bookmarked_mcq_list.class, new Intent())}) {
            screen.onBackPressed();
            assertTrue(App.clearsTask(App.next()));
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(App.clearsTask(App.next()));
        }
    }

    @Test
    public void aQuestionIsListedOpenedAndDeletedFromItsOwnScreen() {
        RecyclerView questions = list(Bookmarked_mcq_list.class);
        assertEquals("Which of these was a city of the Indus Valley Civilisation?", row(questions, R.id.name).getText().toString());
        row(questions, R.id.name).performClick();
        Bookmarked_question question = App.follow(Bookmarked_question.class);
        TextView answer = question.findViewById(R.id.answer);
        assertEquals("Answer: Harappa", answer.getText().toString());
        assertTrue(answer.isShown());

        question.findViewById(R.id.delete).performClick();
        assertEquals("Question Deleted Successfully", ShadowToast.getTextOfLatestToast());
        Bookmarked_mcq_list emptied = App.follow(Bookmarked_mcq_list.class);
        // An empty question list has no adapter at all, while the emptied notes list above keeps
        // one with zero items.
        assertEquals(null, emptied.<RecyclerView>findViewById(R.id.bookmark_recycler).getAdapter());
    }

    @Test
    public void aQuestionIsDeletedFromTheListAndUpGoesHome() {
        Bookmarked_mcq_list screen = App.open(Bookmarked_mcq_list.class, new Intent());
        row(screen.findViewById(R.id.bookmark_recycler), R.id.txt_letter).performClick();
        assertEquals(null, App.follow(Bookmarked_mcq_list.class).<RecyclerView>findViewById(R.id.bookmark_recycler).getAdapter());
        App.open(Bookmarked_Notes_List.class, new Intent()).onBackPressed();
        Intent home = App.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Back from the notes list goes home with DRAWER_STAT "close", so MainActivity shuts its
        // drawer.
        assertEquals("close", home.getStringExtra("DRAWER_STAT"));
    }
}
