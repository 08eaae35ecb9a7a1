/*
 * Declares the callbacks an account editing screen receives: update success or failure, picking
 * and uploading a picture, showing a gender and picking a date of birth.
 */
package com.evderen.share.ui.profile.editAccount;

import com.evderen.share.ui.base.BaseView;
import com.evderen.usermanagement.data.model.Gender;

import org.jetbrains.annotations.Nullable;

public interface EditAccountView extends BaseView {
    void onAccountUpdated();
    void onAccountUpdateFailed();
    void pickImage();
    void onPictureUploaded();
    void setGender(@Nullable Gender gender);
    void pickDateOfBirth();
}
