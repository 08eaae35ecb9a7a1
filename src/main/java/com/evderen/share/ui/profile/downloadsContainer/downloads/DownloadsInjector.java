/*
 * Hands an AppPreferences instance to a DownloadsFragment by writing the fragment's prefsManager
 * field directly.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads;

import com.evderen.share.helpers.AppPreferences;

public final class DownloadsInjector {
    public static void injectPresenter(DownloadsFragment fragment,
                                       AppPreferences prefsManager) {
        // The field is written directly, so it must stay visible within this package; a null
        // argument is stored as is.
        fragment.prefsManager = prefsManager;
    }
}
