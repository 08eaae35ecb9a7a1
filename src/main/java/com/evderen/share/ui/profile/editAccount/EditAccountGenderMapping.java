/*
 * Holds a lookup table from Gender constants to case numbers, filled once when the class is first
 * initialized.
 */
package com.evderen.share.ui.profile.editAccount;

import com.evderen.usermanagement.data.model.Gender;

// Maps Gender ordinals to switch case indices.
public final class EditAccountGenderMapping {
    /**
     * Sized by Gender.values().length, so every ordinal is a valid index; a constant not assigned
     * below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$evderen$usermanagement$data$model$Gender = new int[Gender.values().length];

    static {
        $SwitchMap$com$evderen$usermanagement$data$model$Gender[Gender.MALE.ordinal()] = 1;
        $SwitchMap$com$evderen$usermanagement$data$model$Gender[Gender.FEMALE.ordinal()] = 2;
    }
}
