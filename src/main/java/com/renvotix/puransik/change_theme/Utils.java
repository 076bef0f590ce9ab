/*
 * Reads two strings from the app's private preferences and turns each into a style. The colour
 * picks the base theme with setTheme, and the size style is then laid over it with applyStyle. Any
 * unknown stored value falls back to teal or to medium, so every screen always gets some theme.
 * The colour step comes first because setTheme sets the base theme, and the size overlay is meant
 * to sit on top of it.
 */
package com.renvotix.puransik.change_theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.renvotix.puransik.R;

/**
 * Applies the saved theme colour ("FONT_COLOR", teal when unset) and text size ("FONT_SIZE",
 * medium when unset) to a screen. Screens call it before setContentView, so the views inflated
 * afterwards take both.
 */
public class Utils {

    public static void changeTheme(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("com.renvotix.puransik", Context.MODE_PRIVATE);
        switch (preferences.getString("FONT_COLOR", "teal")) {
            case "violet":
                activity.setTheme(R.style.Theme_Violet);
                break;
            case "ambar":
                activity.setTheme(R.style.Theme_Ambar);
                break;
            case "magenta":
                activity.setTheme(R.style.Theme_Magenta);
                break;
            case "vermilion":
                activity.setTheme(R.style.Theme_Vermilion);
                break;
            case "green":
                activity.setTheme(R.style.Theme_Green);
                break;
            // This branch covers "teal" and also any stored value not listed above.
            default:
                activity.setTheme(R.style.Theme_Teal);
        }
        // The size overlay goes over the colour theme and sets the text size of every TextView.
        switch (preferences.getString("FONT_SIZE", "medium")) {
            case "small":
                activity.getTheme().applyStyle(R.style.Font_Small, true);
                break;
            case "large":
                activity.getTheme().applyStyle(R.style.Font_Large, true);
                break;
            // This branch covers "medium" and any other unknown size value.
            default:
                activity.getTheme().applyStyle(R.style.Font_Medium, true);
        }
    }
}
