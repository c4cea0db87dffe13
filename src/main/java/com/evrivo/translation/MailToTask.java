/*
 * A Runnable that starts a SENDTO intent with a mailto: URI built from the address, carrying the
 * subject as an extra, from the engine's activity.
 */
package com.evrivo.translation;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the mail app with an address and a subject.
 */
final class MailToTask implements Runnable {
    private final ShddJSEngine js;
    private final String address, subject;

    MailToTask(ShddJSEngine js, String address, String subject) {
        this.js = js;
        this.address = address;
        this.subject = subject;
    }

    @Override
    public void run() {
        js.activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).putExtra(Intent.EXTRA_SUBJECT, subject));
    }
}
