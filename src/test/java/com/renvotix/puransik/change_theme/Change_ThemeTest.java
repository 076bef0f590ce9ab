/*
 * Saves a colour on Change_Theme and a text size on Change_Font. It then checks that a new
 * MainActivity uses both: a violet toolbar and list text at 21 sp.
 */
package com.renvotix.puransik.change_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.subject_chapters.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Change_ThemeTest {

    @Test
    public void savedColourAndSizeShowOnTheNextScreen() {
        MainActivity plain = App.start();
        // The theme before any choice is teal.
        assertEquals(ContextCompat.getColor(plain, R.color.teal), ((ColorDrawable) plain.findViewById(R.id.toolbar).getBackground()).getColor());

        Change_Theme theme = App.open(Change_Theme.class, new Intent());
        // The radio group opens on the saved or default choice.
        assertTrue(((RadioButton) theme.findViewById(R.id.teal)).isChecked());
        theme.findViewById(R.id.violet).performClick();
        theme.findViewById(R.id.save).performClick();
        // Saving restarts MainActivity; it must be taken from the started intents before the next
        // screen opens.
        App.follow(MainActivity.class);

        Change_Font font = App.open(Change_Font.class, new Intent());
        // The default size is medium.
        assertTrue(((RadioButton) font.findViewById(R.id.medium)).isChecked());
        font.findViewById(R.id.large).performClick();
        font.findViewById(R.id.save).performClick();
        MainActivity main = App.follow(MainActivity.class);

        assertEquals(ContextCompat.getColor(main, R.color.violet), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        // Converts 21 sp to pixels at the test display's density, so the check does not depend on
        // that density.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, main.getResources().getDisplayMetrics());
        // The first chapter row's text size is compared with a tolerance of 0.01 px.
        assertEquals(large, ((TextView) ((ListView) main.findViewById(R.id.list_chapters)).getChildAt(0)).getTextSize(), 0.01);
    }
}
