/*
 * Browser-like screen: the WebView settings are applied before the first loadUrl, so they already
 * hold for the first page. A banner ad is requested after that. The toolbar's back arrow then
 * starts MainActivity and finishes this activity, rather than going back through the pages the
 * WebView visited.
 */
package com.DorraTor.Ads.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * PureSaffron shows the page passed as "website_url" in a WebView; without one, the IRCTC page.
 */
public class PureSaffron extends AppCompatActivity {

    Context context;

    private WebView webView;

    TextView txt_screen_lable;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gold);
        context = this;

        // getStringExtra gives null when the caller set no such extra, and that is what selects
        // the fallback page.
        String url = getIntent().getStringExtra("website_url");
        if (url == null) {
            url = "https://www.irctc.co.in/eticketing/loginHome.jsf";
        }

        this.webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, this opens pages zoomed out to their full width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //Keeps followed links inside the WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the default handling, and loading the URL in this same
                // view replaces the current page.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);

        banner();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        // The label is fixed, whatever page the extra chose.
        txt_screen_lable.setText("IRCTC");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void banner() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }
}
