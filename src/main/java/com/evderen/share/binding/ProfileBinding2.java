/*
 * Binds a profile screen's views to a ProfileViewModel through Android data binding. setViewModel
 * and the LiveData change callbacks, routed by onFieldChange, only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and re-reads the user data,
 * logged-in state and avatar URL for the groups that are dirty. It then writes texts,
 * visibilities, the rank badge, the disc-space text and the avatar image. Click listeners built in
 * the constructor each carry a numeric id, and onItemClick maps that id to a view-model action.
 */
package com.evderen.share.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.evderen.share.data.model.User;
import com.evderen.share.data.model.UserStatistics;
import com.evderen.share.ui.profile.ProfileViewModel;
import com.evderen.share.utilities.BindingAdapters;
import com.evderen.usermanagement.UserManagement;

public class ProfileBinding2 extends ProfileBindingBase
    implements com.evderen.share.ui.listeners.ItemClickListener.ClickCallback {
  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids but no binding expressions still need slots in the mapped array; the static
   * block below fills this map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Bits: 1 = user data, 2 and 4 = logged-in state, 8 = avatar url, 0x10 = view model set, 0x20 = full rebind
  private long mDirtyFlags = -1L;

  /**
   * The root MotionLayout, taken from index 0 of the mapped views.
   */
  private final MotionLayout rootLayout;

  /**
   * Seven listeners are built once in the constructor. The action each one triggers is fixed by
   * the id it carries, not by its field name; executeBindings shows which view gets which id.
   */
  private final View.OnClickListener editClickListener;

  private final View.OnClickListener avatarClickListener;

  private final View.OnClickListener filesClickListener;

  private final View.OnClickListener followersClickListener;

  private final View.OnClickListener followingsClickListener;

  private final View.OnClickListener rankClickListener;

  private final View.OnClickListener loginClickListener;

  static {
    // These unbound views take indices 18 to 22, after the bound views at 0 to 17.
    sViewsWithIds.put(com.evderen.shareapp.R.id.divider_top_tabs, 18);
    sViewsWithIds.put(com.evderen.shareapp.R.id.tab_downloads, 19);
    sViewsWithIds.put(com.evderen.shareapp.R.id.tab_favourites, 20);
    sViewsWithIds.put(com.evderen.shareapp.R.id.tab_files, 21);
    sViewsWithIds.put(com.evderen.shareapp.R.id.sub_view_container, 22);
  }

  /**
   * mapBindings walks root and returns 23 views, indexed as the private constructor expects.
   */
  public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  /**
   * Handles slot 1, the first registration of getLoggedIn; bit 2 reruns the visibility block.
   * fieldId 0 is the whole-value change a LiveData reports, and any other id returns false, so no
   * rebind follows.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 2, the second registration of getLoggedIn; bit 4 reruns only the edit chip,
   * subtitle and name texts.
   */
  private boolean onChangeViewModelLoggedIn(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoggedIn, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 0, the user data; bit 1 reruns the rank badge, the counts and the space text.
   */
  private boolean onChangeViewModelUserData(androidx.lifecycle.MutableLiveData<User> ViewModelUserData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 3, which executeBindings fills with getAvatarUrl; bit 8 reruns only the avatar
   * load.
   */
  private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 4 is accepted, and it is taken as the view model; any other id returns false
   * to tell the caller nothing was set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (4 == variableId) {
      setViewModel((ProfileViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks bit 0x10, which every LiveData mask includes, so the next pass re-reads and re-registers
   * all LiveData against the new model. It then notifies observers of property 4 and schedules the
   * pass.
   */
  public void setViewModel(ProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * ItemClickListener calls this with the id it was built with. The model is read once into vm,
   * and each action is dropped when no model is set. Ids 3 and 5 both call openFollowing, ids 4
   * and 6 both call openFollowers, and unknown ids do nothing.
   */
  @Override
  public final void onItemClick(int __internalId, View element) {
    ProfileViewModel vm = viewModel;
    switch (__internalId) {
      case 1: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openAccount();
        }
        break;
      }
      case 2: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.pickProfilePicture();
        }
        break;
      }
      case 3: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openFollowing();
        }
        break;
      }
      case 4: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openFollowers();
        }
        break;
      }
      case 5: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openFollowing();
        }
        break;
      }
      case 6: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openFollowers();
        }
        break;
      }
      case 7: {
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
          vm.openSettings();
        }
        break;
      }
      default: break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are taken and cleared under the same lock the change handlers use. A change that
    // arrives during this pass sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProfileViewModel viewModel = this.viewModel;
    String filesCountString;
    String followingsCountString;
    boolean filesCountNull;
    boolean followingsCountNull;
    boolean loggedIn;
    String editChipText;
    String avatarUrl;
    int rankIndexValue;
    Long occupiedDiscSpace;
    int loggedInVisibility;
    Boolean loggedInValue;
    boolean followersCountNull;
    String followersCountString;
    // 0x3f covers every input bit, so this block is skipped only when nothing is dirty; the else
    // branch then leaves every value at null, 0 or false.
    if ((0x3fL & dirtyFlags) != 0L) {
      // 0x31 means user data, view model set or full rebind. For example, flags 0x10 after
      // setViewModel give 0x10 here, so the statistics are read again.
      long userDataFlags = dirtyFlags & 0x31L;
      if (userDataFlags != 0L) {
        LiveData userData;
        if (viewModel != null) {
          userData = viewModel.getUserData();
        } else {
          userData = null;
        }
        // Observes the current user-data LiveData in slot 0, replacing any earlier one, so its
        // changes arrive in onFieldChange as localFieldId 0; passing null clears the slot.
        updateLiveDataRegistration(0, userData);
        User user;
        if (userData != null) {
          user = (User) userData.getValue();
        } else {
          user = null;
        }
        UserStatistics userStatistics;
        if (user != null) {
          userStatistics = user.getUserStatistics();
        } else {
          userStatistics = null;
        }
        Integer filesCount;
        Integer rankIndex;
        Integer followersCount;
        Integer followingsCount;
        if (userStatistics != null) {
          filesCount = userStatistics.getFilesCount();
          rankIndex = userStatistics.getRankIndex();
          followersCount = userStatistics.getFollowersCount();
          occupiedDiscSpace = userStatistics.getOccupiedDiscSpace();
          followingsCount = userStatistics.getFollowingsCount();
        } else {
          followingsCount = null;
          filesCount = null;
          rankIndex = null;
          followersCount = null;
          occupiedDiscSpace = null;
        }
        if (filesCount != null) {
          filesCountString = filesCount.toString();
        } else {
          filesCountString = null;
        }
        // safeUnbox turns a missing rank into 0, so a user without statistics gets rank 0 in
        // setRankBadge.
        rankIndexValue = ViewDataBinding.safeUnbox(rankIndex);
        if (followersCount != null) {
          followersCountString = followersCount.toString();
        } else {
          followersCountString = null;
        }
        if (followingsCount != null) {
          followingsCountString = followingsCount.toString();
        } else {
          followingsCountString = null;
        }
        // The null results are kept so each missing count can be shown as "0" further down. For
        // example, filesCount 12 gives "12", while a missing count gives "0".
        filesCountNull = filesCountString == null;
        followersCountNull = followersCountString == null;
        followingsCountNull = followingsCountString == null;
        if (userDataFlags != 0L) {
          dirtyFlags |= filesCountNull ? 524288L : 262144L;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
          dirtyFlags |= followersCountNull ? 131072L : 65536L;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
          dirtyFlags |= followingsCountNull ? 32768L : 16384L;
        }
      } else {
        followingsCountString = null;
        filesCountString = null;
        rankIndexValue = 0;
        followersCountString = null;
        occupiedDiscSpace = null;
        filesCountNull = false;
        followersCountNull = false;
        followingsCountNull = false;
      }
      long loggedInVisibilityFlags = dirtyFlags & 0x32L;
      if (loggedInVisibilityFlags != 0L) {
        LiveData loggedInData;
        if (viewModel != null) {
          loggedInData = viewModel.getLoggedIn();
        } else {
          loggedInData = null;
        }
        // Slot 1 observes getLoggedIn; onFieldChange routes its changes to
        // onChangeViewModelLoading, whose bit 2 reruns this visibility block.
        updateLiveDataRegistration(1, loggedInData);
        if (loggedInData != null) {
          loggedInValue = (Boolean) loggedInData.getValue();
        } else {
          loggedInValue = null;
        }
        // safeUnbox treats a null logged-in value as false, so the views are hidden until a value
        // arrives.
        boolean visible = ViewDataBinding.safeUnbox(loggedInValue);
        if (loggedInVisibilityFlags != 0L) {
          dirtyFlags |= visible ? 2048L : 1024L;
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so a logged-out profile drops the avatar,
        // labels, counts, subtitle and space text from the layout.
        if (!visible) {
          loggedInVisibility = 8;
        } else {
          loggedInVisibility = 0;
        }
      } else {
        loggedInValue = null;
        loggedInVisibility = 0;
      }
      long loggedInTextFlags = dirtyFlags & 0x34L;
      if (loggedInTextFlags != 0L) {
        LiveData loggedInData;
        if (viewModel != null) {
          loggedInData = viewModel.getLoggedIn();
        } else {
          loggedInData = null;
        }
        // The same getLoggedIn LiveData is registered again in slot 2; its changes set bit 4,
        // which reruns only this text block.
        updateLiveDataRegistration(2, loggedInData);
        loggedIn = ViewDataBinding.safeUnbox(loggedInData != null ? (Boolean) loggedInData.getValue() : null);
        if (loggedInTextFlags != 0L) {
          if (loggedIn) {
            // Bits 0x200 and 0x2000 make the name block below read the user name and full name.
            // The logged-out bits are not tested again, so name and subtitle fall to the Guest
            // defaults.
            dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x2000L;
          } else {
            dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L;
          }
        }
        if (loggedIn) {
          // The chip shows the edit string when logged in and the tap_to_login string otherwise,
          // both resolved through the chip's resources.
          editChipText = editChip.getResources().getString(com.evderen.shareapp.R.string.edit);
        } else {
          editChipText = editChip.getResources().getString(com.evderen.shareapp.R.string.tap_to_login);
        }
      } else {
        editChipText = null;
        loggedIn = false;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        LiveData avatarUrlData;
        if (viewModel != null) {
          avatarUrlData = viewModel.getAvatarUrl();
        } else {
          avatarUrlData = null;
        }
        // Slot 3 follows the avatar URL, and its changes reach onChangeViewModelSubtitle. The bit
        // 8 that handler sets reloads only the profile image.
        updateLiveDataRegistration(3, avatarUrlData);
        if (avatarUrlData != null) {
          avatarUrl = (String) avatarUrlData.getValue();
        } else {
          avatarUrl = null;
        }
      } else {
        avatarUrl = null;
      }
    } else {
      followingsCountString = null;
      filesCountString = null;
      followersCountNull = false;
      loggedInValue = null;
      rankIndexValue = 0;
      loggedInVisibility = 0;
      editChipText = null;
      avatarUrl = null;
      followersCountString = null;
      filesCountNull = false;
      followingsCountNull = false;
      loggedIn = false;
      occupiedDiscSpace = null;
    }
    String subtitle;
    String name;
    // Runs only when the text block above ran with loggedIn true, because only that branch sets
    // 0x200 or 0x2000.
    if ((dirtyFlags & 0x2200L) != 0L) {
      UserManagement userManager;
      if (viewModel != null) {
        userManager = viewModel.getUserManagement();
      } else {
        userManager = null;
      }
      if ((0x2000L & dirtyFlags) != 0L) {
        String lastName;
        String firstName;
        if (userManager != null) {
          lastName = userManager.getLastName();
          firstName = userManager.getFirstName();
        } else {
          lastName = null;
          firstName = null;
        }
        // Joins the first and last name with one space; for example, "A" and "B" give "A B".
        String firstNameWithSpace = firstName + " ";
        name = firstNameWithSpace + lastName;
      } else {
        name = null;
      }
      // The user name becomes the subtitle only when 0x200 is set and a UserManagement exists.
      subtitle = (0x200L & dirtyFlags) != 0L && userManager != null ? userManager.getUserName() : null;
    } else {
      subtitle = null;
      name = null;
    }
    // Counts are substituted only when the user-data block ran. For example, a user with no
    // statistics shows "0" for files, followers and followings.
    long userDataFlags = dirtyFlags & 0x31L;
    if (userDataFlags != 0L) {
      if (followingsCountNull) {
        followingsCountString = "0";
      }
      if (followersCountNull) {
        followersCountString = "0";
      }
      if (filesCountNull) {
        filesCountString = "0";
      }
    } else {
      followingsCountString = null;
      filesCountString = null;
      followersCountString = null;
    }
    long loggedInTextFlags = 0x34L & dirtyFlags;
    // When logged out, the subtitle is emptied and the name reads Guest, replacing the nulls left
    // by the skipped name block. Outside this mask both stay null but are never written.
    if (loggedInTextFlags != 0L) {
      if (!loggedIn) {
        subtitle = "";
      }
      if (!loggedIn) {
        name = "Guest";
      }
    } else {
      subtitle = null;
      name = null;
    }
    // The listeners are final, so they are attached only on a full rebind (0x20), which
    // invalidateAll sets.
    if ((0x20L & dirtyFlags) != 0L) {
      // Routing by id: coverButton gets 2 (pickProfilePicture) and editChip gets 7 (openSettings).
      // settingsButton gets 1 (openAccount). rankTitleText gets 3 and followersCountText gets 5,
      // both openFollowing. filesLabel gets 4 and followingsCountText gets 6, both openFollowers.
      coverButton.setOnClickListener(filesClickListener);
      editChip.setOnClickListener(loginClickListener);
      settingsButton.setOnClickListener(editClickListener);
      rankTitleText.setOnClickListener(followingsClickListener);
      filesLabel.setOnClickListener(avatarClickListener);
      followersCountText.setOnClickListener(followersClickListener);
      followingsCountText.setOnClickListener(rankClickListener);
    }
    // Shares its mask with the block that computed the texts, so the chip, subtitle and name are
    // written only when those values were just derived.
    if (loggedInTextFlags != 0L) {
      TextViewBindingAdapter.setText(editChip, editChipText);
      TextViewBindingAdapter.setText(subtitleText, subtitle);
      TextViewBindingAdapter.setText(nameText, name);
    }
    // The two setVisibleWhenTrue calls receive the raw Boolean, so a null logged-in value reaches
    // BindingAdapters as null rather than false.
    if ((dirtyFlags & 0x32L) != 0L) {
      BindingAdapters.setVisibleWhenTrue(dividerView, loggedInValue);
      avatarImage.setVisibility(loggedInVisibility);
      rankTitleText.setVisibility(loggedInVisibility);
      filesLabel.setVisibility(loggedInVisibility);
      followersLabel.setVisibility(loggedInVisibility);
      followingsLabel.setVisibility(loggedInVisibility);
      BindingAdapters.setVisibleWhenTrue(tabLayout, loggedInValue);
      subtitleText.setVisibility(loggedInVisibility);
      filesCountText.setVisibility(loggedInVisibility);
      followersCountText.setVisibility(loggedInVisibility);
      followingsCountText.setVisibility(loggedInVisibility);
      spaceText.setVisibility(loggedInVisibility);
    }
    // The statistics views update together. setFileSizeFromLong receives the raw Long, which is
    // null when the user has no statistics.
    if (userDataFlags != 0L) {
      BindingAdapters.setRankBadge(avatarImage, rankIndexValue);
      TextViewBindingAdapter.setText(filesCountText, filesCountString);
      TextViewBindingAdapter.setText(followersCountText, followersCountString);
      TextViewBindingAdapter.setText(followingsCountText, followingsCountString);
      BindingAdapters.setFileSizeFromLong(spaceText, occupiedDiscSpace);
    }
    // Only the avatar load depends on bit 8, so a new URL leaves every other view untouched.
    if ((dirtyFlags & 0x38L) != 0L) {
      BindingAdapters.loadUserAvatar(profileImage, avatarUrl);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are overwritten rather than ORed, because 0x20 alone falls inside every input
      // mask in executeBindings and so triggers each group.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelUserData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1:
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2:
        return onChangeViewModelLoggedIn((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3:
        return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Positions in bindings are fixed by the layout. Index 0 is the root, and 18 to 22 come from
   * sViewsWithIds. The rest are passed in ProfileBindingBase's parameter order, and 4 is the
   * number of LiveData slots used.
   */
  private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4, (ImageView) bindings[3], (Chip) bindings[15], (ImageView) bindings[1],
        (View) bindings[17], (View) bindings[18], (ImageView) bindings[4], (TextView) bindings[7],
        (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[9],
        (ShapeableImageView) bindings[2], (FrameLayout) bindings[22], (TabItem) bindings[19],
        (TabItem) bindings[20], (TabItem) bindings[21], (TabLayout) bindings[16], (TextView) bindings[6],
        (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
        (TextView) bindings[5]);
    // Clears the tags mapBindings used to locate each bound view.
    coverButton.setTag(null);
    editChip.setTag(null);
    settingsButton.setTag(null);
    dividerView.setTag(null);
    avatarImage.setTag(null);
    rankTitleText.setTag(null);
    filesLabel.setTag(null);
    followersLabel.setTag(null);
    followingsLabel.setTag(null);
    rootLayout = (MotionLayout) bindings[0];
    rootLayout.setTag(null);
    profileImage.setTag(null);
    tabLayout.setTag(null);
    subtitleText.setTag(null);
    filesCountText.setTag(null);
    followersCountText.setTag(null);
    followingsCountText.setTag(null);
    spaceText.setTag(null);
    nameText.setTag(null);
    // Links root to this binding so the binding can be found from the view.
    setRootTag(root);
    // Each listener's second argument is the id that onItemClick switches on.
    editClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 1);
    avatarClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 4);
    filesClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 2);
    followersClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 5);
    followingsClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 3);
    rankClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 6);
    loginClickListener = new com.evderen.share.ui.listeners.ItemClickListener(this, 7);
    // Schedules the first full bind with only the 0x20 flag set.
    invalidateAll();
  }
}
