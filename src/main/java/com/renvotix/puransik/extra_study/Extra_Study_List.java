/*
 * Reads every subject from DBHelper and then each subject's chapters, flattening the chapter names
 * into one list in subject order. A tap stores the chosen chapter under EXTRA_CHAPTER in the
 * shared preferences. It then opens Extra_Topic_List with that chapter's extra topics and a from
 * value of "2". Back goes to MainActivity with its drawer closed.
 */
package com.renvotix.puransik.extra_study;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.subject_chapters.Chapter_Model;
import com.renvotix.puransik.subject_chapters.MainActivity;

import java.util.ArrayList;

/**
 * Lists the chapters, as MainActivity does; a tap opens the chapter's extra topics.
 */
public class Extra_Study_List extends AppCompatActivity {
    DBHelper db;
    ListView list_chapters;
    /**
     * Indexes in this list match the ListView positions, which the click listener relies on. A
     * chapter name found under two subjects gives two rows, and both look up topics by that same
     * name.
     */
    ArrayList<String> chapters = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_chapter_list);
        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();

        db = new DBHelper(this);
        // For example, subject A with chapters x and y, then subject B with chapter z, gives [x,
        // y, z].
        for (String subject : db.get_subjects()) {
            for (Chapter_Model chapter : db.get_chapters(subject)) {
                chapters.add(chapter.getName());
            }
        }
        list_chapters = findViewById(R.id.list_chapters);
        list_chapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        list_chapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Extra_Mcqs reads EXTRA_CHAPTER as the chapter of its questions.
                editor.putString("EXTRA_CHAPTER", chapters.get(position));
                // apply updates the in-memory preferences at once, so the next screen reads the
                // new chapter even before the write to disk ends.
                editor.apply();
                Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                intent.putExtra("topic_list", db.get_extra_topics(chapters.get(position)));
                // "2" travels on as from, and Extra_Notes hands it back when it returns to the
                // topic list.
                intent.putExtra("from", "2");
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Extra Study");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        // Like the bookmark list, this never calls super or finish, so this screen stays beneath
        // MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
    }
}
