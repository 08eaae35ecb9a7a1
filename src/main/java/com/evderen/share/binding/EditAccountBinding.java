/*
 * Base binding for the account-editing form. It holds final references to the chips, save button,
 * image views, progress bar, birthday text and five text inputs, plus the view model, which the
 * subclass fills from its mapped views and then drives.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.ui.profile.editAccount.EditAcoountViewModel;

public abstract class EditAccountBinding extends ViewDataBinding {
  public final Chip chipMale;

  public final AppCompatButton saveButton;

  public final Chip chipFemale;

  public final Chip chipOther;

  public final ShapeableImageView profileImage;

  public final ProgressBar progressBar;

  public final ImageView changeImageButton;

  public final TextView birthdayText;

  public final EditText nameInput;

  public final EditText usernameInput;

  public final EditText phoneInput;

  public final EditText emailInput;

  public final EditText addressInput;

  /**
   * Set through the subclass's setViewModel and null until then; every reader in the subclass
   * checks for null before use.
   */
  protected EditAcoountViewModel mViewModel;

  /**
   * Argument order must match the casts in the subclass constructor; several parameters share a
   * type, so a swap would compile without warning.
   */
  protected EditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipMale, AppCompatButton saveButton, Chip chipFemale, ChipGroup chipGroup,
      Chip chipOther, ShapeableImageView profileImage, ProgressBar progressBar,
      ImageView changeImageButton, TextView birthdayText, EditText nameInput,
      EditText usernameInput, EditText phoneInput, EditText emailInput, EditText addressInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipMale = chipMale;
    this.saveButton = saveButton;
    this.chipFemale = chipFemale;
    this.chipOther = chipOther;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.changeImageButton = changeImageButton;
    this.birthdayText = birthdayText;
    this.nameInput = nameInput;
    this.usernameInput = usernameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
  }
}
