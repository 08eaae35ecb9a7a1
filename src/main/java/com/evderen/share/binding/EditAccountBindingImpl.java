/*
 * Binds the account-editing screen to its view model in both directions. executeBindings copies
 * eight LiveData values into the inputs, progress bars and enabled states, while five inverse
 * listeners copy typed text back into MutableLiveData and five click listeners route taps to
 * view-model actions. All state flows through the mDirtyFlags bit set: LiveData changes arrive via
 * onFieldChange and set one bit each, setViewModel sets 0x100, and invalidateAll sets 0x200. Each
 * executeBindings pass consumes those bits and refreshes only the views they cover. The private
 * constructor must call invalidateAll last, after every view and listener field is assigned, so
 * the first pass finds them all.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.profile.editAccount.EditAcoountViewModel;
import com.evderen.share.utilities.BindingAdapters;

public class EditAccountBindingImpl extends EditAccountBinding implements ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views located by resource ID rather than by binding tag, mapped to their slot in the bindings
   * array: image_profile to 14, chip_group to 15.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Inverse half of the two-way binding for nameInput: after each text change it writes the
   * current text into getFirstName, and does nothing when no view model is set or the getter gives
   * null. The view model is read into a local once, so the null check and the write see the same
   * reference.
   */
  private InverseBindingListener nameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inverseNameTextString = TextViewBindingAdapter.getTextString(nameInput);
      EditAcoountViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> firstName = viewModel.getFirstName();
        if (firstName != null) {
          firstName.setValue(inverseNameTextString);
        }
      }
    }
  };

  /**
   * Same pattern as nameListener, writing usernameInput's text into getLastName.
   */
  private InverseBindingListener usernameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inverseNameTextString = TextViewBindingAdapter.getTextString(usernameInput);
      EditAcoountViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> lastName = viewModel.getLastName();
        if (lastName != null) {
          lastName.setValue(inverseNameTextString);
        }
      }
    }
  };

  /**
   * Writes phoneInput's text into getMobileNumber; executeBindings pushes the value back, and the
   * library's setText skips text equal to what is already shown, which keeps the round trip from
   * looping.
   */
  private InverseBindingListener phoneListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inverseNameTextString = TextViewBindingAdapter.getTextString(phoneInput);
      EditAcoountViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> mobileNumber = viewModel.getMobileNumber();
        if (mobileNumber != null) {
          mobileNumber.setValue(inverseNameTextString);
        }
      }
    }
  };

  /**
   * Writes emailInput's text into getCountry, the same LiveData executeBindings reads to fill
   * emailInput, so both directions of the pair use one source.
   */
  private InverseBindingListener emailListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inverseNameTextString = TextViewBindingAdapter.getTextString(emailInput);
      EditAcoountViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> email = viewModel.getCountry();
        if (email != null) {
          email.setValue(inverseNameTextString);
        }
      }
    }
  };

  /**
   * Writes addressInput's text into getCity, matching the getCity read that fills addressInput.
   */
  private InverseBindingListener addressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inverseNameTextString = TextViewBindingAdapter.getTextString(addressInput);
      EditAcoountViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> address = viewModel.getCity();
        if (address != null) {
          address.setValue(inverseNameTextString);
        }
      }
    }
  };

  /**
   * Bits: 0x1 city, 0x2 uploading, 0x4 loading, 0x8 country, 0x10 mobile number, 0x20 last name,
   * 0x40 date of birth, 0x80 first name, 0x100 view model replaced, 0x200 full invalidation. The
   * starting -1 is overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  /**
   * Root view from slot 0, kept so its binding tag can be cleared.
   */
  private final ConstraintLayout mRootLayout;

  /**
   * Second progress bar from slot 13, shown from loading; the inherited progressBar follows
   * uploading instead.
   */
  private final ProgressBar mProgressBar;

  /**
   * Click listeners are built once in the constructor, and each carries the source id that
   * onItemClick switches on. They are attached to views only on a full invalidation.
   */
  private final View.OnClickListener maleClickListener;

  private final View.OnClickListener femaleClickListener;

  private final View.OnClickListener imagePickClickListener;

  private final View.OnClickListener saveClickListener;

  private final View.OnClickListener dateClickListener;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evderen.shareapp.R.id.image_profile, 14);
    sViewsWithIds.put(com.evderen.shareapp.R.id.chip_group, 15);
  }

  /**
   * mapBindings walks root and fills a 16-slot array of views, located by binding tags or, for
   * slots 14 and 15, by the IDs in sViewsWithIds.
   */
  public EditAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  /**
   * Only variable id 4, the view model, is accepted; any other id returns false so the caller
   * knows it was not set. The cast throws if id 4 is given another type.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (4 == variableId) {
        setViewModel((EditAcoountViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the view model, then sets 0x100. Because every LiveData mask in executeBindings
   * includes 0x100, the next pass re-fetches and re-registers all eight LiveData from the new
   * model. With null, all eight are unregistered and the texts are set to null.
   */
  public void setViewModel(EditAcoountViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    // Notifies observers of property id 4, then schedules a rebind pass.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Dispatches taps by the source id the listener was built with: 1 image pick, 2 date of birth, 3
   * male, 4 female, 5 submit. A tap while no view model is set is ignored, and an unknown id does
   * nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
        EditAcoountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if ((viewModel) != null) {
          viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
          viewModel.onImagePickRequested();
        }
        break;
      }
      case 2: {
        EditAcoountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if ((viewModel) != null) {
          viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
          viewModel.pickDateOfBirth();
        }
        break;
      }
      case 3: {
        EditAcoountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if ((viewModel) != null) {
          viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
          viewModel.selectGender(com.evderen.usermanagement.data.model.Gender.MALE);
        }
        break;
      }
      case 4: {
        EditAcoountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if ((viewModel) != null) {
          viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
          viewModel.selectGender(com.evderen.usermanagement.data.model.Gender.FEMALE);
        }
        break;
      }
      case 5: {
        EditAcoountViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if ((viewModel) != null) {
          viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
          viewModel.submitUpdate();
        }
        break;
      }
    }
  }

  /**
   * Snapshots and clears the dirty bits under the lock, so a change that lands during this pass
   * sets a fresh bit and gets its own later pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditAcoountViewModel viewModel = mViewModel;
    String viewModelAddress = null;
    Boolean viewModelUploading = null;
    boolean notUploading = false;
    Boolean viewModelLoading = null;
    boolean notLoading = false;
    String viewModelEmail = null;
    String viewModelMobileNumber = null;
    String viewModelLastName = null;
    String viewModelDateOfBirth = null;
    String viewModelFirstName = null;

    // 0x3ff covers bits 0 through 9; any of them means at least one value must be re-read.
    if ((dirtyFlags & 0x3ffL) != 0) {
        // Each block runs when its own LiveData changed, the view model was replaced (0x100) or
        // everything was invalidated (0x200). For example, a city change gives 0x1, and 0x1 &
        // 0x301 is nonzero, while a loading change gives 0x4 and skips this block.
        if ((dirtyFlags & 0x301L) != 0) {
            LiveData<String> address = null;
            if (viewModel != null) {
                address = viewModel.getCity();
            }
            // Ties observer slot 0 to the current city LiveData, or clears the slot when it is
            // null, so later changes come back through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, address);
            if (address != null) {
                viewModelAddress = address.getValue();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<Boolean> uploading = null;
            if (viewModel != null) {
                uploading = viewModel.getUploading();
            }
            updateLiveDataRegistration(1, uploading);
            if (uploading != null) {
                viewModelUploading = uploading.getValue();
            }
            // safeUnbox turns a null Boolean into false, so before any value arrives uploading
            // counts as false and notUploading as true.
            notUploading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelUploading));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            LiveData<Boolean> loading = null;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            updateLiveDataRegistration(2, loading);
            if (loading != null) {
                viewModelLoading = loading.getValue();
            }
            // A null loading value also reads as false, so the inputs stay enabled until loading
            // is explicitly true.
            boolean isLoading = ViewDataBinding.safeUnbox(viewModelLoading);
            dirtyFlags |= isLoading ? 0x800L : 0x400L;
            notLoading = !isLoading;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            LiveData<String> email = null;
            if (viewModel != null) {
                email = viewModel.getCountry();
            }
            updateLiveDataRegistration(3, email);
            if (email != null) {
                viewModelEmail = email.getValue();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            LiveData<String> mobileNumber = null;
            if (viewModel != null) {
                mobileNumber = viewModel.getMobileNumber();
            }
            updateLiveDataRegistration(4, mobileNumber);
            if (mobileNumber != null) {
                viewModelMobileNumber = mobileNumber.getValue();
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            LiveData<String> lastName = null;
            if (viewModel != null) {
                lastName = viewModel.getLastName();
            }
            updateLiveDataRegistration(5, lastName);
            if (lastName != null) {
                viewModelLastName = lastName.getValue();
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            LiveData<String> dateOfBirth = null;
            if (viewModel != null) {
                dateOfBirth = viewModel.getDateOfBirth();
            }
            updateLiveDataRegistration(6, dateOfBirth);
            if (dateOfBirth != null) {
                viewModelDateOfBirth = dateOfBirth.getValue();
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {
            LiveData<String> firstName = null;
            if (viewModel != null) {
                firstName = viewModel.getFirstName();
            }
            updateLiveDataRegistration(7, firstName);
            if (firstName != null) {
                viewModelFirstName = firstName.getValue();
            }
        }
    }
        // Listeners and text watchers are attached only on a full invalidation, which the
        // constructor triggers once; replacing the view model does not reattach them, because they
        // read mViewModel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {
            this.chipMale.setOnClickListener(imagePickClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
            this.chipFemale.setOnClickListener(femaleClickListener);
            this.chipOther.setOnClickListener(maleClickListener);
            this.birthdayText.setOnClickListener(dateClickListener);
            // With the three text callbacks null, the watcher's only job is to call nameListener's
            // onChange after the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressListener);
        }
        // Uploading true disables chipMale; the raw, possibly null, Boolean goes to
        // setVisibleWhenTrue for the progress bar and the change-image button.
        if ((dirtyFlags & 0x302L) != 0) {
            this.chipMale.setEnabled(notUploading);
            BindingAdapters.setVisibleWhenTrue(this.progressBar, viewModelUploading);
            BindingAdapters.setVisibleWhenTrue(this.changeImageButton, viewModelUploading);
        }
        // mProgressBar follows the loading flag, and the birthday text and all five inputs are
        // disabled while it is true; for example, loading true gives notLoading false.
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setVisibleWhenTrue(this.mProgressBar, viewModelLoading);
            this.birthdayText.setEnabled(notLoading);
            this.nameInput.setEnabled(notLoading);
            this.usernameInput.setEnabled(notLoading);
            this.phoneInput.setEnabled(notLoading);
            this.emailInput.setEnabled(notLoading);
            this.addressInput.setEnabled(notLoading);
        }
        // Each text update runs only when its own bit, 0x100 or 0x200 is set, so a change to one
        // LiveData rewrites just that field's text.
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, viewModelDateOfBirth);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelFirstName);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, viewModelLastName);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelMobileNumber);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddress);
        }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Assigns rather than ORs 0x200: that bit alone selects every block in executeBindings, so the
   * pending bits are not needed.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  /**
   * Called for an observed LiveData change with the slot it was registered in. Each slot N sets
   * bit 1<<N, so the bit, not the helper's name, decides what refreshes: slot 0 holds getCity, and
   * its bit 0x1 refreshes addressInput. A true result marks the binding for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMobileNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeUploading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 5 :
            return onChangeCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeDateOfBirth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts as a value change and sets the bit; any other id returns false and
   * requests nothing.
   */
  private boolean onChangeMobileNumber(androidx.lifecycle.MutableLiveData<java.lang.String> MobileNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUploading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Uploading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<java.lang.String> LastName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> FirstName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCountry(androidx.lifecycle.MutableLiveData<java.lang.String> Country, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDateOfBirth(androidx.lifecycle.MutableLiveData<java.lang.String> DateOfBirth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCity(androidx.lifecycle.MutableLiveData<java.lang.String> City, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Casts each bindings slot to its view type in the order the superclass constructor expects; a
   * slot holding another view type throws ClassCastException here.
   */
  private EditAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 8
          , (Chip) bindings[3]
          , (AppCompatButton) bindings[12]
          , (Chip) bindings[9]
          , (ChipGroup) bindings[15]
          , (Chip) bindings[8]
          , (ShapeableImageView) bindings[14]
          , (ProgressBar) bindings[2]
          , (ImageView) bindings[1]
          , (TextView) bindings[7]
          , (EditText) bindings[10]
          , (EditText) bindings[11]
          , (EditText) bindings[4]
          , (EditText) bindings[5]
          , (EditText) bindings[6]
          );
    // Clears the binding tags mapBindings used to find each view; setRootTag then marks root as
    // belonging to this binding.
    this.chipMale.setTag(null);
    this.saveButton.setTag(null);
    this.chipFemale.setTag(null);
    this.chipOther.setTag(null);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mProgressBar = (ProgressBar) bindings[13];
    this.mProgressBar.setTag(null);
    this.progressBar.setTag(null);
    this.changeImageButton.setTag(null);
    this.birthdayText.setTag(null);
    this.nameInput.setTag(null);
    this.usernameInput.setTag(null);
    this.phoneInput.setTag(null);
    this.emailInput.setTag(null);
    this.addressInput.setTag(null);
    setRootTag(root);
    // Listeners are created before invalidateAll, so the first executeBindings pass attaches
    // non-null listeners.
    maleClickListener = new ItemClickListener(this, 3);
    femaleClickListener = new ItemClickListener(this, 4);
    imagePickClickListener = new ItemClickListener(this, 1);
    saveClickListener = new ItemClickListener(this, 5);
    dateClickListener = new ItemClickListener(this, 2);
    invalidateAll();
  }
}
