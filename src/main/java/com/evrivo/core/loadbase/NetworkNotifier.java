/*
 * Wraps the context's connectivity, telephony and notification services behind small calls. The
 * notification manager is fetched once in the constructor and reused by show, cancel and
 * cancel-all. Each network query instead looks up the connectivity service anew and reads the
 * active network. Network type and state come back null when no network is active.
 */
package com.evrivo.core.loadbase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkNotifier
{
    private Context context;
    private NotificationManager notificationManager;

    public NetworkNotifier(Context context)
    {
        this.context = context;
        notificationManager = (NotificationManager)this.context.getSystemService("notification");
    }

    private android.net.NetworkInfo getActiveNetwork()
    {
        ConnectivityManager connectivityManager;
        // Yields null both when the connectivity service is missing and when no network is active,
        // so callers cannot tell the two cases apart.
        return (connectivityManager = (ConnectivityManager)context.getSystemService("connectivity")) == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public final Integer getNetworkType()
    {
        NetworkInfo netInfo = getActiveNetwork();

        if (netInfo != null)
        {
            return netInfo.getType();
        }
        return null;
    }

    public final void showNotification(int id, Notification notification)
    {
        notificationManager.notify(id, notification);
    }

    public final void cancelNotification(long id)
    {
        // The long id is narrowed to int, so ids outside the int range wrap and may cancel a
        // different notification.
        notificationManager.cancel((int)id);
    }

    public final void broadcast(Intent intent)
    {
        context.sendBroadcast(intent);
    }

    public final NetworkInfo.State getNetworkState()
    {
        NetworkInfo netInfo = getActiveNetwork();
        return netInfo != null ? netInfo.getState() : null;
    }

    /**
     * Roaming is reported only when the active network is a mobile one; any other network,
     * or no network, gives false.
     */
    public final boolean isMobileRoaming()
    {
        ConnectivityManager connectivityManager;
        if ((connectivityManager = (ConnectivityManager)context.getSystemService("connectivity")) != null)
        {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

            if ((netInfo != null) && (netInfo.getType() == ConnectivityManager.TYPE_MOBILE))
            {
                return ((TelephonyManager)context.getSystemService("phone")).isNetworkRoaming();
            }
        }
        return false;
    }

    public final void cancelAllNotifications()
    {
        notificationManager.cancelAll();
    }
}
