/*
 * Injector type for PostDetailsFragment; its Builder, an AndroidInjector.Factory, creates the
 * injector bound to one PostDetailsFragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.postDetails.PostDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Injects PostDetailsFragment; ShareComponent implements it and its Builder.
 */
public interface PostDetailsFragmentSubcomponent extends AndroidInjector<PostDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<PostDetailsFragment> {
    }
}
