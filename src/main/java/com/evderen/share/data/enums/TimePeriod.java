/*
 * Six time-window choices; LAST_30_DAYS is declared last, so its ordinal is five.
 */
package com.evderen.share.data.enums;

import java.io.Serializable;

public enum TimePeriod implements Serializable {
    ANY, THIS_WEEK, THIS_MONTH, THIS_YEAR, ALL_TIME,LAST_30_DAYS
}
