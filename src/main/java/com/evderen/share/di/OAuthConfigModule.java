/*
 * Builds the OAuth client settings from fixed literals, a new ClientInformation per call.
 */
package com.evderen.share.di;

import com.evderen.usermanagement.data.model.ClientInformation;

/**
 * The OAuth client settings the account server knows this app by. Placeholder values that the
 * stand-in account server accepts; no real key.
 */
public final class OAuthConfigModule {

    public ClientInformation provideClientInformation() {
        // All six arguments are Strings, so only their order ties each to its parameter; a swap
        // still compiles.
        return new ClientInformation(
                "com.evderen.share.account",
                "share-app",
                "standin-secret",
                "openid profile email offline_access api",
                "standin-google-secret",
                "standin-google-client");
    }
}
