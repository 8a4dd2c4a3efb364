/*
 * Adapter for theme thumbnails: thumbnail i is paired with themeNames[i], and that name is what
 * gets saved and applied. Each tap writes the name to shared preferences, so screens opened later
 * read it in their own setAppTheme. The same tap also repaints the layout passed in, so the picker
 * shows the choice at once.
 */
package com.DorraTor.Ads.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.utility.Utility;

/**
 * One thumbnail per theme. A tap saves that theme under "bg_img" and shows it on the given layout
 * at once.
 */
public class SelectAppThemeAdapter extends BaseAdapter {

    // Theme names in the order of SelectAppThemeFragment's thumbnails
    static final String themeNames[] = {"railway", "three", "four", "five", "six"};

    Context context;
    int imagArray[];
    /**
     * The picker's own background, repainted on every tap.
     */
    LinearLayout linear_bg_select_app_theme;
    LayoutInflater layoutInflater;

    public SelectAppThemeAdapter(Context c, int[] images, LinearLayout linear_bg) {

        this.context = c;
        this.imagArray = images;
        this.linear_bg_select_app_theme = linear_bg;

        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the image array, which should have no more than five entries, one for
        // each theme name; a tap on any later tile would index past themeNames.
        return imagArray.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.adapter_select_app_theme_child, null);
        }

        ImageView img_theme = (ImageView) convertView.findViewById(R.id.img_theme);
        img_theme.setImageResource(imagArray[position]);

        // Set again on every bind, so a recycled view always saves the theme for its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same prefs file and key that every screen's setAppTheme reads
                SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                // apply writes to disk in the background, but the value in memory is already
                // updated, so the next screen opened reads the new theme.
                sharedPref.edit().putString("bg_img", themeNames[position]).apply();

                // For example, position 2 saves "four" and sets bg_four.
                Utility.setAppTheme(linear_bg_select_app_theme, themeNames[position]);
            }
        });

        return convertView;
    }
}
