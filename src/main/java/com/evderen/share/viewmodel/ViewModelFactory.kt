/*
 * Builds the app's view models by hand, passing each one whichever of the repository, user
 * management, file repository and download utility it needs, plus optional per-class arguments. A
 * caller first stores a Bundle for a view model class with putArguments and then asks
 * ViewModelProvider for that class. The provider calls create, which picks the first branch whose
 * class fits and looks up the arguments by the exact requested class. A class with no matching
 * branch makes create throw IllegalArgumentException.
 */
package com.evderen.share.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evderen.share.data.database.FileRepository
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.CategoriesViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoriesViewModel
import com.evderen.share.ui.customList.CustomListViewModel
import com.evderen.share.ui.favourite.FavViewModel
import com.evderen.share.ui.home.HomeViewModel
import com.evderen.share.ui.home.topUploaders.TopUploadersViewModel
import com.evderen.share.ui.identity.IdentityViewModel
import com.evderen.share.ui.identity.login.LoginViewModel
import com.evderen.share.ui.identity.register.RegisterViewModel
import com.evderen.share.ui.main.MainViewModel
import com.evderen.share.ui.postDetails.PostDetailsViewModel
import com.evderen.share.ui.profile.ProfileViewModel
import com.evderen.share.ui.profile.downloadcontainer.DownloadContainerViewModel
import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingViewModel
import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsViewModel
import com.evderen.share.ui.profile.editAccount.EditAcoountViewModel
import com.evderen.share.ui.profile.followers.FollowersViewModel
import com.evderen.share.ui.profile.options.ProfileOptionsPresenter
import com.evderen.share.ui.profile.options.detail.ProfileDetailPresenter
import com.evderen.share.ui.profile.settings.SettingsViewModel
import com.evderen.share.ui.search.SearchViewModel
import com.evderen.share.ui.search.filter.SearchFilterViewModel
import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryViewModel
import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionViewModel
import com.evderen.share.ui.search.sort.SortViewModel
import com.evderen.share.ui.sortedFiles.SortedFilesViewModel
import com.evderen.share.ui.userFiles.UserFilesViewModel
import com.evderen.share.utilities.DownloadUtility
import com.evderen.share.utilities.toMap
import com.evderen.usermanagement.UserManagement

import java.util.LinkedHashMap

/**
 * Each of the four dependencies is held once, and the same instances are handed to every view
 * model this factory creates.
 */
class ViewModelFactory constructor(
    private val dataManager: ShareRepository,
    private val userManagement: UserManagement,
    private val dbManger: FileRepository,
    private val downloadUtility: DownloadUtility
) : ViewModelProvider.NewInstanceFactory() {


    /**
     * Keyed by the exact class passed to putArguments. Entries are overwritten but never removed,
     * so a later create for the same class reuses the last arguments stored.
     */
    private val argumentsByClass = LinkedHashMap<Class<*>, Map<String, Any>>()

    /**
     * Must run before ViewModelProvider calls create for that class, because the map is read only
     * while a view model is being constructed. Calling it again for the same class replaces the
     * earlier entry.
     */
    fun <V> putArguments(viewModelClass: Class<V>, bundle: Bundle?) {
        argumentsByClass[viewModelClass] = bundle.toMap()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A branch matches when modelClass is the listed class or one of its supertypes, and the
        // first match wins, so branch order decides what a request for a shared supertype returns.
        // Every branch must produce a BaseViewModel subtype.
        val t: BaseViewModel<*> = when {

            modelClass.isAssignableFrom(MainViewModel::class.java) -> (MainViewModel(dataManager))
            modelClass.isAssignableFrom(HomeViewModel::class.java) ->
                (HomeViewModel(
                    dataManager, downloadUtility
                ))
            modelClass.isAssignableFrom(IdentityViewModel::class.java) ->
                (IdentityViewModel(dataManager))
            // The stored Map<String, Any>? is cast unchecked to Map<String, String>?, so the cast
            // itself cannot fail here. A value that is not a String fails only where it is read as
            // one, and a class that never had putArguments called gets null.
            modelClass.isAssignableFrom(PostDetailsViewModel::class.java) ->
                (PostDetailsViewModel(
                    dataManager, dbManger,
                    downloadUtility,
                    argumentsByClass[modelClass] as Map<String, String>?
                ))
            modelClass.isAssignableFrom(CategoriesViewModel::class.java) ->
                (CategoriesViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(DownloadsViewModel::class.java) ->
                (DownloadsViewModel(
                    dataManager, dbManger
                ))
            modelClass.isAssignableFrom(DownloadingViewModel::class.java) ->
                (DownloadingViewModel(
                    dataManager, dbManger
                ))
            modelClass.isAssignableFrom(DownloadContainerViewModel::class.java) ->
                (DownloadContainerViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(ProfileViewModel::class.java) ->
                (ProfileViewModel(
                    dataManager, userManagement
                ))

            modelClass.isAssignableFrom(EditAcoountViewModel::class.java) ->
                (EditAcoountViewModel(
                    dataManager, userManagement
                ))
            // LoginViewModel and RegisterViewModel take userManagement first, unlike the other
            // branches, which start with dataManager.
            modelClass.isAssignableFrom(LoginViewModel::class.java) ->
                (LoginViewModel(
                    userManagement,
                    dataManager
                ))
            modelClass.isAssignableFrom(FavViewModel::class.java) ->
                (FavViewModel(
                    dataManager
                ))
            // Receives the raw Map<String, Any>? for this class, or null when no arguments were
            // put. For example, putArguments(UserFilesViewModel::class.java, bundle) followed by
            // create(UserFilesViewModel::class.java) passes that bundle's converted map.
            modelClass.isAssignableFrom(UserFilesViewModel::class.java) ->
                (UserFilesViewModel(
                    dataManager, userManagement,
                    argumentsByClass[modelClass]
                ))
            // As in every branch that reads argumentsByClass, the lookup uses modelClass exactly,
            // so arguments put under a subclass or superclass key are not found.
            modelClass.isAssignableFrom(FollowersViewModel::class.java) ->
                (FollowersViewModel(
                    dataManager, argumentsByClass[modelClass]
                ))
            modelClass.isAssignableFrom(SortedFilesViewModel::class.java) ->
                (SortedFilesViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(SearchFilterViewModel::class.java) ->
                (SearchFilterViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(SortViewModel::class.java) ->
                (SortViewModel(
                    dataManager
                ))

            modelClass.isAssignableFrom(SubCategoriesViewModel::class.java) ->
                (SubCategoriesViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(SearchViewModel::class.java) ->
                (SearchViewModel(
                    dataManager, dbManger,
                    argumentsByClass[modelClass]
                ))
            modelClass.isAssignableFrom(SortedFilesViewModel::class.java) ->
                (SortedFilesViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(CustomListViewModel::class.java) ->
                (CustomListViewModel(
                    dataManager, argumentsByClass[modelClass]
                ))
            modelClass.isAssignableFrom(TopUploadersViewModel::class.java) ->
                (TopUploadersViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(SettingsViewModel::class.java) ->
                (SettingsViewModel(
                    dataManager, userManagement
                ))
            // The presenter classes sit in the same when, so they too must extend BaseViewModel
            // for the block to compile.
            modelClass.isAssignableFrom(ProfileOptionsPresenter::class.java) ->
                (ProfileOptionsPresenter(
                    dataManager
                ))
            modelClass.isAssignableFrom(ProfileDetailPresenter::class.java) ->
                (ProfileDetailPresenter(
                    dataManager
                ))
            modelClass.isAssignableFrom(SelectExtensionViewModel::class.java) ->
                (SelectExtensionViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(SelectCategoryViewModel::class.java) ->
                (SelectCategoryViewModel(
                    dataManager
                ))
            modelClass.isAssignableFrom(RegisterViewModel::class.java) ->
                (RegisterViewModel(
                    userManagement,
                    dataManager
                ))
            modelClass.isAssignableFrom(LoginViewModel::class.java) ->
                (LoginViewModel(
                    userManagement,
                    dataManager
                ))

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast is unchecked because of erasure. It holds because the chosen branch built the
        // listed class, and modelClass is assignable from that class.
        return t as T
    }
}
