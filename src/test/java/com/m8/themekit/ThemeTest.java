/*
 * Checks the theme the way a launcher reads it. Before each test, setup queries for theme
 * activities, expects the first match to be this app's MainActivity and loads that package's
 * resources through Launcher. The tests then look up strings, booleans, drawables, string arrays
 * and XML files by name.
 */
package com.m8.themekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import java.util.Map;
import launcher.Launcher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private Launcher theme;

    @Before
    public void load() throws Exception {
        // get(0) needs at least one match; with none, setup throws and every test fails.
        ResolveInfo found = Launcher.themes().get(0);
        assertEquals(MainActivity.class.getName(), found.activityInfo.name);
        theme = new Launcher().load(found.activityInfo.packageName);
    }

    @Test
    public void themeIsFoundAndDescribed() {
        // string returns null for an unknown name, so this fails when theme_title is not defined.
        assertNotNull(theme.string("theme_title"));
        assertTrue(theme.bool("config_iconpack"));
        assertTrue(theme.bool("config_apexskin"));
        for (String name : new String[] {"theme_feature", "theme_preview1", "theme_preview2", "default_wallpaper"}) {
            // Each name is a string resource whose value names a drawable, so every check resolves
            // two lookups. theme_preview3 is expected to be absent, which makes drawableNamedBy
            // return null.
            assertNotNull(theme.drawableNamedBy(name));
        }
        assertNull(theme.drawableNamedBy("theme_preview3"));
    }

    @Test
    public void iconPackMapsStockComponentsToIcons() throws Exception {
        // A listed stock component maps to an icon; an unlisted one yields null rather than an
        // exception.
        assertNotNull(theme.icon(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity")));
        assertNull(theme.icon(new ComponentName("com.example", "com.example.Unlisted")));
        for (String file : new String[] {"appfilter", "drawable"}) {
            // Every attributed entry in appfilter.xml and drawable.xml must name an existing
            // drawable. An entry without a drawable attribute gives a null name, and the check
            // fails.
            for (Map<String, String> item : theme.xml(file)) {
                assertNotNull(theme.drawable(item.get("drawable")));
            }
        }
        for (String name : theme.stringArray("icon_pack")) {
            assertNotNull(theme.drawable(name));
        }
    }

    @Test
    public void eachWallpaperHasItsThumbnail() {
        for (String name : theme.stringArray("wallpapers")) {
            assertNotNull(theme.drawable(name));
            // A thumbnail is found by appending _small to the wallpaper name, so wall1 needs
            // wall1_small.
            assertNotNull(theme.drawable(name + "_small"));
        }
    }
}
