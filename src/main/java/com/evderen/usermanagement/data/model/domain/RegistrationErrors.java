/*
 * Collects registration failures as two separate lists, one of error types and one of messages.
 * The getters return the live lists, so callers fill and change this object through them.
 */
package com.evderen.usermanagement.data.model.domain;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RegistrationErrors {

    @NotNull
    private final ArrayList<RegistrationErrorsTypes> errorTypes = new ArrayList<>();

    @NotNull
    private final ArrayList<String> errorMessages = new ArrayList<>();

    @NotNull
    public final ArrayList<RegistrationErrorsTypes> getErrorTypes() {
        return errorTypes;
    }

    @NotNull
    public final ArrayList<String> getErrorMessages() {
        return errorMessages;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints both lists, for example "[EMAIL_ERROR] - [taken]".
        return errorTypes + " - " + errorMessages;
    }
}
