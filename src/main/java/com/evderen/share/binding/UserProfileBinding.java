/*
 * Binds the user header from UserFilesViewModel and forwards follow taps to it. The constructor
 * maps five views, finding the tabs and the pager by id, and queues a full pass with 0x2.
 * setViewModel, and changes to the user or following LiveData, set 0x1. Each executeBindings call
 * re-registers both LiveData observers and rewrites the name and the follow button state. The
 * click listener is attached only on the full pass.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.evderen.share.data.model.User;
import com.evderen.share.ui.listeners.ItemClickListener;
import com.evderen.share.ui.userFiles.UserFilesViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.shareapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a user's files screen: a header with the user's name and a follow button (slot 0 the
 * user, slot 1 the follow state), then the tabs and the pager, which are only looked up.
 */
public class UserProfileBinding extends UserFilesBinding implements ItemClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views that this class only exposes and never binds: the tab layout goes to slot
        // 1 and the pager to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.user_files_viewpager, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView nameText;
    private final Button followButton;
    private final View.OnClickListener followClickListener;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root layout, 1 the tabs, 2 the pager, 3 the name, 4 the follow button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: the user LiveData (0) and the following LiveData (1), both
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags once the views are mapped. The root instead carries this binding through
        // setRootTag.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.followButton = (Button) bindings[4];
        this.followButton.setTag(null);
        setRootTag(root);
        // onItemClick ignores the source id, so every tap on this listener is treated as a follow
        // tap.
        followClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit, and only it attaches the follow listener. Assigning it
                // replaces any pending 0x1, but the header is redrawn on every pass whatever the
                // bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (user) and slot 1 (follow state) both redraw the header.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        UserFilesViewModel viewModel = mViewModel;
        // A tap does nothing while no view model is set.
        if (viewModel != null) {
            viewModel.onFollowClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The header below is rebound whatever the bits are, so dirtyFlags only decides whether
        // the listener is attached.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFilesViewModel viewModel = mViewModel;
        LiveData<User> user = viewModel != null ? viewModel.getUserLiveData() : null;
        LiveData<Boolean> following = viewModel != null ? viewModel.getFollowingLiveData() : null;
        // Registering again on each pass moves the observers to the current view model's LiveData.
        // With no view model the observers are dropped, and a null name and a null follow state
        // are bound.
        updateLiveDataRegistration(0, user);
        updateLiveDataRegistration(1, following);
        User userValue = user != null ? user.getValue() : null;
        TextViewBindingAdapter.setText(nameText, userValue != null ? userValue.getUsername() : null);
        BindingAdapters.setFollowButtonState(followButton, following != null ? following.getValue() : null);
        // Attached only on a full pass. A view model change (0x1) keeps the existing listener,
        // which reads mViewModel when it is tapped.
        if ((dirtyFlags & 0x2L) != 0L) {
            followButton.setOnClickListener(followClickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((UserFilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserFilesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 only triggers a pass. Because the header is rebound every time, the bit matters
            // only to hasPendingBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
