/*
 * Dagger module that provides AppPreferences built from the constructor's Context; it is unscoped,
 * so each injection builds a new one.
 */
package com.evderen.share.di

import android.content.Context

import com.evderen.share.helpers.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class AppModule(val context: Context) {

    @Provides
    fun providePrefsManager(): AppPreferences {
        return AppPreferences(context)

    }
}
