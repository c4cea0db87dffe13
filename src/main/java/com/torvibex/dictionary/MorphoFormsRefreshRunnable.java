/*
 * Runnable that refreshes the activity's pages and then its pager, in that order.
 */
package com.torvibex.dictionary;

final class MorphoFormsRefreshRunnable implements Runnable
{
	@Override
	public final void run()
	{
		activity.refreshPages();
		activity.updatePager();
	}

	final MorphoFormsActivity activity;

	MorphoFormsRefreshRunnable(MorphoFormsActivity morphoformsactivity)
	{
		super();
		activity = morphoformsactivity;
	}
}
