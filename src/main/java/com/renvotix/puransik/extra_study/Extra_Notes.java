/*
 * Makes one Notes_Fragment per entry of the notes_list extra and pages through them in a
 * ViewPager. Each fragment gets its own note, the whole list, the topic names, the fixed mode
 * "extra" and the from value. Back, from the key or the up arrow, starts Extra_Topic_List with the
 * same topic_list and from values and then finishes. The topic list is therefore rebuilt, not
 * returned to.
 */
package com.renvotix.puransik.extra_study;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.notes.Notes_Model;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.renvotix.puransik.viewpager.Notes_Fragment;

import java.util.ArrayList;

/**
 * Shows an extra-study notes topic's notes (the notes_list extra) as pages.
 */
public class Extra_Notes extends AppCompatActivity {
    ArrayList<Notes_Model> notes;
    ArrayList<String> list_topic;
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_notes);

        Intent intent = getIntent();
        // The caller must supply notes_list, because the loop below reads its size. Both casts are
        // unchecked.
        notes = (ArrayList<Notes_Model>) intent.getSerializableExtra("notes_list");
        list_topic = (ArrayList<String>) intent.getSerializableExtra("topic_list");
        // from is only passed through, to every page and back to Extra_Topic_List.
        from = intent.getStringExtra("from");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < notes.size(); i++) {
            adapter.addFragments(new Notes_Fragment(notes.get(i), notes, list_topic, "extra", from));
        }
        ViewPager viewPager = findViewById(R.id.vp_notes);
        viewPager.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(intent.getStringExtra("topic"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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
        Intent intent = new Intent(this, Extra_Topic_List.class);
        intent.putExtra("topic_list", list_topic);
        intent.putExtra("from", from);
        startActivity(intent);
        // Finishing after the start keeps this screen off the back stack.
        finish();
    }
}
