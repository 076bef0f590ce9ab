/*
 * Starts the launcher on the bundled database and prints its title, then one indented line per
 * chapter label.
 */
package com.renvotix.puransik;

import android.widget.ListView;

import com.renvotix.puransik.subject_chapters.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher in its host here, Robolectric, on the shipped database, and prints
 * what its screen shows: `mvn -B -q test -Dtest=StartApp` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = App.start();
        System.out.println(main.getSupportActionBar().getTitle());
        ListView chapters = main.findViewById(R.id.list_chapters);
        // Each item is a "subject : chapter" label built by MainActivity.
        for (int i = 0; i < chapters.getCount(); i++) {
            System.out.println("  " + chapters.getItemAtPosition(i));
        }
    }
}
