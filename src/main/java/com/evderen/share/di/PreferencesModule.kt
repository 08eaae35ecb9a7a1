/*
 * Binds ContextStringHelper to the component's AppPreferences, so code asking for the interface
 * receives that preferences implementation.
 */
package com.evderen.share.di

import com.evderen.share.helpers.AppPreferences
import com.evderen.share.utilities.ContextStringHelper

import dagger.Module
import dagger.Provides

@Module
class PreferencesModule {

    @Provides
    fun providePreferences(prefsManager: AppPreferences): ContextStringHelper {
        return prefsManager
    }

}
