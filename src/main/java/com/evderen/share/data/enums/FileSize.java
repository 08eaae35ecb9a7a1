/*
 * Six size-range choices, ANY first; their ordinals index the FileSizeSwitchMap arrays.
 */
package com.evderen.share.data.enums;

import java.io.Serializable;

public enum FileSize implements Serializable {
    ANY,LESS_THAN_MB5,MB5_MB100,MB100_GB1,GB1_GB5,GRAETER_THAN_GB5
}
