/*
 * Builds slide-in and slide-out animations for a page switch that start where the finger left the
 * page, then asks the activity to show the next or previous page. Only horizontal motion is set;
 * vertical offsets stay 0.
 */
package com.torvibex.dictionary;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SwipeAnimationRunnable implements Runnable
{
	final PageSwipeListener owner;
    final float distance;
	final int direction;

	SwipeAnimationRunnable(PageSwipeListener pageswipelistener, int direction, float distance)
	{
		super();
		this.owner = pageswipelistener;
		this.direction = direction;
		this.distance = distance;
	}

	@Override
	public final void run()
	{
		PageSwipeListener pageswipelistener = this.owner;
		// The swipe distance becomes a fraction of the screen width, capped at 1. For example, 270
		// px on a 1080 px wide screen gives 0.25.
		float distance = Math.abs(this.distance) / (float)pageswipelistener.activity.getResources().getDisplayMetrics().widthPixels;
		if(distance > 1.0F)
			distance = 1.0F;
		float inStart;
		TranslateAnimation inAnimation;
		TranslateAnimation outAnimation;
		float outEnd;
		float outStart;
		if(direction == SwipeDirection.NEXT)
		{
			// For NEXT with 0.25, the new page enters from 0.75 of its width to the right and the
			// old page leaves from -0.25 to -1. The other direction mirrors these signs.
			inStart = 1.0F - distance;
			outEnd = -1F;
			outStart = -distance;
		} else
		{
			inStart = distance - 1.0F;
			outEnd = 1.0F;
			outStart = distance;
		}
		// Only the X axis moves.
		inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, inStart, Animation.RELATIVE_TO_SELF, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
		outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, outStart, Animation.RELATIVE_TO_SELF, outEnd, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
		// The time scales with the distance left: 0.25 gives 375 ms, and a full-width swipe gives
		// 0 ms.
		long duration = (long)(500F * (1.0F - distance));
		inAnimation.setDuration(duration);
		outAnimation.setDuration(duration);
		pageswipelistener.activity.switcher.setInAnimation(inAnimation);
		pageswipelistener.activity.switcher.setOutAnimation(outAnimation);
		pageswipelistener.activity.showPage(direction, false);
	}
}
