/*
 * Loads the stored font size and colour, checks the matching radio buttons, and on Save writes the
 * checked buttons' tags back under the same keys. It then starts the page named by the STAT extra
 * with a copy of all its own extras, plus back_stat "1" and time_stat 1. It clears the stack above
 * that page and finishes itself. The up arrow only finishes, so leaving that way saves nothing and
 * leaves the opening page as it was.
 */
package com.renvotix.puransik.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvotix.puransik.R;
import com.renvotix.puransik.bookmarked.Bookmarked_Notes;
import com.renvotix.puransik.bookmarked.Bookmarked_question;
import com.renvotix.puransik.change_theme.Utils;
import com.renvotix.puransik.extra_study.Extra_Mcqs;
import com.renvotix.puransik.extra_study.Extra_Notes;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.notes.Notes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reading settings opened from a page's bottom bar: font size and theme colour. Save stores them
 * and reopens the page named by STAT with the extras it was given, so that page shows in the new
 * style; a test goes on with its answers and its time.
 */
public class Settings extends AppCompatActivity {
    RadioGroup size_grp, color_grp;
    Button save;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();
        // The theme is applied before setContentView, so this screen itself shows the current
        // style.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_settings);

        size_grp = findViewById(R.id.size_grp);
        color_grp = findViewById(R.id.color_grp);
        save = findViewById(R.id.save);
        // Each choice's tag is the name stored for it, as Change_Font and Change_Theme store them.
        ((RadioButton) size_grp.findViewWithTag(preferences.getString("FONT_SIZE", "medium"))).setChecked(true);
        ((RadioButton) color_grp.findViewWithTag(preferences.getString("FONT_COLOR", "teal"))).setChecked(true);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tags saved here are what Utils matches on, and any tag it does not know
                // falls back to teal or medium.
                editor.putString("FONT_SIZE", (String) findViewById(size_grp.getCheckedRadioButtonId()).getTag());
                editor.putString("FONT_COLOR", (String) findViewById(color_grp.getCheckedRadioButtonId()).getTag());
                editor.apply();
                reopen_page();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void reopen_page() {
        Class<?> page;
        // STAT must be present. For example, "2" opens Questions, and "5" or any other unlisted
        // value opens Bookmarked_question.
        switch (getIntent().getStringExtra("STAT")) {
            case "1":
                page = Notes.class;
                break;
            case "2":
                page = Questions.class;
                break;
            case "3":
                page = Extra_Mcqs.class;
                break;
            case "4":
                page = Extra_Notes.class;
                break;
            case "6":
                page = Bookmarked_Notes.class;
                break;
            default:
                page = Bookmarked_question.class;
        }
        Intent intent = new Intent(this, page);
        // Every extra the opening page sent is copied, so subject, chapter, topic and the rest
        // reach the page as it first got them.
        intent.putExtras(getIntent());
        // A test resumes: its stored answers stay and its timer starts from elapsed_time.
        intent.putExtra("back_stat", "1");
        // These are added for every page, but of the pages shown here only Questions reads them.
        intent.putExtra("time_stat", 1);
        // Extra_Mcqs returns to its topic list, which Extra_Topic_List keeps under TOPIC_LIST.
        if (page == Extra_Mcqs.class) {
            // For example, a stored "a,b,c" becomes the list [a, b, c].
            intent.putExtra("topic_list", new ArrayList<>(Arrays.asList(preferences.getString("TOPIC_LIST", "").split(","))));
        }
        // The page that opened Settings is replaced by the one reopened in the new style.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This only finishes, with nothing saved and no page reopened.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
