/*
 * On dialog dismissal, runs the action field only when it is non-null.
 */
package com.evrivo.core;

import android.content.DialogInterface;

final class DismissRunListener implements DialogInterface.OnDismissListener {

	final Runnable action = null;
	
    public final void onDismiss(DialogInterface dialog) {
		if (action != null) {
			action.run();
		}
    }

}
