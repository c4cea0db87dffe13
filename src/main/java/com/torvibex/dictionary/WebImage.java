package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.evrivo.core.ThemeUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Full-screen picture ("tag" img: "url" on the local image server) or table ("tag" table: "url"
 * the table's path), zoomable.
 */
public class WebImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_image);
        WebView web = (WebView) findViewById(R.id.webImage);
        // A wide viewport and overview mode make the page start fitted to the screen, and the user
        // can zoom it.
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        String url = getIntent().getStringExtra("url");
        web.loadUrl("img".equals(getIntent().getStringExtra("tag")) ? url : "file:///" + url);
    }
}
