/*
 * Exposes an account authenticator to binding clients by handing back its binder.
 */
package com.evderen.share.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evderen.share.ui.identity.IdentitiyActivity;
import com.evderen.usermanagement.utils.account.AccountAuthenticator;

import org.jetbrains.annotations.Nullable;

public final class AccountAuthenticatorService extends Service {

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        // A new AccountAuthenticator is built on each bind, tied to this service and
        // IdentitiyActivity; the incoming intent is not read.
        AccountAuthenticator accountAuthenticator;
        accountAuthenticator = new AccountAuthenticator(this, IdentitiyActivity.class);
        return accountAuthenticator.getIBinder();
    }

}
