/*
 * Builds two lookup arrays, each indexed by a FileSize ordinal and filled once in the static
 * initializer when the class loads. Each constant is paired with its number by name, so ANY gets 1
 * and GRAETER_THAN_GB5 gets 6 even if the enum constants are reordered.
 */
package com.evderen.share.helpers;

import com.evderen.share.data.enums.FileSize;

public final class FileSizeSwitchMap {
    /**
     * A FileSize constant added later but not assigned below keeps the int default of 0 in this
     * array.
     */
    public static final int[] $SwitchMap$com$evderen$share$data$enums$FileSize = new int[FileSize.values().length];
    public static final int[] $SwitchMap$com$evderen$share$data$enums$FileSize$;

    static {
        FileSize size = FileSize.ANY;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size.ordinal()] = 1;
        FileSize size1 = FileSize.LESS_THAN_MB5;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size1.ordinal()] = 2;
        FileSize size2 = FileSize.MB5_MB100;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size2.ordinal()] = 3;
        FileSize size3 = FileSize.MB100_GB1;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size3.ordinal()] = 4;
        FileSize size4 = FileSize.GB1_GB5;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size4.ordinal()] = 5;
        FileSize size5 = FileSize.GRAETER_THAN_GB5;
        $SwitchMap$com$evderen$share$data$enums$FileSize[size5.ordinal()] = 6;
        // The second array gets the same six numbers as the first; for example, MB5_MB100 maps to
        // 3 in both.
        $SwitchMap$com$evderen$share$data$enums$FileSize$ = new int[FileSize.values().length];
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size.ordinal()] = 1;
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size1.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size2.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size3.ordinal()] = 4;
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size4.ordinal()] = 5;
        $SwitchMap$com$evderen$share$data$enums$FileSize$[size5.ordinal()] = 6;
    }
}
