/*
 * Kinds of registration failure: invalid fields, password composition rules, and names or emails
 * already taken.
 */
package com.evderen.usermanagement.data.model.domain;

public enum RegistrationErrorsTypes {
    USERNAME_ERROR,
    EMAIL_ERROR,
    PASSWORD_ERROR,
    CONFIRM_PASSWORD_ERROR,
    PASSWORD_NEED_DIGITS,
    PASSWORD_NEED_UPPERCASE,
    PASSWORD_NEED_LOWERCASE,
    USERNAME_ALREADY_TAKEN,
    EMAIL_ALREADY_TAKEN
}
