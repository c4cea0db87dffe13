/*
 * Turns a swipe on the forms pager into a page change. If a page exists in the swipe's direction,
 * it blanks the hidden switcher child's web view. It then posts SwipeAnimationRunnable to run 50
 * ms later and animate to that page.
 */
package com.torvibex.dictionary;

import android.os.Handler;
import android.webkit.WebView;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class PageSwipeListener
	implements com.evrivo.widget.SwipeListener
{

    PageSwipeListener(MorphoFormsActivity morphoformsactivity)
    {
		activity = morphoformsactivity;
    }

    @Override
    public final void onSwipe(boolean forward, float distance)
    {
		int direction = SwipeDirection.fromSwipe(forward);
		// Nothing happens with a single page or at either end, for example a NEXT swipe on the
		// last index or a backward swipe on index 0.
		if ((activity.pages.length != 1) &&
			(direction == SwipeDirection.NEXT ? activity.currentIndex < activity.pages.length - 1 : activity.currentIndex > 0))
		{
	    	int shownIndex = activity.switcher.indexOfChild(activity.switcher.getCurrentView());
	    	// Clear the hidden page before it slides in
	    	((WebView)activity.switcher.getChildAt(shownIndex == 0 ? 1 : 0).findViewById(R.id.translate_web)).loadData("", "text/html", "utf-8");
	    	(new Handler()).postDelayed(new SwipeAnimationRunnable(this, direction, distance), 50L);
		}
    }

	final MorphoFormsActivity activity;
}
