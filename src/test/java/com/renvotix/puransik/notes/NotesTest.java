/*
 * Checks the notes screen of "Indus Valley" under Robolectric, opened by tapping row 0 of the
 * chapter's topic list. It covers finishing a topic by reaching its last page, going back and
 * bookmarking a note once. It also checks the heading used for a bookmark, that a page is rebuilt
 * after recreation, and sharing a note behind the storage permission. Every test starts from
 * openFirstNotes and reads the results through DBHelper on the same database.
 */
package com.renvotix.puransik.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.topic_list.Topic_List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    DBHelper db;
    Notes notes;

    /** Opens the chapter's first topic, the notes of "Indus Valley", from its topic list. */
    @Before
    public void openFirstNotes() {
        db = new DBHelper(App.start());
        Intent intent = new Intent();
        intent.putExtra("subject", "History");
        intent.putExtra("chapter", "Ancient India");
        intent.putExtra("position", "1");
        App.tap((RecyclerView) App.open(Topic_List.class, intent).findViewById(R.id.topic_recycler), 0);
        notes = App.follow(Notes.class);
    }

    @Test
    public void showingTheLastNoteFinishesTheTopic() {
        // The first page shows its image before anything is finished, and the chapter's final
        // attempt is still 0.
        assertTrue(App.page(0).findViewById(R.id.img).isShown());
        assertEquals(0, db.get_final_attempt("History", "Ancient India"));
        ((ViewPager) notes.findViewById(R.id.vp_notes)).setCurrentItem(1);
        App.idle();
        assertEquals(1, db.get_final_attempt("History", "Ancient India"));

        // Back starts the topic list again and passes the chapter name, so the list reopens on the
        // same chapter.
        notes.onBackPressed();
        Intent back = App.next();
        assertEquals(Topic_List.class.getName(), back.getComponent().getClassName());
        assertEquals("Ancient India", back.getStringExtra("chapter"));
    }

    @Test
    public void aNoteIsBookmarkedOnce() {
        // The second bookmark of the same note is refused with a toast, so only one heading is
        // stored.
        App.menu(App.page(0), R.id.bookmark);
        assertEquals("Note Bookmarked", ShadowToast.getTextOfLatestToast());
        App.menu(App.page(0), R.id.bookmark);
        assertEquals("Note already bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals("Harappa and Mohenjo-daro", db.get_bookmark_haed().get(0).getNote_head());
        assertEquals(1, db.get_bookmark_haed().size());
    }

    @Test
    public void aNoteWithoutABoldHeadingIsBookmarkedUnderItsText() {
        // Rewrites note 1 straight in the table and then reopens Notes directly. The new page
        // therefore reads the changed row.
        db.getWritableDatabase().execSQL("UPDATE notes SET note = ? WHERE _id = ?", new Object[]{"Cities of <i>brick</i>", 1});
        Intent intent = new Intent();
        intent.putExtra("subject", "History");
        intent.putExtra("chapter", "Ancient India");
        intent.putExtra("topic", "Indus Valley");
        App.open(Notes.class, intent);
        App.menu(App.page(0), R.id.bookmark);
        assertEquals("Note Bookmarked", ShadowToast.getTextOfLatestToast());
        // With markup stripped, the whole plain text of the note becomes the stored heading.
        assertEquals("Cities of brick", db.get_bookmark_haed().get(0).getNote_head());
    }

    @Test
    public void aRebuiltPageKeepsItsNote() {
        // The recreated activity rebuilds its page, which must still hold the first note's text.
        notes.recreate();
        App.idle();
        assertTrue(((TextView) App.page(0).findViewById(R.id.note)).getText().toString().startsWith("Harappa and Mohenjo-daro"));
    }

    @Test
    public void sharingANoteAsksForStorageFirst() {
        View page = App.page(0);
        // Without the permission, sharing only requests WRITE_EXTERNAL_STORAGE. Robolectric
        // records the request as an intent with the request-permissions action.
        App.menu(page, R.id.share);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(notes).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, App.next().getAction());

        // Granting on the application lets the activity's next permission check pass, so the same
        // menu item now shares.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.menu(page, R.id.share);
        // The chooser wraps the send intent. Its text is the note's heading followed by its body,
        // and its stream is a content URI.
        Intent chooser = App.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Harappa and Mohenjo-daro\nThe Indus Valley Civilisation"));
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
