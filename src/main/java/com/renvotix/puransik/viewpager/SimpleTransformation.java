/*
 * Applies no effect: transformPage leaves every page as the ViewPager lays it out.
 */
package com.renvotix.puransik.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class SimpleTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
