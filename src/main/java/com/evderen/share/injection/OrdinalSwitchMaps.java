/*
 * Builds four lookup tables once, when the class loads, and each table turns an enum constant's
 * ordinal into a fixed case number that starts at 1. Code elsewhere can then branch on these
 * numbers instead of on the constants themselves. Each table is sized to its enum's constant
 * count, and any constant not given a number below keeps the default 0.
 */
package com.evderen.share.injection;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.enums.TimePeriod;
import com.evderen.share.data.model.SortOrder;
import com.evderen.share.data.model.SortType;

public final class OrdinalSwitchMaps {

    /**
     * Indexed by TimePeriod ordinal, so THIS_WEEK reads 1, THIS_MONTH reads 2 and THIS_YEAR reads
     * 3.
     */
    public static final int[] $SwitchMap$com$evderen$share$data$enums$TimePeriod;

    public static final int[] $SwitchMap$com$evderen$share$data$model$SortOrder;

    public static final int[] $SwitchMap$com$evderen$share$data$model$SortType;

    public static final int[] $SwitchMap$com$evderen$share$data$enums$CustomList;

    static {
        // Because the array is sized by values().length, a new constant added to the enum cannot
        // cause an index error here; it simply reads 0 until it is given a number.
        int[] timePeriods = new int[TimePeriod.values().length];
        timePeriods[TimePeriod.THIS_WEEK.ordinal()] = 1;
        timePeriods[TimePeriod.THIS_MONTH.ordinal()] = 2;
        timePeriods[TimePeriod.THIS_YEAR.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$enums$TimePeriod = timePeriods;

        int[] sortOrders = new int[SortOrder.values().length];
        sortOrders[SortOrder.ASCENDING.ordinal()] = 1;
        sortOrders[SortOrder.DESCENDING.ordinal()] = 2;
        $SwitchMap$com$evderen$share$data$model$SortOrder = sortOrders;

        int[] sortTypes = new int[SortType.values().length];
        sortTypes[SortType.UPLOAD_DATE.ordinal()] = 1;
        sortTypes[SortType.TOTAL_POST_SIZE.ordinal()] = 2;
        sortTypes[SortType.DOWNLOAD_HITS.ordinal()] = 3;
        $SwitchMap$com$evderen$share$data$model$SortType = sortTypes;

        // The eleven listed CustomList constants get the numbers 1 through 11 in the order
        // written, so TOP_POSTS reads 1 and TRENDING reads 11.
        int[] customLists = new int[CustomList.values().length];
        customLists[CustomList.TOP_POSTS.ordinal()] = 1;
        customLists[CustomList.RECENT_MOVIES.ordinal()] = 2;
        customLists[CustomList.TRENDING_POST_SERIES.ordinal()] = 3;
        customLists[CustomList.TRENDING_POST_ANIMATION.ordinal()] = 4;
        customLists[CustomList.TRENDING_POST_TUTORIALS.ordinal()] = 5;
        customLists[CustomList.RECENT_FILES.ordinal()] = 6;
        customLists[CustomList.FEATURED_FILES.ordinal()] = 7;
        customLists[CustomList.POPULAR_FILES.ordinal()] = 8;
        customLists[CustomList.RECENT_ANDROID.ordinal()] = 9;
        customLists[CustomList.RECENT.ordinal()] = 10;
        customLists[CustomList.TRENDING.ordinal()] = 11;
        $SwitchMap$com$evderen$share$data$enums$CustomList = customLists;
    }
}
