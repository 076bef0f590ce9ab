/*
 * Builds the home screen from the bundled database. The database is copied in only when no file
 * exists yet. Every subject's chapters are then collected into two lists kept in step: one of
 * models and one of labels. A tap on a label opens Topic_List with that chapter's fields as
 * extras. The drawer's items each start another screen.
 */
package com.renvotix.puransik.subject_chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renvotix.puransik.R;
import com.renvotix.puransik.bookmarked.Bookmarked_Notes_List;
import com.renvotix.puransik.bookmarked.Bookmarked_mcq_list;
import com.renvotix.puransik.change_theme.Change_Font;
import com.renvotix.puransik.change_theme.Change_Theme;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.extra_study.Extra_Study_List;
import com.renvotix.puransik.extra_study_result.ExtraStudyResultActivity;
import com.renvotix.puransik.topic_list.Topic_List;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher. Installs the bundled database on the first start, lists every chapter of every
 * subject, and opens the other screens from its drawer.
 */
public class MainActivity extends AppCompatActivity {
    DBHelper db;
    DrawerLayout drawer;
    ListView list_chapters;
    /**
     * Index i here always matches index i of names, because both lists are filled in the same loop
     * and never reordered.
     */
    ArrayList<Chapter_Model> chapters = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView and again in onResume, so a colour or size
        // saved on another screen shows when this screen is built or returned to.
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_main);

        db = new DBHelper(this);
        // Only the first start copies the database, so later starts keep progress and bookmarks.
        if (!getDatabasePath("DemoDB").exists()) {
            // Both steps run only on the first start. A failed copy is rethrown unchecked, so the
            // app stops rather than showing an empty list.
            try {
                db.createDataBase();
                db.copyDataBase();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Chapters are appended subject by subject in the order DBHelper returns them. For subject
        // "History" and chapter "Ancient India" the label is "History : Ancient India".
        for (String subject : db.get_subjects()) {
            for (Chapter_Model chapter : db.get_chapters(subject)) {
                chapters.add(chapter);
                names.add(subject + " : " + chapter.getName());
            }
        }
        list_chapters = findViewById(R.id.list_chapters);
        // The adapter shows names, but the click handler reads chapters at the same position,
        // which is why the two lists must stay parallel.
        list_chapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list_chapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, Topic_List.class);
                // Subject, chapter name and attempt are copied as strings, with no check for null.
                intent.putExtra("subject", chapters.get(position).getSubject());
                intent.putExtra("chapter", chapters.get(position).getName());
                intent.putExtra("attempt", chapters.get(position).getAttempt());
                // Topic_List hands position on to set_chapter_Attempt1 as the chapter's _id.
                intent.putExtra("position", chapters.get(position).getChapter_id());
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Other screens coming back here pass DRAWER_STAT "close"; for example, back from the
        // bookmark lists does. Any other or missing value leaves the drawer untouched.
        if ("close".equals(getIntent().getStringExtra("DRAWER_STAT"))) {
            drawer.closeDrawer(GravityCompat.START);
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer is closed before leaving, so it is shut when the user returns.
                drawer.closeDrawer(GravityCompat.START);
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.nav_bookmarked_notes:
                        intent = new Intent(MainActivity.this, Bookmarked_Notes_List.class);
                        break;
                    case R.id.nav_bookmarked_questions:
                        intent = new Intent(MainActivity.this, Bookmarked_mcq_list.class);
                        break;
                    case R.id.nav_extra_study:
                        intent = new Intent(MainActivity.this, Extra_Study_List.class);
                        break;
                    case R.id.nav_extra_study_result:
                        intent = new Intent(MainActivity.this, ExtraStudyResultActivity.class);
                        // "from" "2" marks this as the drawer's route, so the results screen's
                        // back closes it instead of reopening a topic list.
                        intent.putExtra("from", "2");
                        break;
                    case R.id.nav_change_theme:
                        intent = new Intent(MainActivity.this, Change_Theme.class);
                        break;
                    // Every item not matched above, including any new menu entry, opens
                    // Change_Font.
                    default:
                        intent = new Intent(MainActivity.this, Change_Font.class);
                }
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(this);
    }
}
