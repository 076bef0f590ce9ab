/*
 * Shows one bookmarked note, chosen by the "note_id" extra, with its HTML text and optional image,
 * and lets the user delete, share or open settings. onCreate loads the note through get_Notes into
 * the notes field and note_list, then sets up the delete button, the toolbar and the bottom
 * navigation. The delete and share handlers both read the notes field, so they rely on get_Notes
 * having run first. Delete removes both the note and its bookmark heading and then returns to
 * Bookmarked_Notes_List. Up and back both restart that list as a cleared task.
 */
package com.renvotix.puransik.bookmarked;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.renvotix.puransik.R;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.dbhelper.DBHelper;
import com.renvotix.puransik.notes.Notes_Model;
import com.renvotix.puransik.settings.Settings;
import com.renvotix.puransik.viewpager.MyPagerAdapter;
import com.renvotix.puransik.viewpager.Notes_Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class Bookmarked_Notes extends AppCompatActivity {
    TextView title,note,delete;
    DBHelper db;
    MyPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ImageView img,prev,next;
    Intent intent;
    int note_no=0,size=0;
    String titl="",contents="";
    ArrayList<Notes_Model> note_list = new ArrayList<>();
    Notes_Model notes_model = new Notes_Model();
    String note_id="";
    BottomNavigationView navigation;
    String subject,chapter,topic;
    Notes_Model notes;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.renvotix.puransik",MODE_PRIVATE);
        editor = preferences.edit();
        Log.e("fontsize",preferences.getString("FONT_SIZE","medium"));
        Utils.changeTheme(this);
        setContentView(R.layout.activity_bookmarked);
        title=findViewById(R.id.title);
        note=findViewById(R.id.note);
        img=findViewById(R.id.img);
        delete=findViewById(R.id.delete);
        db=new DBHelper(this);
        // getStringExtra returns null when the extra is missing, and get_Notes passes the value on
        // unchanged.
        note_id=getIntent().getStringExtra("note_id");
        Log.e("intentss",subject+" "+chapter+" "+topic);
        // This must run before any handler below can fire, because delete and share read the notes
        // field it sets.
        get_Notes();
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is allowed only when note_list holds the note shown. Otherwise the user
                // gets a toast.
                if(note_list.size()==0){
                    Toast.makeText(Bookmarked_Notes.this, "No notes available to delete!", Toast.LENGTH_SHORT).show();
                }else {
                    // Both deletes use the note's number from the loaded record, not the note_id
                    // string from the intent.
                    int flag = db.delete_note(notes.getNumber());
                    // The heading goes too, as the list's delete does.
                    db.delete_bookmarked__list(notes.getNumber());

                    // Only a return value of 1 shows the success toast. The list reopens
                    // whatever the result.
                    if(flag==1){
                        Toast.makeText(Bookmarked_Notes.this, "Note Deleted Successfully", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent=new Intent(Bookmarked_Notes.this,Bookmarked_Notes_List.class);
                    // NO_ANIMATION suppresses the transition, so reopening the list looks like a
                    // refresh.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigation=findViewById(R.id.bottom_nav);
        // The bottom bar carries the share and settings actions handled below.
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

    }
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.share:    try {
                    // insertImage writes the bitmap into the shared media store, so a note with an
                    // image needs storage permission first. If it is missing, the permission is
                    // requested with request code 1 and nothing is shared on this tap.
                    if (notes.getImage() == null || ActivityCompat.checkSelfPermission(Bookmarked_Notes.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (notes.getImage() != null) {
                            // Share the note text together with its image
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            // The wildcard type is used because this intent carries both text and
                            // an image stream.
                            sharingIntent.setType("*/*");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                            // Converting the parsed HTML to a String strips the markup, so the
                            // recipient gets plain text.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notes.getNote()).toString());
                            Bitmap bitmap= BitmapFactory.decodeByteArray(notes.getImage(),0,notes.getImage().length);
                            // insertImage adds a new media entry on every call and returns its
                            // content URI as a string. That string is parsed into the stream
                            // extra, so each share stores another copy of the image.
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(
                                    getContentResolver(), bitmap, "title", "Question Image")));
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } else {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Garund Puran");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notes.getNote()).toString());
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        }
                    } else {
                        ActivityCompat.requestPermissions(Bookmarked_Notes.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                    break;
                case R.id.settings:
                    Intent intent_content=new Intent(Bookmarked_Notes.this, Settings.class);
                    // Passes note_id along with subject, chapter and topic. This class never
                    // assigns those last three, so they go as null.
                    intent_content.putExtra("STAT","6");
                    intent_content.putExtra("subject",subject);
                    intent_content.putExtra("chapter",chapter);
                    intent_content.putExtra("topic",topic);
                    intent_content.putExtra("note_id",note_id);
                    startActivity(intent_content);
                    break;
            }
            // Returning true marks the tapped item as selected for every id, including ids with no
            // case.
            return true;
        }
    };

    private void get_Notes() {
        Log.e("note_id_here",note_id);
        notes=db.get_bookmarkedNotes(note_id);
        // note_list gets one entry on each call, and that entry is the same object held in notes.
        note_list.add(notes);
        // Only the text, image, attempt and number are copied into the display model. Subject,
        // chapter and topic are left out.
        Notes_Model model = new Notes_Model();
        model.setNote(notes.getNote());
        model.setImage(notes.getImage());
        model.setAttempt(notes.getAttempt());
        model.setNumber(notes.getNumber());
        if (model.getImage() != null) {
            img.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(model.getImage(), 0, model.getImage().length);
            img.setImageBitmap(bitmap);
        }else {
            // GONE, rather than INVISIBLE, means a note without an image takes no layout space for
            // it.
            img.setVisibility(View.GONE);
        }
        // The note body is rendered from HTML in the same way as the headings in the list.
        note.setText(Html.fromHtml(model.getNote()));
    }
    /**
     * Adds one Notes_Model copy per entry in note_list, each tagged "bookmark".
     */
    private void addingFragmentsTOpagerAdapter() {
        for (int i = 0; i < note_list.size(); i++) {
            pagerAdapter.addFragments(new Notes_Fragment(show_note(i),"bookmark"));
        }
    }
    private Notes_Model show_note(int i) {
        // Each call builds a fresh model and also stores it in the notes_model field, so that
        // field holds the last model built. All seven fields are copied, including subject,
        // chapter and topic.
        notes_model = new Notes_Model();
        notes_model.setNumber(note_list.get(i).getNumber());
        notes_model.setNote(note_list.get(i).getNote());
        notes_model.setImage(note_list.get(i).getImage());
        notes_model.setAttempt(note_list.get(i).getAttempt());
        notes_model.setSubject(note_list.get(i).getSubject());
        notes_model.setChapter(note_list.get(i).getChapter());
        notes_model.setTopic(note_list.get(i).getTopic());
        return notes_model;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied again each time the screen returns to the foreground, not only on
        // creation.
        Utils.changeTheme(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent=new Intent(this,Bookmarked_Notes_List.class);
                // NEW_TASK with CLEAR_TASK finishes this screen and everything under it, leaving
                // the list as the only activity in the task.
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
        // Back does the same as Up and never calls super, so the default back handling does not
        // run. This screen ends through CLEAR_TASK instead.
        Intent bk = new Intent(this, Bookmarked_Notes_List.class);
        bk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bk.putExtra("DRAWER_STAT","close");
        overridePendingTransition(1, 0);
        startActivity(bk);
    }
}
