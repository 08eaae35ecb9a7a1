/*
 * Base for a binding that has no view fields of its own and holds only a search results callback
 * in a protected field for subclasses to set.
 */
package com.evderen.share.binding;

import androidx.databinding.ViewDataBinding;

public abstract class RetrieveIconBindingBase extends ViewDataBinding {

    protected com.evderen.share.ui.search.SearchResultsView viewModel;

    protected RetrieveIconBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
