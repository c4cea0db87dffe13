package com.evrivo.stubs;

import com.torvibex.dictionary.LaunchApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for what the user and the device do before the app runs: the sample bases copied into the bases
 * folder and the store's billing service bound.
 */
public final class Device {
    /** Copies the sample dictionary and morphology files to where the app looks for them. */
    public static void installBases() throws IOException {
        File dictionary = new File(LaunchApplication.getDictionaryFilePath());
        dictionary.getParentFile().mkdirs();
        for (String name : new String[] {dictionary.getName(), "morpho_fr.sdc", "morpho_de.sdc"}) {
            Files.copy(new File(DownloadServer.ROOT, name).toPath(), new File(dictionary.getParentFile(), name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void start() {
        BillingService.bind();
    }
}
