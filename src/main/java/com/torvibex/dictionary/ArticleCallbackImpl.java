/*
 * Keeps the translate activity's article state in step with its article view. onItemSelected tags
 * the web view with the item, shows the controls and sets articleShown to true. onClose clears the
 * extras, header, controls and any find bar, then sets articleShown to false. onHide only hides
 * the extras and controls and leaves articleShown as it was.
 */
package com.torvibex.dictionary;

import android.text.TextUtils;

import com.evrivo.core.WordItem;
import com.evrivo.widget.SwitcherLayout;

final class ArticleCallbackImpl implements ArticleCallback {
    final TranslateActivity activity;

    ArticleCallbackImpl(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.hideArticleExtras();
        this.activity.articleHeader.reset();
        this.activity.articleView.hideControls();
        if (this.activity.findController != null) {
            this.activity.findController.hide();
        }
        this.activity.articleShown = false;
    }

    @Override
    public final void onItemSelected(WordItem item) {
        this.activity.articleView.getWebView().setTag(item);
        this.activity.onArticleShown(item);
        // A sound button appears when the item carries sound data or a non-empty sound key;
        // otherwise the button is left in whatever state it had.
        boolean showSound = (item.getSoundData() != null) || !TextUtils.isEmpty(item.getSoundKey());
        if (showSound) {
            this.activity.articleView.showSoundButton();
        }
        this.activity.articleView.showControls();
        // Next, items whose list id is in the session's additional-info or morphology lists give
        // the current switcher page no gesture detector. Any other item gets the activity's
        // detector.
        this.activity.articleShown = true;
        ((SwitcherLayout) this.activity.switcher.getCurrentView()).setGestureDetector(this.activity.dictionaryManager.getSession().getAdditionalInfoLists().contains(Integer.valueOf(item.getListId())) || this.activity.dictionaryManager.getSession().getMorphologyLists().contains(Integer.valueOf(item.getListId())) ? null : this.activity.gestureDetector);
        this.activity.switcher.getCurrentView().setContentDescription(item.getWord());
    }

    @Override
    public final void onHide() {
        this.activity.hideArticleExtras();
        this.activity.articleView.hideControls();
    }
}
