/*
 * Runs after an import on the handler's thread and fills missing languages from the current
 * dictionary group, but only if the session is already loaded; otherwise it does nothing.
 */
package com.evrivo.core.store;

import com.torvibex.dictionary.LaunchApplication;

final class ImportCallback implements Runnable {

    final DataImporter importer;

    ImportCallback(DataImporter importer) {
        this.importer = importer;
    }

    @Override
    public final void run() {
        boolean sessionLoaded = LaunchApplication.getInstance().getSession().isLoaded();
        if(sessionLoaded) {
            DataImporter.fillMissingLanguages(importer.context, LaunchApplication.currentDictionary(),
                    LaunchApplication.getInstance().getSession().getDictionaryGroup());
        }
    }
}
