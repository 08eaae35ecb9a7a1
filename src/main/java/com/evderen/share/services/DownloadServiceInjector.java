/*
 * Static helpers that assign a FileRepository to dbManger and an AppPreferences to prefsManager on
 * a given DownloadService; no argument is checked for null.
 */
package com.evderen.share.services;

import com.evderen.share.data.database.FileRepository;
import com.evderen.share.helpers.AppPreferences;

public final class DownloadServiceInjector {
    public static void injectDatabase(DownloadService downloadService, FileRepository fileRepository) {
        downloadService.dbManger = fileRepository;
    }

    public static void injectDownloader(DownloadService downloadService, AppPreferences prefsManager) {
        downloadService.prefsManager = prefsManager;
    }
}
