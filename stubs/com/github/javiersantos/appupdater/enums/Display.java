// Stand-in for the AppUpdater library (not served): how an available update is shown.
package com.github.javiersantos.appupdater.enums;

/**
 * The library also has SNACKBAR and NOTIFICATION.
 */
public enum Display {
    DIALOG
}
