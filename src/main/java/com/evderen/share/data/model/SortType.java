/*
 * Five sort keys, distinct from the enums package SortType despite sharing its name.
 */
package com.evderen.share.data.model;

public enum SortType {
    NONE, BEST_MATCH, UPLOAD_DATE, TOTAL_POST_SIZE, DOWNLOAD_HITS
}
