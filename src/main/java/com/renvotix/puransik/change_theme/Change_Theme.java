/*
 * Lets the user pick one of six colour names and saves it under FONT_COLOR in the shared
 * preferences file. onCreate checks the button for the stored colour, with "teal" when the key is
 * absent. Because no listener is attached yet, color is set directly from the stored value. The
 * listener then tracks later taps, and Save writes color and opens MainActivity.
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

public class Change_Theme extends AppCompatActivity {
    RadioGroup size_grp;
    RadioButton violet,ambar,teal,magenta,vermilion,green;
    Button save;
    /**
     * The colour name that Save will write. It starts from the stored value and changes with each
     * radio selection.
     */
    String color = "";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("com.renvotix.puransik", MODE_PRIVATE);
        editor = preferences.edit();

        Utils.changeTheme(Change_Theme.this);
        setContentView(R.layout.activity_change__theme);

        magenta=findViewById(R.id.magenta);
        violet=findViewById(R.id.violet);
        teal=findViewById(R.id.teal);
        ambar=findViewById(R.id.ambar);
        vermilion=findViewById(R.id.vermilion);
        green=findViewById(R.id.green);

        // Each branch reads FONT_COLOR again with the same "teal" default. A stored value matching
        // none of the six names leaves every button unchecked.
        if (preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
            magenta.setChecked(true);
        } else if (preferences.getString("FONT_COLOR", "teal").equals("violet")) {
            violet.setChecked(true);
        } else if (preferences.getString("FONT_COLOR", "teal").equals("teal")) {
            teal.setChecked(true);
        } else if (preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
            ambar.setChecked(true);
        } else if (preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
            vermilion.setChecked(true);
        } else if (preferences.getString("FONT_COLOR", "teal").equals("green")) {
            green.setChecked(true);
        }
        // the listener is not yet set, so start from the stored colour
        color = preferences.getString("FONT_COLOR", "teal");

        // The group is bound only after the buttons are checked, so those checks never reach the
        // listener.
        size_grp=findViewById(R.id.size_grp);
        save=findViewById(R.id.save);

        size_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button's id to its colour name. For example, stored "green"
                // with a tap on violet gives color "violet", and Save stores "violet".
                if (i == R.id.violet) {
                    color = "violet";
                } else if (i == R.id.ambar) {
                    color = "ambar";
                } else if (i == R.id.teal) {
                    color = "teal";
                } else if (i == R.id.magenta) {
                    color = "magenta";
                } else if (i == R.id.vermilion) {
                    color = "vermilion";
                } else if (i == R.id.green) {
                    color = "green";
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the key and then writes color. Saving with no tap rewrites the stored
                // colour unchanged.
                editor.remove("FONT_COLOR");
                editor.apply();

                editor.putString("FONT_COLOR",color);
                editor.apply();

                // Opens MainActivity with DRAWER_STAT "close". This activity is not finished here.
                Intent intent = new Intent(Change_Theme.this, MainActivity.class);
                intent.putExtra("DRAWER_STAT", "close");
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Theme");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen without saving, so FONT_COLOR keeps its previous value.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
