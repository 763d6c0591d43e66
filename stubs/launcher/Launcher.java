/* Stand-in for Apex Launcher, the home-screen app that loads this theme: it finds the theme by intent query and reads its resources by name. */
package launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final String COLORS = "homescreen_icon_text_color outline_color folder_title_color"
            + " folder_item_text_color shadow_large_color shadow_small_color drawer_background_color drawer_tab_text_color"
            + " drawer_icon_text_color drawer_widget_size_color bubble_text_color bubble_ring_color bubble_shadow_color"
            + " bubble_background_color bubble_shader_color";
    private String pkg;
    private Resources res;

    public static List<ResolveInfo> themes() {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME");
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(query, 0);
    }

    public Launcher load(String themePackage) throws Exception {
        pkg = themePackage;
        res = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(pkg);
        return this;
    }

    private int id(String name, String type) {
        return res.getIdentifier(name, type, pkg);
    }

    public String string(String name) {
        int id = id(name, "string");
        return id == 0 ? null : res.getString(id);
    }

    public boolean bool(String name) {
        return res.getBoolean(id(name, "bool"));
    }

    public int color(String name) {
        return res.getColor(id(name, "color"));
    }

    public String[] stringArray(String name) {
        return res.getStringArray(id(name, "array"));
    }

    public Drawable drawable(String name) {
        int id = name == null ? 0 : id(name, "drawable");
        return id == 0 ? null : res.getDrawable(id);
    }

    public Drawable drawableNamedBy(String string) {
        return drawable(string(string));
    }

    public List<Map<String, String>> xml(String name) throws Exception {
        List<Map<String, String>> items = new ArrayList<>();
        XmlResourceParser parser = res.getXml(id(name, "xml"));
        for (int e = parser.next(); e != XmlResourceParser.END_DOCUMENT; e = parser.next()) {
            if (e != XmlResourceParser.START_TAG || parser.getAttributeCount() == 0) continue;
            Map<String, String> item = new HashMap<>();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                int ref = parser.getAttributeResourceValue(i, 0);
                item.put(parser.getAttributeName(i), ref == 0 ? parser.getAttributeValue(i) : res.getResourceName(ref));
            }
            items.add(item);
        }
        return items;
    }

    public Drawable icon(ComponentName component) throws Exception {
        for (Map<String, String> item : xml("appfilter")) {
            if (item.get("component").equals("ComponentInfo{" + component.flattenToString() + "}")) {
                return drawable(item.get("drawable"));
            }
        }
        return null;
    }

    private static String found(Object o) {
        return o == null ? "missing" : "found";
    }

    private static void print(String line) {
        System.out.println(line);
    }

    @Test
    public void run() throws Exception {
        List<ResolveInfo> themes = themes();
        for (ResolveInfo theme : themes) {
            print("theme: " + theme.activityInfo.packageName + "/" + theme.activityInfo.name);
        }
        ResolveInfo theme = themes.get(0);
        load(theme.activityInfo.packageName);
        print("title: " + string("theme_title"));
        print("description: " + string("theme_description"));
        print("config_iconpack: " + bool("config_iconpack"));
        print("config_apexskin: " + bool("config_apexskin"));
        for (String name : "theme_preview1 theme_preview2 theme_preview3 theme_preview4 theme_preview5 theme_feature default_wallpaper".split(" ")) {
            print(name + ": " + found(drawableNamedBy(name)));
        }
        for (Map<String, String> item : xml("appfilter")) {
            print(item.get("component") + " -> " + item.get("drawable") + " " + found(drawable(item.get("drawable"))));
        }
        print("icon_pack: " + stringArray("icon_pack").length + " icons; drawable.xml: " + xml("drawable").size());
        for (String name : stringArray("wallpapers")) {
            print("wallpaper " + name + ": " + found(drawable(name)) + ", thumbnail " + found(drawable(name + "_small")));
        }
        for (String name : COLORS.split(" ")) {
            print(name + ": " + String.format("#%08X", color(name)));
        }
        print("themeinfo: " + xml("themeinfo").get(0));
        Activity screen = Robolectric.setupActivity(Class.forName(theme.activityInfo.name).asSubclass(Activity.class));
        ViewPager pager = (ViewPager) screen.findViewById(id("view_pager", "id"));
        print("screen: " + pager.getAdapter().getCount() + " pages");
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            print("menu: " + menu.getItem(i).getTitle());
        }
    }
}
