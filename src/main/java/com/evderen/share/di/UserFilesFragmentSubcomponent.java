/*
 * Injector type for UserFilesFragment members; its Builder, an AndroidInjector.Factory, creates
 * the injector for one fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.userFiles.UserFilesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects UserFilesFragment; ShareComponent implements it and its Builder.
 */
public interface UserFilesFragmentSubcomponent extends AndroidInjector<UserFilesFragment> {
    interface Builder extends AndroidInjector.Factory<UserFilesFragment> {
    }
}
