package com.evderen.share.ui.main;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Main Activity
 */
public interface MainView extends BaseView {

}
