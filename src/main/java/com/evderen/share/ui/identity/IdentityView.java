package com.evderen.share.ui.identity;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Identity screens
 */
public interface IdentityView extends BaseView {

}
