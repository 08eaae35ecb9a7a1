/*
 * Six sort choices; a different SortType with other constants lives in data.model.
 */
package com.evderen.share.data.enums;

import java.io.Serializable;

public enum SortType implements Serializable {
    NONE, RECENT, DOWNLOAD_HITS, LIKES, TOTAL_POST_SIZE, FEATURED
}
