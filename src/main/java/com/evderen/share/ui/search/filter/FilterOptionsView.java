package com.evderen.share.ui.search.filter;

import com.evderen.share.ui.base.BaseView;

/**
 * The filter sheet's actions: pick a file type, apply, close and reset.
 */
public interface FilterOptionsView extends BaseView {
    void showFileTypes();
    void applyFilter();
    void closeSheet();
    void resetFilter();
}
