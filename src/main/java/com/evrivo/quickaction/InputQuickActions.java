/*
 * Quick actions for input modes, reported as the ALL_INPUT group. The constructor takes the app
 * services from the application context, which must be a LaunchApplication. populateActions always
 * registers voice and goggles handlers, and adds a pen reader handler only when the activity is
 * Refreshable.
 */
package com.evrivo.quickaction;

import android.app.Activity;

import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.Refreshable;
import com.evrivo.core.AppServices;
import com.evrivo.core.search.SearchType;
import com.evrivo.quickaction.handler.GogglesActionHandler;
import com.evrivo.quickaction.handler.PenReaderActionHandler;
import com.evrivo.quickaction.handler.VoiceActionHandler;

public final class InputQuickActions extends QuickActionsBase
{
    private AppServices service;


    public InputQuickActions(Activity activity, SearchType[] types)
    {
        super(activity, types);
        service = ((LaunchApplication) activity.getApplicationContext()).getAppServices();
    }

    @Override
    public final void populateActions()
    {
        // Распознавание голоса
        putHandler(SearchType.VOICE, new VoiceActionHandler(activity, service));

        GogglesActionHandler gogglesActionHandler = new GogglesActionHandler(activity);
        // The listener is read at this moment, so it must be set on this object before
        // populateActions runs.
        gogglesActionHandler.setListener(getListener());
        putHandler(SearchType.GOOGLES, gogglesActionHandler);

        // Пенридер. Только если активность рефрешабл.
        if (activity instanceof Refreshable)
        {
            Refreshable refreshable = (Refreshable) activity;

            putHandler(
                SearchType.PENREADER,
                new PenReaderActionHandler(refreshable, service));

        }
    }

    @Override
    public final SearchType getActionType()
    {
        return SearchType.ALL_INPUT;
    }

}
