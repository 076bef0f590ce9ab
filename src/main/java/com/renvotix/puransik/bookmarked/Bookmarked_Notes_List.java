/*
 * Shows the bookmarked note headings from DBHelper in a vertical list, themed by Utils before the
 * layout is inflated. It reuses the question-bookmark layout, so that layout must hold the toolbar
 * and bookmark_recycler ids. Both the toolbar's up arrow and the back key lead to MainActivity
 * with its drawer closed.
 */
package com.renvotix.puransik.bookmarked;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.subject_chapters.MainActivity;

/**
 * Lists bookmarked note headings, as Bookmarked_mcq_list does for questions.
 */
public class Bookmarked_Notes_List extends AppCompatActivity {
    RecyclerView bookmark_recycler;
    DBHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, or the inflated views would not take the
        // chosen colour and size.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_bookmarked_mcq_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bookmarked Notes");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DBHelper(this);
        bookmark_recycler = findViewById(R.id.bookmark_recycler);
        bookmark_recycler.setLayoutManager(new LinearLayoutManager(this));
        // The headings are read once here, so bookmarks changed elsewhere only show when this
        // screen is created again.
        bookmark_recycler.setAdapter(new Bookmark_list_adapter(db.get_bookmark_haed(), this, this));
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
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
    }
}
