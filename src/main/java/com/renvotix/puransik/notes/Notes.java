/*
 * Loads a topic's notes from DBHelper, makes one Notes_Fragment per note and watches page changes.
 * Reaching the last page marks the topic finished and records an attempt for next_topicid.
 * finish_topic(0) also runs once at the start, so a topic with one note finishes as soon as it
 * opens. Back returns to Topic_List with the same subject, chapter and position, then finishes.
 */
package com.renvotix.puransik.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.topic_list.Topic_List;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.renvotix.puransik.viewpager.Notes_Fragment;

import java.util.ArrayList;

/**
 * Shows a notes topic's notes as pages. Once the last note has been shown, the topic is finished
 * and the next topic (next_topicid) unlocked.
 */
public class Notes extends AppCompatActivity {
    DBHelper db;
    ViewPager viewPager;
    MyPagerAdapter adapter;
    ArrayList<Notes_Model> notes = new ArrayList<>();
    String subject = "", chapter = "", topic = "", position = "", next_topicid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_notes);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        chapter = intent.getStringExtra("chapter");
        topic = intent.getStringExtra("topic");
        position = intent.getStringExtra("position");
        next_topicid = intent.getStringExtra("next_topicid");
        int index = intent.getIntExtra("index", 0);

        db = new DBHelper(this);
        notes = db.get_Notes(subject, chapter, topic);
        // The topic needs at least one note. The last note's number is handed to every page as
        // last_note.
        String last_note = notes.get(notes.size() - 1).getNumber();

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < notes.size(); i++) {
            // Every page gets the same last_note, position, next_topicid and index, and only the
            // note differs.
            adapter.addFragments(new Notes_Fragment(notes.get(i), last_note, "", position, next_topicid, index, "note"));
        }
        viewPager = findViewById(R.id.vp_notes);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                finish_topic(page);
            }
        });
        // onPageSelected does not fire for the page shown first, so page 0 is checked by hand.
        // With one note, size − 1 is 0, so the topic finishes here.
        finish_topic(0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(topic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void finish_topic(int page) {
        // For example, with 5 notes only page 4 matches. Each time that page is selected again,
        // both database calls run again.
        if (page == notes.size() - 1) {
            db.set_finished_question(topic);
            // set_Topic_Attempt takes the chapter before the subject.
            db.set_Topic_Attempt(chapter, subject, next_topicid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Notes.this, Topic_List.class);
        intent.putExtra("subject", subject);
        intent.putExtra("chapter", chapter);
        intent.putExtra("position", position);
        startActivity(intent);
        // Finishing keeps this screen off the back stack under Topic_List.
        finish();
    }
}
