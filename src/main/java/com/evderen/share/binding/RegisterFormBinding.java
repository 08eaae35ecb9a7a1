/*
 * Two-way binding for a registration form with four text inputs, an avatar, a submit button, a
 * progress bar, a message text and a container. Six LiveData fields from RegisterViewModel are
 * observed in slots 0 to 5; a change marks that field's bit, and executeBindings() reads the value
 * and writes it to its view. Edits flow back through four inverse listeners that copy each input's
 * text into the matching MutableLiveData. Taps go through four ItemClickListener instances whose
 * ids pick the view-model action in onItemClick(). Bits 0x1 to 0x20 are the fields, 0x40 the view
 * model and 0x80 a full rebind.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evderen.share.ui.identity.register.RegisterViewModel;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;

public class RegisterFormBinding extends RegisterBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that carry an id but no binding expression get fixed indices 10 to 15 in the mapped
     * array, after the bound views at 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_form, 10);
        sViewsWithIds.put(R.id.text_username, 11);
        sViewsWithIds.put(R.id.text_email, 12);
        sViewsWithIds.put(R.id.text_password, 13);
        sViewsWithIds.put(R.id.text_confirm_password, 14);
        sViewsWithIds.put(R.id.text_to_login, 15);
    }

    /**
     * Root from index 0, kept here because the parent binding receives indices 1 to 15.
     */
    private final FrameLayout rootLayout;

    /**
     * Listeners are named by field order but their ids differ: first uses 1 (avatar, pickImage),
     * second 3 (submit button, submit), third 2 (message text, pickImage) and fourth 4 (container,
     * goBack).
     */
    private final View.OnClickListener firstClickListener;

    private final View.OnClickListener fourthClickListener;

    private final View.OnClickListener thirdClickListener;

    private final View.OnClickListener secondClickListener;

    /**
     * Runs when firstInput's text changes and writes the text into getUsernameLive(); with no view
     * model or a null LiveData the edit is dropped. The LiveData change marks bit 0x1 and rebinds,
     * and TextViewBindingAdapter.setText leaves the input alone when its text already matches, so
     * the round trip ends there.
     */
    private androidx.databinding.InverseBindingListener usernameWatcher = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of firstInput.setText
            String class_usernametonullable = TextViewBindingAdapter.getTextString(firstInput);
            // viewModel
            RegisterViewModel class_viewModelnull = mViewModel;
            // The view model is checked once and the result reused, so a null view model skips
            // both the lookup and the write.
            boolean class_usernametonullablenull = (class_viewModelnull != null);
            // viewModel.getUsernameLive()
            MutableLiveData<String> class_username = null;
            // viewModel != null
            if (class_usernametonullablenull) {


                class_username = class_viewModelnull.getUsernameLive();
            }

            if (class_usernametonullablenull) {
                // viewModel.getUsernameLive() != null
                boolean class_usernamenull = (class_username != null);
                if (class_usernamenull) {
                    // LiveData.setValue must run on the main thread, where text-change callbacks
                    // arrive.
                    class_username.setValue(class_usernametonullable);
                }
            }
        }
    };
    /**
     * Same pattern for secondInput and getEmailLive(); the write comes back through slot 4 as bit
     * 0x10.
     */
    private androidx.databinding.InverseBindingListener emailWatcher = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of secondInput.setText
            String Escalar_mEmailtoTInputEditText = TextViewBindingAdapter.getTextString(secondInput);
            // viewModel
            RegisterViewModel Escalar_viewModelnull = mViewModel;
            boolean Escalar_viewModelnullmEmailnull = (Escalar_viewModelnull != null);
            // viewModel.getEmailLive()
            MutableLiveData<String> mEmail = null;
            // viewModel != null
            if (Escalar_viewModelnullmEmailnull) {


                mEmail = Escalar_viewModelnull.getEmailLive();
            }

            if (Escalar_viewModelnullmEmailnull) {
                // viewModel.getEmailLive() != null
                boolean mEmailnull = (mEmail != null);
                if (mEmailnull) {
                    mEmail.setValue(Escalar_mEmailtoTInputEditText);
                }
            }
        }
    };
    /**
     * Same pattern for thirdInput and getPasswordLive(), reported back through slot 5 as bit 0x20.
     */
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of thirdInput.setText
            String Escalar_mPasswordtoTInputEditText = TextViewBindingAdapter.getTextString(thirdInput);
            // viewModel
            RegisterViewModel class_viewModelnull = mViewModel;
            boolean class_viewModelnullclass_passwordnull = (class_viewModelnull != null);
            // viewModel.getPasswordLive()
            MutableLiveData<String> class_password = null;
            // viewModel != null
            if (class_viewModelnullclass_passwordnull) {


                class_password = class_viewModelnull.getPasswordLive();
            }

            if (class_viewModelnullclass_passwordnull) {
                // viewModel.getPasswordLive() != null
                boolean class_passwordnull = (class_password != null);
                if (class_passwordnull) {
                    class_password.setValue(Escalar_mPasswordtoTInputEditText);
                }
            }
        }
    };
    /**
     * Same pattern for fourthInput and getConfirmPasswordLive(), reported back through slot 1 as
     * bit 0x2.
     */
    private androidx.databinding.InverseBindingListener confirmPasswordWatcher = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of fourthInput.setText
            String class_confirmPasswordtonullable = TextViewBindingAdapter.getTextString(fourthInput);
            // viewModel
            RegisterViewModel class_viewModelnull = mViewModel;
            boolean class_confirmPasswordtonullablenull = (class_viewModelnull != null);
            // viewModel.getConfirmPasswordLive()
            MutableLiveData<String> class_confirmPassword = null;
            // viewModel != null
            if (class_confirmPasswordtonullablenull) {


                class_confirmPassword = class_viewModelnull.getConfirmPasswordLive();
            }

            if (class_confirmPasswordtonullablenull) {
                // viewModel.getConfirmPasswordLive() != null
                boolean class_confirmPasswordnull = (class_confirmPassword != null);
                if (class_confirmPasswordnull) {
                    class_confirmPassword.setValue(class_confirmPasswordtonullable);
                }
            }
        }
    };

    /**
     * Starts with every bit set. invalidateAll() in the constructor replaces this with 0x80, which also
     * reaches every branch of executeBindings().
     */
    private long dirtyFlags = -1L;

    public RegisterFormBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings fills a 16-entry array: bound views by their layout tags at 0 to 9 and the
        // sViewsWithIds views at 10 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, slots 0 to 5. It must match the slot numbers passed
        // to updateLiveDataRegistration() in executeBindings() and the cases in onFieldChange(). The casts are positional, so each index must line up
        // with the parameter order of RegisterBinding.
        super(bindingComponent, root, 6
              , (com.google.android.material.textfield.TextInputEditText) bindings[6]
              , (com.google.android.material.textfield.TextInputEditText) bindings[4]
              , (com.google.android.material.textfield.TextInputEditText) bindings[5]
              , (com.google.android.material.textfield.TextInputEditText) bindings[3]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
              , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
              , (android.widget.ProgressBar) bindings[9]
              , (androidx.appcompat.widget.AppCompatButton) bindings[7]
              , (com.google.android.material.textfield.TextInputLayout) bindings[14]
              , (com.google.android.material.textfield.TextInputLayout) bindings[12]
              , (com.google.android.material.textfield.TextInputLayout) bindings[13]
              , (android.widget.TextView) bindings[2]
              , (android.widget.LinearLayout) bindings[8]
              , (android.widget.TextView) bindings[15]
              , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );

            // Tags used to locate bound views are cleared now that the views are mapped.
            this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);


            this.rootLayout = (android.widget.FrameLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.avatarView.setTag(null);
            this.progressBar.setTag(null);
            this.submitButton.setTag(null);
            this.messageText.setTag(null);
            this.container.setTag(null);

        setRootTag(root);
            // Each ItemClickListener carries the id that onItemClick() switches on; changing an id
            // here retargets the action, not the view.
            this.firstClickListener = new ItemClickListener(this, 1);
            fourthClickListener = new ItemClickListener(this, 4);
            this.thirdClickListener = new ItemClickListener(this, 2);
            this.secondClickListener = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the RegisterViewModel, is accepted; any other id returns false.
        boolean variableSet = true;
        if (4 == variableId) {
            setRegisterViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is part of every field mask in executeBindings(). All six fields are therefore read again from
     * the new view model and re-registered.
     */
    public void setRegisterViewModel(RegisterViewModel RegisterViewModel) {


        this.mViewModel = RegisterViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }



    /**
     * Each case reads mViewModel at tap time and does nothing while it is null. Ids 1 and 2 both
     * call pickImage(), so the avatar and the message text trigger the same call; id 3 submits and
     * id 4 goes back.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean registerViewModelEmailnull = false;
        switch (sourceId) {
        case 1: {
            registerViewModelEmailnull = mViewModel != null;
            if (registerViewModelEmailnull) {

                mViewModel.pickImage();
            }
            break;
        }
        case 4: {
            registerViewModelEmailnull = mViewModel != null;
            if (registerViewModelEmailnull) {

                mViewModel.goBack();
            }
            break;
        }
        case 2: {
            registerViewModelEmailnull = mViewModel != null;
            if (registerViewModelEmailnull) {

                mViewModel.pickImage();
            }
            break;
        }
        case 3: {
            registerViewModelEmailnull = mViewModel != null;
            if (registerViewModelEmailnull) {

                mViewModel.submit();
            }
            break;
        }
        } // switch
    }

    @Override
    protected void executeBindings() {


        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock; bits set by observers during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value defaults to null or false, so a missing view model or LiveData empties the
        // inputs and disables the submit button.
        java.lang.String registerViewModelUsernamegetValue = null;
        java.lang.String registerViewModelConfirmPasswordgetValue = null;
        boolean androidxdatabindingViewDataBindingsafeUnboxregisterViewModelSubmitEnabledgetValue = false;
        java.lang.Boolean registerViewModelregistrationLoadinggetValue = null;
        java.lang.String registerViewModelEmailgetValue1 = null;
        java.lang.String registerViewModelPasswordgetValue1 = null;
        RegisterViewModel registerViewModel = mViewModel;

        // 0xff is any bit; all field reads happen here before any view is written.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each field mask is its own bit plus 0x40 and 0x80, for example 0xc1 = 0x80 |
                // 0x40 | 0x01 for the username, so a new view model or a full rebind re-reads
                // every field while an observer change re-reads only its own.
                if ((dirtyFlags & 0xc1L) != 0) {

            LiveData<String> registerViewModelUsername = null;
            if (registerViewModel != null) {
                // read registerViewModel.getUsernameLive()
                registerViewModelUsername = registerViewModel.getUsernameLive();
            }
            // The slot passed here must match the case in onFieldChange() that sets this field's bit. Slot 0
            // pairs with onChangeUsername.
            updateLiveDataRegistration(0, registerViewModelUsername);
            if (registerViewModelUsername != null) {
                registerViewModelUsernamegetValue = registerViewModelUsername.getValue();
            }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

            LiveData<String> registerViewModelConfirmPassword = null;
            if (registerViewModel != null) {
                // read registerViewModel.getConfirmPasswordLive()
                registerViewModelConfirmPassword = registerViewModel.getConfirmPasswordLive();
            }
            // updateLiveDataRegistration moves the slot's observer to the new LiveData, or drops
            // it on null, and observation only runs once a lifecycle owner is set on the binding.
            // Slot 1 pairs with onChangeConfirmPassword() and bit 0x2.
            updateLiveDataRegistration(1, registerViewModelConfirmPassword);
            if (registerViewModelConfirmPassword != null) {
                registerViewModelConfirmPasswordgetValue = registerViewModelConfirmPassword.getValue();
            }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

            LiveData<Boolean> registerViewModelSubmitEnabled = null;
            if (registerViewModel != null) {
                // read registerViewModel.getSubmitEnabled()
                registerViewModelSubmitEnabled = registerViewModel.getSubmitEnabled();
            }
            // Slot 2 is reported through onChangeLoading(), which sets 0x4, the bit that gates
            // submitButton.setEnabled.
            updateLiveDataRegistration(2, registerViewModelSubmitEnabled);
                        // safeUnbox turns a null LiveData or a null value into false, so the
                        // button stays disabled until the view model holds true.
                        androidxdatabindingViewDataBindingsafeUnboxregisterViewModelSubmitEnabledgetValue = ViewDataBinding.safeUnbox(
                            registerViewModelSubmitEnabled != null ? registerViewModelSubmitEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc8L) != 0) {

            LiveData<Boolean> registerViewModelRegistrationLoading = null;
            if (registerViewModel != null) {
                // read registerViewModel.getRegistrationLoading()
                registerViewModelRegistrationLoading = registerViewModel.getRegistrationLoading();
            }
            // Slot 3 reaches onChangeRegistrationLoading() and bit 0x8; the Boolean is passed on
            // as is and may be null.
            updateLiveDataRegistration(3, registerViewModelRegistrationLoading);
            if (registerViewModelRegistrationLoading != null) {
                registerViewModelregistrationLoadinggetValue = registerViewModelRegistrationLoading.getValue();
            }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

            LiveData<String> registerViewModelEmail = null;
            if (registerViewModel != null) {
                // read registerViewModel.getEmailLive()
                registerViewModelEmail = registerViewModel.getEmailLive();
            }
            // Slot 4 pairs with onChangeEmail() and bit 0x10.
            updateLiveDataRegistration(4, registerViewModelEmail);
            if (registerViewModelEmail != null) {
                registerViewModelEmailgetValue1 = registerViewModelEmail.getValue();
            }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

            LiveData<String> registerViewModelPassword = null;
            if (registerViewModel != null) {
                // read registerViewModel.getPasswordLive()
                registerViewModelPassword = registerViewModel.getPasswordLive();
            }
            // Slot 5 pairs with onChangePassword() and bit 0x20.
            updateLiveDataRegistration(5, registerViewModelPassword);
            if (registerViewModelPassword != null) {
                registerViewModelPasswordgetValue1 = registerViewModelPassword.getValue();
            }
                }
        }
        // View writes use the same masks as the reads, so each view is touched only when its
        // field, the view model or a full rebind changed.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, registerViewModelUsernamegetValue);
        }
        // Watchers and click listeners never change, so they are attached only on a full rebind
        // (0x80), which the constructor's invalidateAll() makes happen once.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, confirmPasswordWatcher);
            this.avatarView.setOnClickListener(firstClickListener);
            this.submitButton.setOnClickListener(secondClickListener);
            this.messageText.setOnClickListener(thirdClickListener);
            this.container.setOnClickListener(fourthClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, registerViewModelEmailgetValue1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, registerViewModelPasswordgetValue1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.fourthInput, registerViewModelConfirmPasswordgetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The possibly null Boolean goes straight to setVisibleWhenTrue.
            BindingAdapters.setVisibleWhenTrue(this.progressBar, registerViewModelregistrationLoadinggetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.submitButton.setEnabled(androidxdatabindingViewDataBindingsafeUnboxregisterViewModelSubmitEnabledgetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 0x80 left by invalidateAll(), counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns instead of OR-ing. 0x80 alone reaches every branch of executeBindings(), so pending bits need not
     * be kept.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Dispatches by the slot numbers used in executeBindings(); each handler must set that slot's
     * bit. Slot 2 goes to onChangeLoading(), which sets 0x4 for the submit-enabled LiveData, and
     * slot 3 to onChangeRegistrationLoading(), which sets 0x8. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUsername((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeConfirmPassword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeRegistrationLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangePassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id the binding's LiveData observers report, marks the bit and returns
     * true so a rebind is requested; any other id returns false and changes nothing.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the username read and firstInput text.
     */
    private boolean onChangeUsername(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the email read and secondInput text.
     */
    private boolean onChangeEmail(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the password read and thirdInput text.
     */
    private boolean onChangePassword(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the loading read and progress bar visibility.
     */
    private boolean onChangeRegistrationLoading(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the confirm-password read and fourthInput text.
     */
    private boolean onChangeConfirmPassword(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
