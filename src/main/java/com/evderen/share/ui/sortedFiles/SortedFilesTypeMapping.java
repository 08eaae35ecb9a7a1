/*
 * Holds a table from SortType constants to case numbers 1 to 3, filled once at class
 * initialization.
 */
package com.evderen.share.ui.sortedFiles;

import com.evderen.share.data.enums.SortType;

// Maps SortType ordinals to switch case indices.
public final class SortedFilesTypeMapping {
  /**
   * Indexed by ordinal; SortType constants not listed below keep 0, while FEATURED's slot reads 3.
   */
  public static final int[] $SwitchMap$com$evderen$share$data$enums$SortType = new int[SortType.values().length];

  static {
    $SwitchMap$com$evderen$share$data$enums$SortType[SortType.RECENT.ordinal()] = 1;
    $SwitchMap$com$evderen$share$data$enums$SortType[SortType.DOWNLOAD_HITS.ordinal()] = 2;
    $SwitchMap$com$evderen$share$data$enums$SortType[SortType.FEATURED.ordinal()] = 3;
  }
}
