package com.evrivo.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that hands a mailto: link to a mail app.
 */
public final class MailIntentFactory {

    private static final MailIntentFactory instance = new MailIntentFactory();

    public static MailIntentFactory getInstance() {
        return instance;
    }

    public final Intent createIntent(Activity activity, String mailtoUrl) {
        // ACTION_SENDTO with a mailto: URI is matched by mail apps; the activity argument is not
        // read.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUrl));
    }
}
