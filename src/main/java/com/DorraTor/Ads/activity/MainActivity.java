/*
 * Launcher activity that puts GridViewFragment into the container on first start and later swaps
 * other fragments into that same container from the options menu. Menu entries replace the current
 * fragment and record the change on the back stack, so Back restores the previous one. The share
 * entry sends a plain-text link to the system chooser instead of changing fragments.
 */
package com.DorraTor.Ads.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.fragment.GridViewFragment;
import com.DorraTor.Ads.fragment.HelpLineFragment;
import com.DorraTor.Ads.fragment.SelectAppThemeFragment;

/**
 * Launcher screen: hosts the home grid, and from its menu the helpline and the theme picker.
 */
public class MainActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txt_screen_lable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        init();
        toolbar.setTitle("");
        // The heading comes from the app name resource, because the toolbar's own title is left
        // empty.
        txt_screen_lable.setText(R.string.app_name);
        setSupportActionBar(toolbar);

        // Added once: on a re-creation the fragment manager restores it
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new GridViewFragment()).commit();
        }
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                // Same text as the home grid's share tile
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The link ends with this app's package name, so it follows the package without a
                // hard-coded id.
                intent.putExtra(Intent.EXTRA_TEXT, "My Paying Ads - https://play.google.com/store/apps/details?id=" + context.getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));
                return true;
            case R.id.menu_helpline:
                showFragment(new HelpLineFragment());
                return true;
            case R.id.menu_theme:
                showFragment(new SelectAppThemeFragment());
                return true;
        }
        // Items not handled above are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is showing; addToBackStack(null) lets Back undo
        // exactly this replacement.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
