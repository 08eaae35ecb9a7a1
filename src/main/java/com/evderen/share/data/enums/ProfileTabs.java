/*
 * Four profile tab constants; ordinal order follows the declaration, starting at DOWNLOADS.
 */
package com.evderen.share.data.enums;

public enum ProfileTabs {
    DOWNLOADS,FAVOURITES,MY_FILES,UPLOADS
}
