/*
 * Abstract data-binding base for the profile layout. It exposes the bound views as public final
 * fields and keeps a protected ProfileViewModel that a subclass sets and binds from. The
 * constructor runs the ViewDataBinding setup, then stores the views it receives so the subclass
 * can write to them directly.
 */
package com.evderen.share.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.evderen.share.ui.profile.ProfileViewModel;

public abstract class ProfileBindingBase extends ViewDataBinding {
  public final ImageView coverButton;

  public final Chip editChip;

  public final ImageView settingsButton;

  public final View dividerView;

  public final ImageView avatarImage;

  public final TextView rankTitleText;

  public final TextView filesLabel;

  public final TextView followersLabel;

  public final TextView followingsLabel;

  public final ShapeableImageView profileImage;

  public final TabLayout tabLayout;

  public final TextView subtitleText;

  public final TextView filesCountText;

  public final TextView followersCountText;

  public final TextView followingsCountText;

  public final TextView spaceText;

  public final TextView nameText;

  /**
   * Read by the subclass on each binding pass and click; it stays null until a model is set.
   */
  protected ProfileViewModel viewModel;

  /**
   * The parameter order must match the subclass's positional casts from the mapped view array.
   * divider3, subViewContainer and the three TabItems are accepted here without being stored in
   * fields.
   */
  protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverButton, Chip editChip, ImageView settingsButton, View dividerView,
      View divider3, ImageView avatarImage, TextView rankTitleText, TextView filesLabel,
      TextView followersLabel, TextView followingsLabel, ShapeableImageView profileImage,
      FrameLayout subViewContainer, TabItem downloadsTab, TabItem favouritesTab, TabItem filesTab,
      TabLayout tabLayout, TextView subtitleText, TextView filesCountText,
      TextView followersCountText, TextView followingsCountText, TextView spaceText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverButton = coverButton;
    this.editChip = editChip;
    this.settingsButton = settingsButton;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.rankTitleText = rankTitleText;
    this.filesLabel = filesLabel;
    this.followersLabel = followersLabel;
    this.followingsLabel = followingsLabel;
    this.profileImage = profileImage;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.filesCountText = filesCountText;
    this.followersCountText = followersCountText;
    this.followingsCountText = followingsCountText;
    this.spaceText = spaceText;
    this.nameText = nameText;
  }
}
