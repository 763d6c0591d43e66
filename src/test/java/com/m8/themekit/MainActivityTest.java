/*
 * Starts MainActivity under Robolectric and checks three things in one test. The pager must have
 * one page per wallpaper entry, the visible page must hold an image, and the options menu must
 * contain a Settings item.
 */
package com.m8.themekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsAPagePerWallpaperAndTheSettingsItem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        int wallpapers = activity.getResources().obtainTypedArray(R.array.wallpaperlist).length();
        assertEquals(wallpapers, pager.getAdapter().getCount());
        // This relies on the current item being 0 at start, so that its index matches the first
        // child view.
        assertNotNull(((ImageView) pager.getChildAt(pager.getCurrentItem())).getDrawable());
        // RoboMenu lets the menu be inflated without a real window. The title check ties the test
        // to the default string value.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
    }
}
