/*
 * Checks that changing the text size from inside a running test restarts the test in the new size.
 * The restarted test keeps the chosen answer and the time already spent. The test reaches
 * Questions through the topic list, answers question 1 and lets 70 seconds pass. It then opens
 * Settings from the page menu, picks the large size and saves.
 */
package com.renvotix.puransik.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.App;
import com.renvotix.puransik.R;
import com.renvotix.puransik.mcqs.Questions;
import com.renvotix.puransik.topic_list.Topic_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void savingFromATestReopensItInTheNewSizeWithItsAnswersAndTime() {
        App.start();
        Intent intent = new Intent();
        intent.putExtra("subject", "History");
        intent.putExtra("chapter", "Ancient India");
        intent.putExtra("position", "1");
        App.tap((RecyclerView) App.open(Topic_List.class, intent).findViewById(R.id.topic_recycler), 1);
        Questions test = App.follow(Questions.class);
        App.page(0).findViewById(R.id.opt1).performClick();
        // 70 of the 180 seconds pass before Settings opens, so the restarted timer should show
        // about 01:50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));

        App.menu(App.page(0), R.id.settings);
        Settings settings = App.follow(Settings.class);
        // Medium is the size checked by default.
        assertTrue(((RadioButton) settings.findViewById(R.id.medium)).isChecked());
        settings.findViewById(R.id.large).performClick();
        // Saving closes Settings and starts Questions again; App.follow picks up that new
        // activity.
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());

        Questions again = App.follow(Questions.class);
        View first = App.page(0);
        // The large size is 21sp. The check compares pixels for this display with a small
        // tolerance.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, again.getResources().getDisplayMetrics());
        assertEquals(large, ((TextView) first.findViewById(R.id.quest)).getTextSize(), 0.01);
        assertEquals(ContextCompat.getColor(again, R.color.green), first.findViewById(R.id.opt1).getBackgroundTintList().getDefaultColor());
        // 180 minus 70 is 110 seconds, or 01:50, and a few elapsed milliseconds can show 01:49.
        // The countdown continues instead of restarting at 3:00.
        assertTrue(((TextView) again.findViewById(R.id.timer)).getText().toString().matches("01:(49|50) / 3:00"));
    }
}
