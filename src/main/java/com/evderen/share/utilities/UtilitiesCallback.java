/*
 * Declares a pair of start and stop callbacks that take no arguments.
 */
package com.evderen.share.utilities;

public interface UtilitiesCallback {
    void onStart();

    void onStop();
}
