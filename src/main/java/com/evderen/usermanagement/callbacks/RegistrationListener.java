/*
 * Callback for a registration outcome: a success flag plus the collected errors, which may be
 * null.
 */
package com.evderen.usermanagement.callbacks;

import com.evderen.usermanagement.data.model.domain.RegistrationErrors;

import org.jetbrains.annotations.Nullable;

public interface RegistrationListener {
    void onRegistrationResult(boolean success, @Nullable RegistrationErrors errors);
}
