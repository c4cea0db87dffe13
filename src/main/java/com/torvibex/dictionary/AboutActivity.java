/*
 * Builds a small about page as one HTML string and shows it in a WebView with JavaScript on and a
 * ShddJSEngine bound as shdd. The name, version and support address are read first; the address
 * comes from AppHost and falls back to a string resource. The two links run shdd.goMarket() and
 * shdd.mailTo(mail, name) when tapped.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evrivo.core.ThemeUtils;
import com.evrivo.translation.ShddJSEngine;

import de.langenscheidt.franzoesisch.woerterbuch.AppHost;
import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.json.JSONObject;

/**
 * About page: name, version, the store page and the support address, the last two through
 * ShddJSEngine ("shdd" in the page).
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.about_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        // The brand texts come from the dictionary info, which only the application context answers.
        Context app = getApplicationContext();
        String name = app.getString(R.string.shdd_about_name);
        String mail = AppHost.instance().supportEmail();
        // A null or empty address from AppHost falls back to the resource.
        mail = TextUtils.isEmpty(mail) ? getString(R.string.support_mail) : mail;
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version blank instead of failing the screen.
            version = "";
        }
        // mailTo's arguments become JavaScript string literals through JSONObject.quote, then are
        // HTML-escaped because they sit inside the href; the browser undoes that escaping before
        // running the script.
        String html = "<html><body><h3>" + TextUtils.htmlEncode(name) + "</h3><p>" + getString(R.string.shdd_about_version) + " "
                + version + "</p><p><a href=\"javascript:shdd.goMarket()\">" + TextUtils.htmlEncode(app.getString(R.string.shdd_about_web_text1))
                + "</a></p><p>" + getString(R.string.shdd_about_support) + ": <a href=\"javascript:shdd.mailTo("
                + TextUtils.htmlEncode(JSONObject.quote(mail) + "," + JSONObject.quote(name)) + ")\">" + TextUtils.htmlEncode(mail)
                + "</a></p></body></html>";
        WebView webView = (WebView) findViewById(R.id.translate_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before the page loads, so the links can find shdd.
        webView.addJavascriptInterface(new ShddJSEngine(this), "shdd");
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
