package com.evderen.share.ui.profile.downloadcontainer;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Download Container Fragment
 */
public interface ProfileSharedView extends BaseView {

}
