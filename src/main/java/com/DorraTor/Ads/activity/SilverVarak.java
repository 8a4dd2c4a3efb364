/*
 * Shows a news page in a full-screen WebView with a banner ad and an interstitial ad. onCreate
 * enables JavaScript and calls startWebView() to install the page client and load the page. It
 * then sets the overview, wide-viewport and zoom settings, loads both ads, and wires the toolbar
 * back arrow to MainActivity. When a page fails to load, the client swaps in a bundled offline
 * page and shows a blocking dialog that offers the Wi-Fi settings.
 */
package com.DorraTor.Ads.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * SilverVarak is used to display the News from WebView
 */
public class SilverVarak extends AppCompatActivity {

    Context context;
    /**
     * Kept as a field so the ad listener can check and show the same instance once it loads.
     */
    InterstitialAd interstitialAd;

    private WebView webView;
    private ProgressDialog progress;

    TextView txt_screen_lable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setProgressBarIndeterminateVisibility(true);

        this.setContentView(R.layout.gold);
        this.webView = (WebView) findViewById(R.id.webView1);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        startWebView("https://www.newsportal.example/public/news");

        // These run after startWebView(), so they override its settings: built-in zoom ends up
        // enabled even though startWebView() turns it off.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);

        banner();
        showInterstitialAdd();
        // context is set here, after startWebView() and the ad calls, and is only read later from
        // the back-arrow click.
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        txt_screen_lable.setText("News");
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


    /**
     * InterStitial AddMod.
     */
    private void showInterstitialAdd() {

        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.interstitial_add_key));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it finishes loading, covering the news page
                // without any user action.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

        });

    }



    @SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
    private void startWebView(String url) {

        //Create new webview Client that keeps links inside the WebView
        //and shows an error dialog when loading fails

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        this.webView.setWebViewClient(new WebViewClient() {


            //If you will not use this method url links are opeen in new brower not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same view and returning true keeps navigation inside
                // the WebView instead of handing it to a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Calling startWebView() again installs a fresh client and loads the offline page
                // from the app's assets. The dialog built in the outer call is still the one
                // configured and shown below.
                startWebView("file:///android_asset/nointernet.html");
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Please make sure you are connected to internet and start again");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                // The dialog cannot be cancelled, so it stays until its only button is pressed.
                // That button opens the Wi-Fi settings and closes this activity.
                alertDialog.setCancelable(false);
                alertDialog.setButton("Turn on WiFi", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        finish();
                    }
                });
                alertDialog.show();
            }

        });

        // Hardware acceleration is requested on the whole window before the page loads.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());

        //Load the url on the WebView
        webView.loadUrl(url);

    }


    @Override
    public void onBackPressed() {
        // Hardware back only finishes this activity, while the toolbar arrow starts MainActivity
        // first.
        finish();
    }



    public void banner(){
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        adView.loadAd(adRequest);
    }

}
