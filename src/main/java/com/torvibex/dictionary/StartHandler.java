/*
 * Relays messages to the Start activity: message 200 calls proceed, 201 finishes it, and any other
 * code is ignored.
 */
package com.torvibex.dictionary;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler
{
    StartHandler(Start start)
    {
        this.start = start;
    }

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch(message.what)
		{
		case 200:
			start.proceed();
			break;
		case 201:
			start.finish();
			break;
		default:
			break;
		}
	}

	final Start start;
}
