/*
 * Gives the extension filter's view the BaseView contract and adds no methods of its own.
 */
package com.evderen.share.ui.search.searchFilter.extension;

import com.evderen.share.ui.base.BaseView;

public interface ExtensionFilterView extends BaseView {
}
