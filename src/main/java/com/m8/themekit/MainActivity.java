/*
 * Shows the theme's wallpapers as full-page images the user swipes between, and supplies the
 * options menu. onCreate loads the wallpaper array from resources once and gives the pager an
 * adapter. The adapter builds one ImageView for a page when the pager asks for it and removes that
 * view when the pager discards the page. Every page the adapter creates is read from the same
 * captured TypedArray.
 */
package com.m8.themekit;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array resource lists drawables, and its length fixes the page count: five entries
        // give pages 0 to 4. It is final so the anonymous adapter can capture it.
        final TypedArray wallpapers = getResources().obtainTypedArray(R.array.wallpaperlist);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return wallpapers.length();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand for positions near the current one. The returned view
                // is the key object that isViewFromObject and destroyItem receive later.
                ImageView image = new ImageView(MainActivity.this);
                image.setImageDrawable(wallpapers.getDrawable(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object is the page view itself, so an identity check is enough.
                return view == object;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
