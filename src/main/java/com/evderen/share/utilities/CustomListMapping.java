/*
 * Holds a table from CustomList constants to case numbers 1 to 13, filled in a static block when
 * the class is first used.
 */
package com.evderen.share.utilities;

import com.evderen.share.data.enums.CustomList;

// Maps CustomList ordinals to switch case indices.
public final class CustomListMapping {
    /**
     * Sized from CustomList.values().length, so an ordinal never falls outside the array; a
     * constant not listed below keeps 0.
     */
    public static final int[] $SwitchMap$com$evderen$share$data$enums$CustomList = new int[CustomList.values().length];

    static {
        // Numbers follow the order of these lines, not the ordinals: TOP_POSTS gets 1 and TRENDING
        // gets 13, whatever their positions in the enum.
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TOP_POSTS.ordinal()] = 1;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.RECENT_MOVIES.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TRENDING_POST_SERIES.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TRENDING_POST_ANIMATION.ordinal()] = 4;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TRENDING_POST_TUTORIALS.ordinal()] = 5;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.RECENT_FILES.ordinal()] = 6;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.FEATURED_FILES.ordinal()] = 7;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.POPULAR_FILES.ordinal()] = 8;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.RECENT_ANDROID.ordinal()] = 9;
        // A constant added to CustomList without its own line here reads 0, which no listed
        // constant uses.
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.SLIDER.ordinal()] = 10;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TOP_UPLOADERS.ordinal()] = 11;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.RECENT.ordinal()] = 12;
        $SwitchMap$com$evderen$share$data$enums$CustomList[CustomList.TRENDING.ordinal()] = 13;
    }
}
