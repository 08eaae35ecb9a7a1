/*
 * Holds three lookup tables from TimePeriod, FileSize and SortOrder constants to case numbers, all
 * filled once during class initialization.
 */
package com.evderen.share.utilities;

import com.evderen.share.data.enums.FileSize;
import com.evderen.share.data.enums.TimePeriod;
import com.evderen.share.data.model.SortOrder;

// Maps TimePeriod, FileSize and SortOrder ordinals to switch case indices.
public final class UtilitiesSwitchMapping {
    /**
     * Created at its declaration, which runs before the static block because static initializers
     * run in text order.
     */
    public static final int[] $SwitchMap$com$evderen$share$data$enums$TimePeriod = new int[TimePeriod.values().length];
    /**
     * Final without an initializer, so the static block must assign it exactly once, and before
     * any write to its entries.
     */
    public static final int[] $SwitchMap$com$evderen$share$data$enums$FileSize;
    public static final int[] $SwitchMap$com$evderen$share$data$model$SortOrder;

    static {
        $SwitchMap$com$evderen$share$data$enums$TimePeriod[TimePeriod.ANY.ordinal()] = 1;
        $SwitchMap$com$evderen$share$data$enums$TimePeriod[TimePeriod.THIS_WEEK.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$enums$TimePeriod[TimePeriod.THIS_MONTH.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$enums$TimePeriod[TimePeriod.THIS_YEAR.ordinal()] = 4;
        // Must come before the writes below, or storing into the still-null array throws
        // NullPointerException.
        $SwitchMap$com$evderen$share$data$enums$FileSize = new int[FileSize.values().length];
        $SwitchMap$com$evderen$share$data$enums$FileSize[FileSize.LESS_THAN_MB5.ordinal()] = 1;
        $SwitchMap$com$evderen$share$data$enums$FileSize[FileSize.MB5_MB100.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$enums$FileSize[FileSize.MB100_GB1.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$enums$FileSize[FileSize.GB1_GB5.ordinal()] = 4;
        $SwitchMap$com$evderen$share$data$enums$FileSize[FileSize.GRAETER_THAN_GB5.ordinal()] = 5;
        // Follows the same rule as FileSize: created here, then filled, so NONE's slot ends up
        // holding 3.
        $SwitchMap$com$evderen$share$data$model$SortOrder = new int[SortOrder.values().length];
        $SwitchMap$com$evderen$share$data$model$SortOrder[SortOrder.ASCENDING.ordinal()] = 1;
        $SwitchMap$com$evderen$share$data$model$SortOrder[SortOrder.DESCENDING.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$model$SortOrder[SortOrder.NONE.ordinal()] = 3;
    }
}
