/*
 * Connects a WebView's page events to a TranslateImpl. When a page whose URL starts with
 * evrivo:/translation finishes, the word selected in AppSettings becomes current if none is set,
 * is marked selected, and is reported to the listener. It is pushed onto history unless it is
 * already the current entry or its list is invalid. Any page start reports onClose to the
 * listener.
 */
package com.evrivo.translation;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivo.core.AppSettings;
import com.evrivo.core.WordItem;

final class TranslateWebClient extends WebViewClient {

	final TranslateImpl translator;	

	TranslateWebClient(TranslateImpl translateImpl) {
		translator = translateImpl;
	}

	@Override
    public final void onPageFinished(WebView view, String url) {
        if(url.startsWith("evrivo:/translation")) {

			// get current selected word item
			final WordItem wi = AppSettings.getSelectedWord();

			if (translator.currentItem == null)
				translator.currentItem = wi;

			translator.setSelectedItem(wi);

			if (wi != null
				&& (translator.history.current() == null || !((WordState) translator.history.current()).item.equals(wi))
				&& translator.engine.isValidList(wi.getListId())
			)
				translator.pushItem(wi);

			if (translator.listener != null)
				translator.listener.onItemSelected(wi);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(translator.listener != null) translator.listener.onClose();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the URL was handled here, so the WebView does not load it.
		return translator.handleUrl(url);
	}


}
