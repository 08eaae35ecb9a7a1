/*
 * Stores an IpInfoReporter directly in a MainActivity's networkInformationController field, from
 * outside the activity.
 */
package com.evderen.share.ui.main;

import com.evderen.share.utilities.IpInfoReporter;

public final class MainActivityHooks {

    public static void setUtilities(MainActivity mainActivity, IpInfoReporter ipInfoReporter) {
        mainActivity.networkInformationController = ipInfoReporter;
    }

}
