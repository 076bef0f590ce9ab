/*
 * Test helpers that run the app under Robolectric one step at a time. A screen is opened with
 * open, and the next one it starts is taken with next or follow. Touches and dialog answers each
 * end with idle, so the posted work they cause runs before the next step.
 */
package com.renvotix.puransik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.renvotix.puransik.subject_chapters.MainActivity;
import com.renvotix.puransik.viewpager.MyPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app on its host, Robolectric, as a user would: starts it, follows the screens it
 * opens, and taps rows.
 */
public class App {

    /** The first start: MainActivity installs the bundled database. */
    public static MainActivity start() {
        return open(MainActivity.class, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the class means a bare new Intent works as well as one taken from next().
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() takes the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the app started last, checking that it is the one expected. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next();
        // Fails if the last started screen is another class. If nothing was started, next()
        // returns null and this line throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The intent of the screen that the app started last (and forgets it). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view of the pager's page at position, as MyPagerAdapter registered it. */
    public static View page(int position) {
        // Throws if the page has no registered fragment, for example a position the pager has not
        // created yet.
        return MyPagerAdapter.getRegisteredFragment(position).requireView();
    }

    /** A tap on an item of a page's bottom bar. */
    public static void menu(View page, int item) {
        ((BottomNavigationView) page.findViewById(R.id.bottom_nav)).getMenu().performIdentifierAction(item, 0);
        // Runs the work the menu action posted, such as a screen start, before the caller looks.
        idle();
    }

    /** Answers the dialog on screen with one of its buttons, and returns its message. */
    public static String answer(int button) {
        // Reads the newest dialog, so a second dialog opened by the click is what the next call
        // answers.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        idle();
        return message;
    }

    /** Whether the intent opens its screen as the root of a new task, clearing the old one. */
    public static boolean clearsTask(Intent intent) {
        // Both flags must be present: an intent with only FLAG_ACTIVITY_NEW_TASK gives false.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        return (intent.getFlags() & flags) == flags;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a row, as the screens' touch listeners read it. */
    public static void tap(RecyclerView list, int position) {
        // Returns null if the row is not laid out, so only visible rows can be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre, in the list's coordinates, is where both touch events land.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A second apart, so that two taps never make a double tap.
        SystemClock.sleep(1000);
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart read as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
