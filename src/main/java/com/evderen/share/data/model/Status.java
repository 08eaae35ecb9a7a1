/*
 * Seven state constants; ordinal order follows the declaration, starting with SUCCESS.
 */
package com.evderen.share.data.model;

public enum Status {
    SUCCESS, ERROR, LOADING,NO_RESULT,NO_FAVOURITES,SEARCH_HISTORY, NO_FOLLOWERS
}
