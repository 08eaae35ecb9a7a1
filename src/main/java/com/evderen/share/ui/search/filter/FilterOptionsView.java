package com.evderen.share.ui.search.filter;

import com.evderen.share.ui.base.BaseView;

/**
 * One show call per filter group: types, time periods, sizes and sort.
 */
public interface FilterOptionsView extends BaseView {
    void showFileTypes();
    void showTimePeriods();
    void showFileSizes();
    void showSortOptions();
}
