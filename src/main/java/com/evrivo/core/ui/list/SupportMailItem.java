/*
 * Adds a list row that opens a support mail carrying device and app details.
 */
package com.evrivo.core.ui.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrivo.core.DictionaryUtils;

import de.langenscheidt.franzoesisch.woerterbuch.AppHost;
import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class SupportMailItem extends IntentItem {

    public SupportMailItem(Context context, String text) {
        super(context, text);
        String supportEmail = AppHost.instance().supportEmail();
        // Falls back to the support_mail string when the host returns a null or empty address.
        supportEmail = TextUtils.isEmpty(supportEmail) ? context.getString(R.string.support_mail) : supportEmail;
        Intent intent = DictionaryUtils.buildSupportIntent(supportEmail,
                DictionaryUtils.getDeviceInfo(context),
                DictionaryUtils.getAppInfo(context));
        setIntent(intent);
    }
}
