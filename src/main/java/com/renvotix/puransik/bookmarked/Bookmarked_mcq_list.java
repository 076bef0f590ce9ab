/*
 * Screen that lists bookmarked questions. onCreate sets up the toolbar with an Up button and loads
 * the headings through get_mcqbookmark_haed. It attaches a Bookmarked_mcq_adapter only when that
 * result is non-empty, so with no bookmarks the recycler gets no adapter and shows nothing. Up and
 * back both start MainActivity as a cleared task with DRAWER_STAT set to "close".
 */
package com.renvotix.puransik.bookmarked;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.subject_chapters.MainActivity;

import java.util.ArrayList;

public class Bookmarked_mcq_list extends AppCompatActivity {
    RecyclerView bookmark_recycler;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    DBHelper db;
    /**
     * The initial empty list is replaced by the database result in onCreate.
     */
    ArrayList<Bookmarked_note_model> head = new ArrayList<>();
    /**
     * heading is filled with copies that hold only the heading and id of each entry. The adapter
     * reads head, not heading.
     */
    ArrayList<Bookmarked_note_model> heading = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_bookmarked_mcq_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DBHelper(this);
        head = db.get_mcqbookmark_haed();
        if (head.size() != 0) {
            bookmark_recycler = findViewById(R.id.bookmark_recycler);
            // This activity is passed as both the context and the activity the adapter needs.
            adapter = new Bookmarked_mcq_adapter(head, this, this);
            layoutManager = new LinearLayoutManager(this);
            bookmark_recycler.setLayoutManager(layoutManager);
            bookmark_recycler.setAdapter(adapter);
            Log.e("head_size", String.valueOf(head.size()));
            for (int i = 0; i < head.size(); i++) {
                Bookmarked_note_model bookmarked_note_model = new Bookmarked_note_model();
                bookmarked_note_model.setNote_head(head.get(i).getNote_head());
                bookmarked_note_model.setNote_id(head.get(i).getNote_id());
                heading.add(bookmarked_note_model);
            }
            // The adapter reads head directly, and head has not changed since it was attached, so
            // this refresh shows the same rows.
            adapter.notifyDataSetChanged();

        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent=new Intent(this, MainActivity.class);
                // CLEAR_TASK finishes this list and everything beneath it before MainActivity
                // starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("DRAWER_STAT","close");
                overridePendingTransition(1, 0);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // Back mirrors Up without calling super, so the default back handling never runs.
        Intent bk = new Intent(this, MainActivity.class);
        bk.putExtra("DRAWER_STAT","close");
        bk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(1, 0);
        startActivity(bk);
    }
}
