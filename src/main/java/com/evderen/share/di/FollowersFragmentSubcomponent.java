/*
 * Declares the member injector for FollowersFragment. Its Builder is the factory that makes an
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.followers.FollowersFragment;

import dagger.android.AndroidInjector;

/**
 * Injects FollowersFragment; ShareComponent implements it and its Builder.
 */
public interface FollowersFragmentSubcomponent extends AndroidInjector<FollowersFragment> {
    interface Builder extends AndroidInjector.Factory<FollowersFragment> {
    }
}
