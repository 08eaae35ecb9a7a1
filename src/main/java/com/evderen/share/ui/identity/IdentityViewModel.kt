/*
 * Gives the identity screen a view model with no behaviour beyond its base class.
 */
package com.evderen.share.ui.identity

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class IdentityViewModel(appDataManager: ShareRepository) : BaseViewModel<IdentityView>(appDataManager)
