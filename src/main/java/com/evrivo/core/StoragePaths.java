/*
 * Discovers writable storage roots and publishes them in static lists read elsewhere, such as by
 * DictionaryManager.getExternalRoot. scan resets everything and collects candidates from the
 * platform external directory and /proc/mounts. It keeps only those also listed in
 * /system/etc/vold.fstab, drops any that are not writable directories, then sorts the rest into
 * removable and internal lists. Readers see empty lists until scan has run.
 */
package com.evrivo.core;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

public final class StoragePaths {

    /**
     * Fixed at class load; both the candidate and the fstab lists start with this path.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getPath();
    private static ArrayList candidatePaths = new ArrayList();
    private static ArrayList fstabPaths = new ArrayList();
    public static ArrayList removableStorage = new ArrayList(1);
    public static ArrayList internalStorage = new ArrayList(1);
    public static ArrayList allStorage = new ArrayList(2);
    public static int storageCount = 0;

    public static void scan() {
        candidatePaths.clear();
        fstabPaths.clear();
        removableStorage.clear();
        internalStorage.clear();
        allStorage.clear();
        storageCount = 0;
        candidatePaths.add(externalRoot);
        // scan the mount table
        Scanner scanner = null;
        // A missing file or a line with too few fields ends the scan of this file silently,
        // keeping what was collected so far.
        try {
            scanner = new Scanner(new File("/proc/mounts"));
            while (scanner.hasNext()) {
                final String line = scanner.nextLine();
                // Only vold block devices count; the mount point is the second space-separated
                // field, e.g. /dev/block/vold/x /mnt/ext vfat rw gives /mnt/ext.
                if (line.startsWith("/dev/block/vold/")) {
                    final String pathComponent = line.split(" ")[1];
                    if (!pathComponent.equals(externalRoot)) {
                        candidatePaths.add(pathComponent);
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (scanner != null) scanner.close();
        }
        // scan the /system/etc/vold.fstab file
        scanFstab();
        retainMounted();
        removeUnusable();
        classifyPaths();
    }

    /**
     * Looks for /system/etc/vold.fstab and scans it for auxiliary external
     * storage path entries.
     */
    private static void scanFstab() {
        // If vold.fstab is absent only this path is listed, so retainMounted keeps only the
        // platform root.
        fstabPaths.add(externalRoot);
        Scanner scanner = null;
        try {
            scanner = new Scanner(new File("/system/etc/vold.fstab"));
            while (scanner.hasNext()) {
                final String line = scanner.nextLine();
                if (line.startsWith("dev_mount")) {
                    // The mount point is the third field, cut at the first colon, e.g. dev_mount
                    // sd /mnt/ext:x auto gives /mnt/ext.
                    String path = line.split(" ")[2];
                    if (path.contains(":")) {
                        path = path.substring(0, path.indexOf(":"));
                    }
                    if (!path.equals(externalRoot)) {
                        fstabPaths.add(path);
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (scanner != null) scanner.close();
        }
    }

    /**
     * Removes candidate paths that are not listed in vold.fstab.
     */
    private static void retainMounted() {
        for (int idx = 0; idx < candidatePaths.size(); idx++) {
            final String path = (String) candidatePaths.get(idx);
            if (!fstabPaths.contains(path)) {
                // Decrementing after removal revisits the index now holding the next path.
                candidatePaths.remove(idx--);
            }
        }
        fstabPaths.clear();
    }

    /**
     * Removes candidate paths that are not writable directories.
     */
    private static void removeUnusable() {
        for (int i = 0; i < candidatePaths.size(); i++) {
            final String path = (String) candidatePaths.get(i);
            final File f = new File(path);
            if (!f.exists() || !f.isDirectory() || !f.canWrite()) {
                candidatePaths.remove(i--);
            }
        }
    }

    private static void classifyPaths() {
        if (candidatePaths.size() > 0) {
            // Only the first surviving candidate is classified by API level. Before Gingerbread it
            // is removable, and up to Honeycomb it follows isExternalStorageRemovable. Later it is
            // removable only if it is also not emulated.
            String externalStorage = (String) candidatePaths.get(0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                removableStorage.add(externalStorage);
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    if (Environment.isExternalStorageRemovable()) {
                        removableStorage.add(externalStorage);
                    } else {
                        internalStorage.add(externalStorage);
                    }
                } else {
                    if (Environment.isExternalStorageRemovable() && !Environment.isExternalStorageEmulated()) {
                        removableStorage.add(externalStorage);
                    } else {
                        internalStorage.add(externalStorage);
                    }
                }
            }

            // Every further candidate is counted as removable; duplicate mount lines are not
            // merged.
            if (candidatePaths.size() > 1) {
                for (int i = 1; i < candidatePaths.size(); i++) {
                    removableStorage.add(candidatePaths.get(i));
                }
            }
        }
        // allStorage lists removable roots first, then internal ones, and storageCount is its
        // size.
        allStorage.addAll(removableStorage);
        allStorage.addAll(internalStorage);
        storageCount = allStorage.size();
        candidatePaths.clear();
    }

}
