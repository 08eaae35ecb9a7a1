/*
 * Three sort directions, with NONE as the first constant and ordinal zero.
 */
package com.evderen.share.data.model;

public enum SortOrder {
    NONE, ASCENDING, DESCENDING
}
