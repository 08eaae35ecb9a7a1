/*
 * Injector type for DownloadService members; its Builder, an AndroidInjector.Factory, makes one
 * injector per service instance.
 */
package com.evderen.share.di.module;

import com.evderen.share.services.DownloadService;

import dagger.android.AndroidInjector;

/**
 * Injects DownloadService; ShareComponent implements it and its Builder.
 */
public interface DownloadServiceSubcomponent extends AndroidInjector<DownloadService> {
    interface Builder extends AndroidInjector.Factory<DownloadService> {
    }
}
