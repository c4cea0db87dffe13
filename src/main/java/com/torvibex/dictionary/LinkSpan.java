/*
 * Link span drawn bold and underlined in the clip text colour. A tap makes its URL the current
 * link, keeps the old one in previousLink and calls translateLink.
 */
package com.torvibex.dictionary;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class LinkSpan extends URLSpan {
    final TranslateStrActivity activity;

    public LinkSpan(TranslateStrActivity translateStrActivity, String url) {
        super(url);
        this.activity = translateStrActivity;
    }

    @Override
    public final void onClick(View widget) {
        String url = getURL();
        // A tap translates when there is no current link, when the URL is listed as ambiguous, or
        // when it differs from the current link. Tapping the same unambiguous link again does
        // nothing. Both branches perform the same updates.
        if (this.activity.currentLink == null || this.activity.ambiguousLinks.contains(url)) {
            this.activity.previousLink = this.activity.currentLink;
            this.activity.currentLink = url;
            this.activity.translateLink();
        } else if (!url.equals(this.activity.currentLink)) {
            this.activity.previousLink = this.activity.currentLink;
            this.activity.currentLink = url;
            this.activity.translateLink();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(this.activity.getResources().getColor(R.color.clip_text_color));
        ds.setFakeBoldText(true);
        ds.setUnderlineText(true);
    }
}
