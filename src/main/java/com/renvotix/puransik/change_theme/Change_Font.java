/*
 * Lets the user pick a small, medium or large font size and saves it under FONT_SIZE in the shared
 * preferences file. The checked-change listener keeps size in step with the radio group. Because
 * it is attached before the stored value is checked, the initial check also sets size. Save writes
 * size and opens MainActivity.
 */
package com.renvotix.puransik.change_theme;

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
import com.renvotix.puransik.subject_chapters.MainActivity;

public class Change_Font extends AppCompatActivity {
    RadioGroup size_grp;
    RadioButton small, medium, large;
    Button save;
    /**
     * Set only by the radio group listener. It starts empty and takes the stored size once the
     * matching button is checked below.
     */
    String size = "";

    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();

        Utils.changeTheme(Change_Font.this);

        setContentView(R.layout.activity_change__font);

        size_grp = findViewById(R.id.size_grp);
        save = findViewById(R.id.save);
        small = findViewById(R.id.small);
        medium = findViewById(R.id.medium);
        large = findViewById(R.id.large);

        size_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.small) {
                    size = "small";
                } else if (i == R.id.medium) {
                    size = "medium";
                } else if (i == R.id.large) {
                    size = "large";
                }
            }
        });
        // An absent key reads as "medium". For a stored "large", large.setChecked fires the
        // listener, size becomes "large", and Save with no other tap writes "large" back.
        if (preferences.getString("FONT_SIZE", "medium").equals("small")) {
            small.setChecked(true);
        } else if (preferences.getString("FONT_SIZE", "medium").equals("medium")) {
            medium.setChecked(true);
        } else if (preferences.getString("FONT_SIZE", "medium").equals("large")) {
            large.setChecked(true);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the key first, then writes the chosen size.
                editor.remove("FONT_SIZE");
                editor.apply();

                editor.putString("FONT_SIZE", size);
                editor.apply();

                Intent intent = new Intent(Change_Font.this, MainActivity.class);
                intent.putExtra("DRAWER_STAT", "close");
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Font");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(Change_Font.this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns without saving, leaving FONT_SIZE as it was.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
