/*
 * Drives the article WebView: loads HTML, turns clicked custom-scheme URIs into dictionary, sound,
 * link, image and mail actions, and moves back and forward through the engine's NavHistory of
 * WordState entries. handleUrl is the entry for a clicked address and hands off to handleUri,
 * which dispatches on the scheme. Page methods use the webView field, so setWebView must run
 * first; setupWebView configures the view it receives, including the "Android" bridge built from
 * JavaScriptEvrivo, without storing it. The bridge calls back into handleUri and the current
 * history entry, sharing this object's engine and history.
 */
package com.evrivo.translation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.torvibex.dictionary.ArticleCallback;
import com.torvibex.dictionary.TranslateActivity;
import com.torvibex.dictionary.WebImage;
import com.evrivo.core.AppServices;
import com.evrivo.core.AppSettings;
import com.evrivo.core.BrowserLauncher;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.store.NavHistory;
import com.evrivo.mail.MailIntentFactory;

import java.net.URLDecoder;
import java.util.List;

public final class TranslateImpl {
    private Handler handler;
    private boolean collapseOnStart = true;
    AppServices engine;
    NavHistory history;
    WordItem currentItem;
    /**
     * When set, this overrides the globally selected word; see getSelectedItem.
     */
    private WordItem selectedItem;
    private WebView webView;
    ArticleCallback listener;
    TranslateActivity activity;

    public TranslateImpl(TranslateActivity activity, AppServices engine, boolean collapseOnStart) {
        this.activity = activity;
        this.engine = engine;
        this.collapseOnStart = collapseOnStart;
        this.handler = new ProgressHandler(this.activity);
        this.history = this.engine.getHistory();
        // Clearing the shared history here makes a collapsed start begin with no back or forward
        // entries.
        if (this.collapseOnStart) {
            this.history.clear();
        }
    }

    public final WebView getWebView() {
        return this.webView;
    }

    public final void setWebView(WebView wv) {
        this.webView = wv;
    }

    /**
     * Enable/disable nav buttons -- "Back" and "Forward"
     */
    public final void updateNavButtons(ImageButton backButton, ImageButton forwardButton) {
        backButton.setEnabled(this.history.canGoBack());
        forwardButton.setEnabled(this.history.canGoForward());
    }

    public final void setListener(ArticleCallback listener) {
        this.listener = listener;
    }

    /**
     * Save an item in nav history
     * @param newItem
     */
    public final void pushItem(WordItem newItem) {
        // Wrapping the item in a WordState lets later navigation store its scroll position and
        // block label with it.
        this.history.push(new WordState(newItem));
    }

    /**
     * Load html content in the <code>webView</code>
     * @param html html content to be loaded in <code>webView</code>
     */
    public final void loadHtml(String html) {
        // Links inside the page resolve against the evrivo: base.
        this.webView.loadDataWithBaseURL("evrivo:/translation", html, "text/html", "UTF-8", null);
    }

    /**
     * Load html document and/or open a new dictionary as specified by the url.
     * @param url URI with requested word and dictionary, if any
     */
    public final boolean handleUri(Activity activity, String url) {
        boolean retVal;

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Every scheme except "table", including unrecognised ones that end with false, releases
        // the loaded dictionary before dispatch.
        if (!scheme.equals("table"))
            releaseDictionary();
        int idWord = 0;

        List<String> pathSegments = uri.getPathSegments();
        // The first path segment is the numeric id, e.g. "dict:/5?lang=2#cat" gives 5; a missing
        // or non-numeric segment leaves 0 because the exception is swallowed.
        try {
            idWord = Integer.parseInt(pathSegments.get(0));
        } catch (Exception ex) {
        }

        if (scheme.equals("dict")) {
            String langId = uri.getQueryParameter("lang");
            String word = uri.getEncodedFragment();
            engine.getDictionarySelector().selectDictionary(idWord);
            // The fragment is read still encoded and decoded here, so both "%20" and "+" become
            // spaces.
            word = URLDecoder.decode(word);
            String currentWord = getSelectedItem().getWord() == null ? null : getSelectedItem().getWord().trim();
            // Translation is skipped for an empty word, and for a word equal to the selected
            // item's trimmed word when the selected dictionary's language code also equals lang;
            // the listener is hidden only when translateWord reports success.
            if (!TextUtils.isEmpty(word) && !(word.trim().equals(currentWord) && getSelectedItem().getDictionary().getLanguage().code == Integer.parseInt(langId))) {
            	if (engine.translateWord(word, langId))
            		resetListener();
            }
            retVal = true;
        } else if (scheme.equals( "sound" )) {
            String soundId = uri.getQueryParameter("id");
            engine.playSound(idWord, Integer.valueOf(soundId));
            retVal = true;
        } else if (scheme.equals("extsnd")) {
        	// The dictionary id comes from the query parameter spelled extDixtId, not from the
        	// path.
        	int extDictId = Integer.valueOf(uri.getQueryParameter("extDixtId"));
        	String word = URLDecoder.decode(uri.getEncodedFragment());
            engine.playExternalSound(extDictId, word);
            retVal = true;
        } else if (scheme.equals("link")) {
            String word = uri.getFragment();
            boolean isOwnLink = Boolean.parseBoolean(uri.getQueryParameter("self"));
            // A self link jumps to an anchor in the current page: the view's WordItem tag becomes
            // the selected word, and the fragment is cleared first so that jumping to the anchor
            // already in the URL still navigates.
            if (isOwnLink) {
                Object o = webView.getTag();
                if (o!=null && o instanceof WordItem) {
                    AppSettings.setSelectedWord((WordItem)o);
                }
                webView.loadUrl("evrivo:/translation#");
                webView.loadUrl("evrivo:/translation#"+word);                
            } else {
                String idDic = uri.getQueryParameter("id");
                int idDicInt = Integer.parseInt(idDic);
                String typeStr = uri.getQueryParameter("type");
                int type = Integer.parseInt(typeStr);
                // type is an ordinal into LinkType.values(), so its meaning follows the enum's
                // declaration order.
                LinkType linkType = LinkType.values()[type];
                if (engine.openLink(idWord, idDicInt, linkType, word, activity))
                    resetListener();
            }
            retVal = true;
        } else if (scheme.equals("info")) {
            String hash = uri.getFragment();
            engine.showInfo(idWord, hash);
            retVal = true;
        } else if (scheme.equals("image")) {
            final Intent intent = new Intent(this.activity, WebImage.class);
            intent.putExtra("tag", "img");

            // Image links are rebuilt as plain http with the same authority and path; query and
            // fragment are dropped.
            String image = (new Uri.Builder()).scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString();
            intent.putExtra("url", image);
            this.activity.startActivity(intent);
            retVal = true;
        } else if (scheme.equals("table")) {
            final Intent intent = new Intent(this.activity, WebImage.class);
            intent.putExtra("tag", "table");
            // substring(1) strips the leading slash of the path.
            intent.putExtra("url", uri.getPath().substring(1));
            this.activity.startActivity(intent);
            retVal = true;
        } else if (scheme.equals("mailto")) {
        	Intent i = MailIntentFactory.getInstance().createIntent(this.activity, url);
        	// The mail intent starts only if some installed activity can handle it; either way the
        	// URI counts as handled.
        	if (i.resolveActivity(this.activity.getPackageManager()) != null) this.activity.startActivity(i);
            retVal = true;
        } else if (scheme.equals("http")) {
        	BrowserLauncher.open(this.activity, url);
        	retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Stops loading to the <code>WebView</code>. Should be call for emulating a press on the stop button of the browser
     */
	public final void stopLoading() {
	    webView.stopLoading();
	}

    /**
     * Release the loaded dictionary.
     */
    private void releaseDictionary() {
        if (engine.getLoadedDictionary()!=null)
            engine.getLoadedDictionary().release();
    }

    private void resetListener() {
        if (listener!=null) {
            listener.onHide();
        }
    }

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public final void setupWebView(WebView webView) {
	    handler = new ProgressHandler(this.activity);
	    history = engine.getHistory();

	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
	    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.addJavascriptInterface(new JavaScriptEvrivo(this, activity), "Android");

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWebViewClient(new TranslateWebClient(this));
	}

    /**
     * Set the selected item
     */
	public final void setSelectedItem(WordItem value) {
	    this.selectedItem = value;
	}

	/**
	 * Process uri
	 * @param url address of uri
	 * @return true if processing was successful, otherwise return false
	 */
	public final boolean handleUrl(String url) {
        // While navigation is locked, the URL is reported as handled without being dispatched.
        if (activity.isNavigationLocked() || handleUri(activity, url))
            return true;
        return false;
	}

	/**
	 * Go back in history list.
	 * Save the scroll position in the current entry and load the previous item to the <code>WebView</code>.
	 */
	public final void goBack() {
	    if (history.canGoBack()) {
	        WordState curEntry = (WordState) history.current(); //get current history item
	        // The scroll position is stored in the entry being left before history moves, since
	        // goBack changes what current() returns.
	        curEntry.scrollY = webView.getScrollY();  // save current scroll position into the entry

	        WordState entry = (WordState) history.goBack();  //go to the prev word item in history
	        loadItem(entry.item);  //open item	
	    }
	}

	/**
	 * Loads item's contents to the <code>WebView</code> using the engine.
	 * @param item item that should be loaded
	 */
	private synchronized void loadItem(WordItem item) {
	    // A null item does nothing; otherwise loading stops and the old dictionary is released
	    // before the engine opens the new item.
	    if (item!=null) {
	        webView.stopLoading();
	        releaseDictionary();
	        resetListener();
	        engine.openItem(item);
	    }
	}

	public final void switchBlock(String labels) {
        // A null or empty label string calls SwitchBlocks without a label argument.
        if (TextUtils.isEmpty(labels)) {
            webView.loadUrl("javascript:SwitchBlocks(true)");
        } else {
            // Backslashes are escaped before quotes; the reverse order would double the
            // backslashes just added for quotes. For example a"b becomes a\"b inside the script
            // string.
            String escaped = labels.replace("\\", "\\\\").replace("\"", "\\\"");
            webView.loadUrl("javascript:SwitchBlocks(true, \"" + escaped + "\")");
        }
	}

	/**
	 * Go forward in history list.
	 * Load forward item in item list to the <code>WebView</code>.
	 */
	public final void goForward() {
	    if (history.canGoForward()) {
	        WordState entry = (WordState) history.goForward();
	        loadItem(entry.item);
	    }
	}

	public final Handler getHandler() {
		return handler;
	}

	public final WordState currentEntry() {
		return (WordState) history.current();
	}

	public final WordItem getCurrentItem() {
		return currentItem;
	}

	public final WordItem getSelectedItem() {
		// Falls back to the word stored in AppSettings when no item was set here.
		return this.selectedItem != null ? selectedItem : AppSettings.getSelectedWord();
	}

    public final void showBlocks() {
        webView.loadUrl("javascript:ShowBlocks()");
    }

    public final void hideBlocks() {
        webView.loadUrl("javascript:HideBlocks()");
    }

    public final void scrollToHighlight() {
        webView.loadUrl("javascript:scrollToFirstHighLight()");        
    }

    public final void clearTouchListener() {
        webView.setOnTouchListener(null);
    }

    public final void installTouchListener() {
        webView.setOnTouchListener(new ArticleTouchListener(this));        
    }

    /**
     * Object exposed to page scripts as "Android"; WebView calls its annotated methods on a
     * background thread, so translate and buyApp post their work to the main looper.
     */
    public static class JavaScriptEvrivo {
        private Handler handler;
        private final String rgbaColor;

        final TranslateImpl owner;
    
        public JavaScriptEvrivo(TranslateImpl owner, Context ctx) {
            this.owner = owner;
            handler = new Handler(ctx.getMainLooper());
            // The highlight color string is built once here and returned unchanged by color().
            rgbaColor = toJsRgbaColor(DictionaryUtils.getHighlightColor(ctx));
        }
    
        private String toJsRgbaColor(int rgba) {
            // Unsigned shifts pull out each byte; the top byte is reduced by 40 before dividing by
            // 255, so a top byte of 255 gives 215/255, about 0.843.
            return "rgba("+
                Integer.toString(rgba>>>16 & 0xff)+","+
                Integer.toString(rgba>>>8 & 0xff)+","+
                Integer.toString(rgba & 0xff)+","+
                Float.toString(((rgba>>>24)-40)/255.f)+")";
        }
    
        final void translateImpl(String selectedText, String translateLang) {
            // translateLang minus its first character is an index into the current dictionary's
            // styles, and that style's language becomes the lang number, e.g. "x3" reads style 3.
            String languageNumber = String.valueOf(DictionaryUtils.getLanguageCode(
                    ((SldStyleInfo)owner.engine.getCurrentDictionary().getStyles().get(Integer.parseInt(translateLang.substring(1)))).getLanguage() ));
        
            StringBuffer buf = new StringBuffer();
            for (int i=0; i<selectedText.length(); i++) {
                char c = selectedText.charAt(i);
                // Spaces, punctuation, brackets, apostrophes, bullets and the CJK and fullwidth
                // symbol ranges are removed anywhere in the text, so "it's, ok" becomes "itsok".
                boolean exclude = 
                        c==' ' || c=='\n' || c=='\t' || c=='.'  || c==',' || c=='!' || c=='?' || c==';' || c==':'  ||
                        c=='(' || c ==')' || c=='~' || c=='/' || c=='[' || c==']' || c=='<'  || c=='>' || c =='\u00a0' ||
                        c =='\u2022' || c =='\u00b7' || c=='\u30fb'|| c=='\uFFA0' || c =='\'' || c =='\u2019' ||
                        (c>='\u3000' && c<='\u3020') || (c>='\uFF01' && c<='\uFF0F') || (c>='\uFF1A' && c<='\uFF20') ||
                        (c>='\uFF3B' && c<='\uFF40') || (c>='\uFF5B' && c<='\uFF65') || (c>='\uFFE0' && c<='\uFFEE');
                if (!exclude) buf.append(selectedText.charAt(i));
            }
        
            // The cleaned word goes through the same dict: path as a clicked link, so it also
            // releases the loaded dictionary and may skip re-translating the selected word.
            owner.handleUri(owner.activity, "dict:/"+owner.engine.getCurrentDictionary().getId()+"?lang="+languageNumber+"#"+Uri.encode(buf.toString()));
        }
    
        @JavascriptInterface
        public void onSwitchState(String label, boolean remember) {
            // The label is kept on the current history entry; with remember, block states are also
            // saved and the activity switches to "collapse" when AppSettings reports a zero block,
            // otherwise to "expand".
            owner.currentEntry().label = label;
            Log.w(getClass().getName(), "onSwitchState: "+label);
            if (remember) {
                AppSettings.saveBlockStates(label);
                owner.activity.setBlocksMode(AppSettings.hasZeroBlock()?"collapse":"expand"); 
            }
        }
    
        @JavascriptInterface
        public void log(String str) {
            Log.e("shdd", "js: "+str);
        }
    
        @JavascriptInterface
        public void translate(final String selectedText, final String translateLang) {
            handler.post(new TranslateTask(this,selectedText, translateLang));
        }
    
        @JavascriptInterface
        public void buyApp() {
            handler.post(new BuyAppTask(this));
        }

        @JavascriptInterface
        public String color() {
            return rgbaColor;
        }
    }
}
