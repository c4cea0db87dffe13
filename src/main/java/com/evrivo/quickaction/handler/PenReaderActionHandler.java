/*
 * Reads the config's penreader section, whose keys are language ISO codes. The item is enabled
 * only when the current dictionary's source language code is among those keys. A tap ignores the
 * item and only asks the refreshable to refresh.
 */
package com.evrivo.quickaction.handler;

import com.evrivo.core.AppServices;
import com.evrivo.quickaction.ActionItem;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.Refreshable;

import org.json.JSONObject;

/**
 * Handwriting input: enabled when the catalog has handwriting data for the search language; turns
 * the pen mode on.
 */
public final class PenReaderActionHandler extends ActionHandler {
    final Refreshable refreshable;
    final AppServices services;

    public PenReaderActionHandler(Refreshable refreshable, AppServices services) {
        this.refreshable = refreshable;
        this.services = services;
    }

    @Override
    public final boolean isEnabled() {
        JSONObject languages = LaunchApplication.getConfig().getSection("penreader");
        // A missing section disables the handler.
        return languages != null && languages.has(services.getDictionary().getDirection().getSource().isoCode);
    }

    @Override
    public final void handle(ActionItem item) {
        refreshable.refresh();
    }
}
