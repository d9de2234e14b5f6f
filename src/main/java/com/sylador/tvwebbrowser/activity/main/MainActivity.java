package com.sylador.tvwebbrowser.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import com.sylador.tvwebbrowser.R;

/**
 * The browser's main screen: the page of the current tab, opened at the home page or at the URL of a VIEW
 * intent. The areas' parts (engine, tabs, chrome, menus) join it as they come into the build.
 */
public class MainActivity extends AppCompatActivity {
    public static final String HOME_PAGE_URL = "https://start.example/appcontent/home/";
    public static boolean clinitMarker;
    public static boolean initialized;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        initialized = true;
        String url = urlOf(getIntent());
        loadUrl(url != null ? url : HOME_PAGE_URL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = urlOf(intent);
        if (url != null) {
            loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private static String urlOf(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return Intent.ACTION_VIEW.equals(intent == null ? null : intent.getAction()) && data != null
                ? data.toString() : null;
    }
}
