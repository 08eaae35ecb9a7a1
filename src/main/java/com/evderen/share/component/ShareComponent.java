/*
 * Builds and holds the app's dependency graph with Dagger, then hands those objects to activities,
 * a service and fragments. Builder collects the Application and the share AppModule and creates
 * the other four modules itself. The constructor then runs initialize, which only links Provider
 * objects, so nothing real is created until some get() runs. inject(ShareApplication) gives the
 * application a DispatchingAndroidInjector keyed by class. When an activity or DownloadService
 * asks that injector for injection, a fresh subcomponent is built and fills that instance's
 * fields. MainActivity and IdentitiyActivity subcomponents publish larger injectors that also
 * cover their fragments, and every screen reads the same viewModelFactory singleton.
 */
package com.evderen.share.component;

import android.app.Application;
import android.content.Context;

import com.evderen.share.ShareApplication;
import com.evderen.share.data.database.FileRepository;
import com.evderen.share.viewmodel.ShareRepositoryFactory;
import com.evderen.share.viewmodel.ViewModelFactory;
import com.evderen.share.di.ApiServiceFactory;
import com.evderen.share.di.CategoriesFragmentSubcomponent;
import com.evderen.share.di.ContextFactory;
import com.evderen.share.di.CustomListFragmentSubcomponent;
import com.evderen.share.di.DatabaseFactory;
import com.evderen.share.di.module.DownloadServiceSubcomponent;
import com.evderen.share.di.DownloadUtilityFactory;
import com.evderen.share.di.DownloadingFragmentSubcomponent;
import com.evderen.share.di.DownloadsFragmentSubcomponent;
import com.evderen.share.di.EditAccountFragmentSubcomponent;
import com.evderen.share.di.FavFragmentSubcomponent;
import com.evderen.share.di.FollowersFragmentSubcomponent;
import com.evderen.share.di.HomeFragmentSubcomponent;
import com.evderen.share.di.HttpClientFactory;
import com.evderen.share.di.IdentitySubcomponent;
import com.evderen.share.di.LocalStorageFactory;
import com.evderen.share.di.LoginFragmentSubcomponent;
import com.evderen.share.di.module.MainActivitySubcomponent;
import com.evderen.share.di.NetworkModule;
import com.evderen.share.di.OAuthConfigFactory;
import com.evderen.share.di.OAuthConfigModule;
import com.evderen.share.di.PostDetailsFragmentSubcomponent;
import com.evderen.share.di.PreferenceStoreFactory;
import com.evderen.share.di.PreferencesModule;
import com.evderen.share.di.ProfileDetailFragmentSubcomponent;
import com.evderen.share.di.module.ProfileFragmentSubcomponent;
import com.evderen.share.di.ProfileSectionFragmentSubcomponent;
import com.evderen.share.di.ProfileTabFragmentSubcomponent;
import com.evderen.share.di.RegisterFragmentSubcomponent;
import com.evderen.share.di.SearchFilterFragmentSubcomponent;
import com.evderen.share.di.SearchFragmentSubcomponent;
import com.evderen.share.di.SearchSortFragmentSubcomponent;
import com.evderen.share.di.module.SelectCategoryActivitySubcomponent;
import com.evderen.share.di.module.SelectExtensionActivitySubcomponent;
import com.evderen.share.di.SettingsFragmentSubcomponent;
import com.evderen.share.di.SortedFilesFragmentSubcomponent;
import com.evderen.share.di.SubCategoriesFragmentSubcomponent;
import com.evderen.share.di.TopUploadersFragmentSubcomponent;
import com.evderen.share.di.UserFilesFragmentSubcomponent;
import com.evderen.share.di.UtilityFactory;
import com.evderen.share.helpers.AppPreferences;
import com.evderen.share.injection.ServiceFactory;
import com.evderen.share.injection.ShareRepository;
import com.evderen.share.injection.api.BrowseService;
import com.evderen.share.injection.api.ShareService;
import com.evderen.share.services.DownloadService;
import com.evderen.share.services.DownloadServiceInjector;
import com.evderen.share.ui.base.BaseActivityHooks;
import com.evderen.share.ui.base.BaseFragmentHooks;
import com.evderen.share.ui.base.BaseInjectorHooks;
import com.evderen.share.ui.base.BaseViewHooks;
import com.evderen.share.ui.categories.CategoriesFragment;
import com.evderen.share.ui.categories.subCategories.SubCategoriesFragment;
import com.evderen.share.ui.customList.CustomListFragment;
import com.evderen.share.ui.favourite.FavFragment;
import com.evderen.share.ui.home.HomeFragment;
import com.evderen.share.ui.home.topUploaders.TopUploadersFragment;
import com.evderen.share.ui.identity.IdentitiyActivity;
import com.evderen.share.ui.identity.login.LoginFragment;
import com.evderen.share.ui.identity.register.RegisterFragment;
import com.evderen.share.ui.main.MainActivity;
import com.evderen.share.ui.main.MainActivityHooks;
import com.evderen.share.ui.postDetails.PostDetailsFragment;
import com.evderen.share.ui.profile.ProfileFragment;
import com.evderen.share.ui.profile.downloadcontainer.DownloadContainerFragment;
import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingFragment;
import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsFragment;
import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsInjector;
import com.evderen.share.ui.profile.editAccount.EditAccountFragment;
import com.evderen.share.ui.profile.followers.FollowersFragment;
import com.evderen.share.ui.profile.options.UploadFragment;
import com.evderen.share.ui.profile.options.detail.UploadSheetFragment;
import com.evderen.share.ui.profile.settings.SettingsFragment;
import com.evderen.share.ui.search.SearchFragment;
import com.evderen.share.ui.search.filter.SearchFilterFragment;
import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryActivity;
import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionActivity;
import com.evderen.share.ui.search.sort.SortDialogFragment;
import com.evderen.share.ui.sortedFiles.SortedFilesFragment;
import com.evderen.share.ui.userFiles.UserFilesFragment;
import com.evderen.share.utilities.ContextStringHelper;
import com.evderen.share.utilities.DownloadUtility;
import com.evderen.share.utilities.IpInfoReporter;
import com.evderen.usermanagement.UserManagement;
import com.evderen.usermanagement.data.api.UserApi;
import com.evderen.usermanagement.data.api.UserNetworkManager;
import com.evderen.usermanagement.data.model.ClientInformation;
import com.evderen.usermanagement.di.ApiFactory;
import com.evderen.usermanagement.di.InteractorFactory;
import com.evderen.usermanagement.di.ManagerFactory;
import com.evderen.usermanagement.di.NetworkManagerFactory;
import com.evderen.usermanagement.di.UserManagementFactory;
import com.evderen.usermanagement.mapping.AuthInterceptor;
import com.evderen.usermanagement.repository.AccountRepository;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from builder(), because the constructor is private. The five
 * Builder-provider fields feed the class-keyed maps used for dispatch. Every other Provider field
 * is wrapped by DoubleCheck, so each holds at most one instance for the lifetime of this component
 * object.
 */
public final class ShareComponent implements ShareApplicationComponent {
    /**
     * Each get() on these five fields returns a new Builder and caches nothing. Every activity or
     * service injection therefore starts from a new subcomponent. IdentityActivitySubcomponent and
     * MainActivitySubcomponentImpl put these same five fields into their own maps, so their
     * injectors still serve the top-level classes.
     */
    private Provider<MainActivitySubcomponent.Builder> mainActivityInjectorFactory;

    private Provider<IdentitySubcomponent.Builder> identityActivityInjectorFactory;

    private Provider<SelectExtensionActivitySubcomponent.Builder> selectExtensionActivityInjectorFactory;

    private Provider<SelectCategoryActivitySubcomponent.Builder> selectCategoryActivityInjectorFactory;

    private Provider<DownloadServiceSubcomponent.Builder> downloadServiceInjectorFactory;

    /**
     * Context from the share AppModule via ContextFactory. It is read by the AccountRepository,
     * UserManagement, BrowseService and DownloadUtility factories, and by each IpInfoReporter
     * built for MainActivity.
     */
    private Provider<Context> appContext;

    /**
     * ClientInformation from OAuthConfigModule. Both AccountRepository and UserManagement receive
     * this one instance.
     */
    private Provider<ClientInformation> userModel;

    /**
     * UserApi from the user-management AppModule. Its only consumer here is the AccountRepository
     * factory.
     */
    private Provider<UserApi> userApi;

    /**
     * AccountRepository built from userApi, userModel and appContext. Only userNetworkManager
     * reads it.
     */
    private Provider<AccountRepository> userRepository;

    /**
     * UserNetworkManager wrapping the single AccountRepository. It is an input of UserManagement.
     */
    private Provider<UserNetworkManager> userNetworkManager;

    /**
     * The most widely shared node. The AuthInterceptor, OkHttpClient, ShareRepository and
     * ViewModelFactory factories all take this provider, so they all see one UserManagement
     * object.
     */
    private Provider<UserManagement> userManagement;

    /**
     * Holds the AuthInterceptor, built from userManagement. The OkHttpClient factory receives both
     * this provider and userManagement itself.
     */
    private Provider<AuthInterceptor> userManagementProvider;

    /**
     * One OkHttpClient shared by the ShareService and by every IpInfoReporter, so they all go
     * through the same interceptor.
     */
    private Provider<OkHttpClient> okHttpClient;

    /**
     * ShareService built on okHttpClient. Obtaining it forces the whole user-management chain to
     * exist.
     */
    private Provider<ShareService> searchApi;

    /**
     * BrowseService from NetworkModule and appContext. Unlike searchApi, it does not take the HTTP
     * client.
     */
    private Provider<BrowseService> searchRepository;

    /**
     * AppPreferences from the share AppModule. The same instance reaches ShareRepository,
     * ContextStringHelper, DownloadService and DownloadsFragment.
     */
    private Provider<AppPreferences> preferences;

    /**
     * ShareRepository combining searchApi, searchRepository, preferences and userManagement. It is
     * one of the four inputs of the ViewModelFactory.
     */
    private Provider<ShareRepository> downloadManager;

    /**
     * FileRepository from NetworkModule. DownloadUtility, ViewModelFactory and DownloadService all
     * share this one instance.
     */
    private Provider<FileRepository> database;

    /**
     * DownloadUtility built from appContext and database. It is consumed only by the
     * ViewModelFactory.
     */
    private Provider<DownloadUtility> downloadUtility;

    /**
     * Every activity and fragment injection reads this provider. Tracing its first get():
     * downloadManager needs searchApi, which needs okHttpClient. That needs the AuthInterceptor
     * and UserManagement, which need userNetworkManager, userRepository, userApi, userModel and
     * appContext. Next come searchRepository and preferences, then database and downloadUtility,
     * and finally the factory itself. Later gets reuse all of these.
     */
    private Provider<ViewModelFactory> viewModelFactory;

    /**
     * ContextStringHelper from PreferencesModule and preferences. In this component it is read
     * only when an IpInfoReporter is built.
     */
    private Provider<ContextStringHelper> contextStringHelper;

    /**
     * Reached only from Builder.build, which has already checked that the Application and the
     * share AppModule are non-null. All wiring is delegated to initialize.
     */
    private ShareComponent(NetworkModule networkModuleParam,
        com.evderen.share.di.AppModule shareModuleParam,
        PreferencesModule preferencesModuleParam,
        OAuthConfigModule oAuthConfigModuleParam,
        com.evderen.usermanagement.di.AppModule appModuleParam2, Application application) {

      initialize(networkModuleParam, shareModuleParam, preferencesModuleParam, oAuthConfigModuleParam, appModuleParam2, application);

    }

    /**
     * Callers must set the Application and the share AppModule before build(), or build() throws.
     */
    public static ShareApplicationComponent.Builder builder() {
      return new Builder();
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call from a freshly built map. Its Provider
     * values are the shared fields, so separate injectors still lead to the same singletons. The
     * second, string-keyed map is empty, so lookup relies on the class keys alone.
     */
    private DispatchingAndroidInjector<Object> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(),
          Collections.emptyMap());
    }

    /**
     * Five entries: MainActivity, IdentitiyActivity, SelectExtensionActivity,
     * SelectCategoryActivity and DownloadService. A fragment asking this injector finds no entry
     * and dagger.android rejects it. The double raw cast removes the compiler's check that each
     * key class matches the type its Builder accepts, so that pairing must be kept right by hand.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
          .put(MainActivity.class, (Provider) (Provider) mainActivityInjectorFactory)
          .put(IdentitiyActivity.class, (Provider) (Provider) identityActivityInjectorFactory)
          .put(SelectExtensionActivity.class, (Provider) (Provider) selectExtensionActivityInjectorFactory)
          .put(SelectCategoryActivity.class, (Provider) (Provider) selectCategoryActivityInjectorFactory)
          .put(DownloadService.class, (Provider) (Provider) downloadServiceInjectorFactory)
          .build();
    }

    /**
     * Creates nothing; it only links providers. The assignment order is a dependency order. Each
     * factory create(...) call receives the current value of the fields it names, so a field used
     * before its own assignment would be passed as null. For example, userRepository must come
     * after userApi, userModel and appContext, and okHttpClient after userManagementProvider and
     * userManagement. The five subcomponent providers come first because nothing below reads them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam,
        final com.evderen.share.di.AppModule shareModuleParam,
        final PreferencesModule preferencesModuleParam,
        final OAuthConfigModule oAuthConfigModuleParam,
        final com.evderen.usermanagement.di.AppModule appModuleParam2, final Application applicationParam){this.
        mainActivityInjectorFactory = new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            // The returned Builder has no state. It only checks that the MainActivity is non-null
            // and then creates MainActivitySubcomponentImpl, whose construction runs that
            // subcomponent's own initialize.
            return new MainActivitySubcomponentFactory();
          }
        };this.identityActivityInjectorFactory = new Provider<IdentitySubcomponent.Builder>() {
          @Override
          public IdentitySubcomponent.Builder get() {
            // Creating the identity subcomponent also creates its two fragment providers, so each
            // IdentitiyActivity injection gets a separate pair.
            return new IdentityActivitySubcomponentFactory();
          }
        };this.selectExtensionActivityInjectorFactory = new Provider<SelectExtensionActivitySubcomponent.Builder>() {
          @Override
          public SelectExtensionActivitySubcomponent.Builder get() {
            return new SelectExtensionActivitySubcomponentFactory();
          }
        };this.selectCategoryActivityInjectorFactory = new Provider<SelectCategoryActivitySubcomponent.Builder>() {
          @Override
          public SelectCategoryActivitySubcomponent.Builder get() {
            return new SelectCategoryActivitySubcomponentFactory();
          }
        };this.downloadServiceInjectorFactory = new Provider<DownloadServiceSubcomponent.Builder>() {
          @Override
          public DownloadServiceSubcomponent.Builder get() {
            return new DownloadServiceSubcomponentFactory();
          }
        };this.appContext = DoubleCheck.provider(ContextFactory.create(shareModuleParam));this.userModel = DoubleCheck.provider(OAuthConfigFactory.create(oAuthConfigModuleParam));this.userApi = DoubleCheck.provider(ApiFactory.create(appModuleParam2));this.userRepository = DoubleCheck.provider(ManagerFactory.create(appModuleParam2, userApi, userModel, appContext));this.userNetworkManager = DoubleCheck.provider(NetworkManagerFactory.create(appModuleParam2, userRepository));this.userManagement = DoubleCheck.provider(UserManagementFactory.create(appModuleParam2, appContext, userModel, userNetworkManager));this.userManagementProvider = DoubleCheck.provider(InteractorFactory.create(appModuleParam2, userManagement));this.okHttpClient = DoubleCheck.provider(HttpClientFactory.create(networkModuleParam, userManagementProvider, userManagement));this.searchApi = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, okHttpClient));this.searchRepository = DoubleCheck.provider(LocalStorageFactory.create(networkModuleParam, appContext));this.preferences = DoubleCheck.provider(PreferenceStoreFactory.create(shareModuleParam));this.downloadManager = DoubleCheck.provider(ServiceFactory.create(searchApi, searchRepository, preferences, userManagement));this.database = DoubleCheck.provider(DatabaseFactory.create(networkModuleParam));this.downloadUtility = DoubleCheck.provider(DownloadUtilityFactory.create(networkModuleParam, appContext, database));this.viewModelFactory = DoubleCheck.provider(ShareRepositoryFactory.create(downloadManager, userManagement, database, downloadUtility));this.contextStringHelper = DoubleCheck.provider(UtilityFactory.create(preferencesModuleParam, preferences));}

    /**
     * Only sets the application's injector and resolves no singleton, so it stays cheap even
     * though the graph behind it is large.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void inject(ShareApplication app) {
      injectShareApplication(app);
    }

    @SuppressWarnings("unchecked")
    private ShareApplication injectShareApplication(ShareApplication instance){
      // The application stores this five-entry injector. Activities and DownloadService that
      // request injection through the application are routed by their class to one of the five
      // Builder providers.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, injector());
      return instance;}

    /**
     * Rejects a null service with NullPointerException before building the subcomponent. Every
     * Builder in this file has the same check.
     */
    private final class DownloadServiceSubcomponentFactory implements DownloadServiceSubcomponent.Builder {
      @Override
      public DownloadServiceSubcomponent create(DownloadService seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new DownloadServiceSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Builds SelectCategoryActivitySubcomponentImpl after the same non-null check on the activity.
     */
    private final class SelectCategoryActivitySubcomponentFactory implements SelectCategoryActivitySubcomponent.Builder {
      @Override
      public SelectCategoryActivitySubcomponent create(SelectCategoryActivity seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new SelectCategoryActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * Builds SelectExtensionActivitySubcomponentImpl after checking the activity is non-null.
     */
    private final class SelectExtensionActivitySubcomponentFactory implements SelectExtensionActivitySubcomponent.Builder {
      @Override
      public SelectExtensionActivitySubcomponent create(SelectExtensionActivity seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new SelectExtensionActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * Builds IdentityActivitySubcomponent. Its constructor immediately creates the Login and
     * Register Builder providers.
     */
    private final class IdentityActivitySubcomponentFactory implements IdentitySubcomponent.Builder {
      @Override
      public IdentitySubcomponent create(IdentitiyActivity seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new IdentityActivitySubcomponent(seedInstance);
      }
    }

    /**
     * Builds MainActivitySubcomponentImpl. Its constructor sets up all 21 fragment providers at
     * once.
     */
    private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Builder {
      @Override
      public MainActivitySubcomponent create(MainActivity seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new MainActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps no state of its own. The component-level providers are read only when inject runs.
     */
    private final class DownloadServiceSubcomponentImpl implements DownloadServiceSubcomponent {
      private DownloadServiceSubcomponentImpl(DownloadService arg0) {

      }

      @Override
      public void inject(DownloadService arg0) {
        injectDownloadService(arg0);
      }

      @SuppressWarnings("unchecked")
      private DownloadService injectDownloadService(DownloadService instance){
        // Fills two fields from shared singletons: the AppPreferences instance through
        // injectDownloader, then the FileRepository. The service therefore uses the FileRepository
        // that ViewModelFactory and DownloadUtility hold, and the AppPreferences that
        // ShareRepository holds.
        DownloadServiceInjector.injectDownloader(instance, preferences.get());
        DownloadServiceInjector.injectDatabase(instance, database.get());
        return instance;}
    }

    private final class SelectCategoryActivitySubcomponentImpl implements SelectCategoryActivitySubcomponent {
      private SelectCategoryActivitySubcomponentImpl(SelectCategoryActivity arg0) {

      }

      @Override
      public void inject(SelectCategoryActivity arg0) {
        injectSelectCategoryActivity(arg0);
      }

      @SuppressWarnings("unchecked")
      private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance){
        // The second call uses the enclosing component's five-entry injector, since this class
        // defines none. A fragment hosted in this activity would find no entry there.
        BaseActivityHooks.attachArguments(instance, viewModelFactory.get());
        BaseInjectorHooks.attachInjector(instance, injector());
        return instance;}
    }

    private final class SelectExtensionActivitySubcomponentImpl implements SelectExtensionActivitySubcomponent {
      private SelectExtensionActivitySubcomponentImpl(SelectExtensionActivity arg0) {

      }

      @Override
      public void inject(SelectExtensionActivity arg0) {
        injectSelectExtensionActivity(arg0);
      }

      @SuppressWarnings("unchecked")
      private SelectExtensionActivity injectSelectExtensionActivity(SelectExtensionActivity instance){
        // Same two steps as SelectCategoryActivity. It gets the shared viewModelFactory and the
        // application-level five-entry injector, not a per-activity map.
        BaseActivityHooks.attachArguments(instance, viewModelFactory.get());
        BaseInjectorHooks.attachInjector(instance, injector());
        return instance;}
    }

    /**
     * The only activity scope besides MainActivity's with its own fragment entries. Its two
     * providers are filled once per instance in initialize.
     */
    private final class IdentityActivitySubcomponent implements IdentitySubcomponent {
      private Provider<LoginFragmentSubcomponent.Builder> loginSubcomponentFactory;

      private Provider<RegisterFragmentSubcomponent.Builder> registerSubcomponentFactory;

      /**
       * The activity argument is not stored. Construction only runs initialize.
       */
      private IdentityActivitySubcomponent(IdentitiyActivity arg0) {initialize(arg0);}

      /**
       * Both providers return a new Builder on each get(). A LoginFragment or RegisterFragment
       * re-created later therefore gets a fresh, stateless subcomponent.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final IdentitiyActivity arg0) {this.
          loginSubcomponentFactory = new Provider<LoginFragmentSubcomponent.Builder>() {
            @Override
            public LoginFragmentSubcomponent.Builder get() {
              return new LoginSubcomponentFactory();
            }
          };this.registerSubcomponentFactory = new Provider<RegisterFragmentSubcomponent.Builder>() {
            @Override
            public RegisterFragmentSubcomponent.Builder get() {
              return new RegisterSubcomponentFactory();
            }
          };}

      @Override
      public void inject(IdentitiyActivity arg0) {
        injectIdentitiyActivity(arg0);
      }

      @SuppressWarnings("unchecked")
      private IdentitiyActivity injectIdentitiyActivity(IdentitiyActivity instance){
        // Inside this class injector() resolves to its own method, not the outer one. The activity
        // therefore receives the seven-entry map that also knows LoginFragment and
        // RegisterFragment.
        BaseActivityHooks.attachArguments(instance, viewModelFactory.get());
        BaseInjectorHooks.attachInjector(instance, injector());
        return instance;}

      /**
       * Built anew each time it is called, like the outer version. The string-keyed map is again
       * empty.
       */
      private DispatchingAndroidInjector<Object> injector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(),
            Collections.emptyMap()
            );
      }

      /**
       * Repeats the five top-level entries, then adds the two fragment entries from this
       * instance's fields. The expected size of 7 matches the number of puts.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
            .put(MainActivity.class, (Provider) (Provider) mainActivityInjectorFactory)
            .put(IdentitiyActivity.class, (Provider) (Provider) identityActivityInjectorFactory)
            .put(SelectExtensionActivity.class, (Provider) (Provider) selectExtensionActivityInjectorFactory)
            .put(SelectCategoryActivity.class, (Provider) (Provider) selectCategoryActivityInjectorFactory)
            .put(DownloadService.class, (Provider) (Provider) downloadServiceInjectorFactory)
            .put(LoginFragment.class, (Provider) (Provider) loginSubcomponentFactory)
            .put(RegisterFragment.class, (Provider) (Provider) registerSubcomponentFactory)
            .build();
      }

      /**
       * Checks the LoginFragment for null and returns a LoginSubcomponent that only holds a
       * reference to the outer scopes.
       */
      private final class LoginSubcomponentFactory implements LoginFragmentSubcomponent.Builder {
        @Override
        public LoginFragmentSubcomponent create(LoginFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new LoginSubcomponent(seedInstance);
        }
      }

      /**
       * Same pattern for RegisterFragment.
       */
      private final class RegisterSubcomponentFactory implements RegisterFragmentSubcomponent.Builder {
        @Override
        public RegisterFragmentSubcomponent create(RegisterFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new RegisterSubcomponent(seedInstance);
        }
      }

      /**
       * Keeps no state. Everything it hands out comes from the top-level component.
       */
      private final class RegisterSubcomponent implements RegisterFragmentSubcomponent {
        private RegisterSubcomponent(RegisterFragment arg0) {

        }

        @Override
        public void inject(RegisterFragment arg0) {
          injectRegisterFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private RegisterFragment injectRegisterFragment(RegisterFragment instance){
          // The registration screen gets the same ViewModelFactory singleton as every activity.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      /**
       * Mirrors RegisterSubcomponent for LoginFragment.
       */
      private final class LoginSubcomponent implements LoginFragmentSubcomponent {
        private LoginSubcomponent(LoginFragment arg0) {

        }

        @Override
        public void inject(LoginFragment arg0) {
          injectLoginFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private LoginFragment injectLoginFragment(LoginFragment instance){
          // Only the shared viewModelFactory is attached. Login receives no injector of its own.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }
    }

    /**
     * Scope for everything hosted in MainActivity. Twenty-one fragment Builder providers, set when
     * the subcomponent is constructed, are merged with the five top-level entries into a 26-entry
     * map.
     */
    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
      private Provider<PostDetailsFragmentSubcomponent.Builder> postDetailsSubcomponentFactory;

      private Provider<CategoriesFragmentSubcomponent.Builder> categoriesSubcomponentFactory;

      private Provider<DownloadsFragmentSubcomponent.Builder> downloadsSubcomponentFactory;

      private Provider<DownloadingFragmentSubcomponent.Builder> downloadingSubcomponentFactory;

      /**
       * Registered in injectorMap under DownloadContainerFragment. get() returns a
       * ProfileInfoSubcomponentFactory.
       */
      private Provider<ProfileTabFragmentSubcomponent.Builder> profileTabSubcomponentFactory;

      private Provider<SubCategoriesFragmentSubcomponent.Builder> subCategoriesSubcomponentFactory;

      private Provider<HomeFragmentSubcomponent.Builder> homeSubcomponentFactory;

      private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentFactory;

      private Provider<SearchFragmentSubcomponent.Builder> searchSubcomponentFactory;

      private Provider<FavFragmentSubcomponent.Builder> favSubcomponentFactory;

      private Provider<SearchFilterFragmentSubcomponent.Builder> searchFilterSubcomponentFactory;

      /**
       * Registered under SortDialogFragment. get() returns a SearchDetailSubcomponentFactory.
       */
      private Provider<SearchSortFragmentSubcomponent.Builder> searchSortSubcomponentFactory;

      private Provider<UserFilesFragmentSubcomponent.Builder> userFilesSubcomponentFactory;

      private Provider<SortedFilesFragmentSubcomponent.Builder> sortedFilesSubcomponentFactory;

      private Provider<CustomListFragmentSubcomponent.Builder> customListSubcomponentFactory;

      private Provider<TopUploadersFragmentSubcomponent.Builder> topUploadersSubcomponentFactory;

      private Provider<FollowersFragmentSubcomponent.Builder> followersSubcomponentFactory;

      private Provider<SettingsFragmentSubcomponent.Builder> settingsSubcomponentFactory;

      private Provider<EditAccountFragmentSubcomponent.Builder> editAccountSubcomponentFactory;

      /**
       * Registered under UploadFragment. get() returns a ProfileSubcomponentFactory.
       */
      private Provider<ProfileSectionFragmentSubcomponent.Builder> profileSectionSubcomponentFactory;

      /**
       * Registered under UploadSheetFragment. get() returns a ProfileDetailSubcomponentFactory.
       */
      private Provider<ProfileDetailFragmentSubcomponent.Builder> profileDetailSubcomponentFactory;

      /**
       * The MainActivity argument is not kept. Construction only fills the 21 provider fields.
       */
      private MainActivitySubcomponentImpl(MainActivity arg0) {initialize(arg0);}

      /**
       * None of these providers caches its Builder, so every fragment injection makes a new
       * subcomponent. Adding a fragment here takes four changes: a field, a Builder with its
       * subcomponent, an assignment in this method, and a put in injectorMap with the expected
       * size raised to match.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final MainActivity arg0) {this.
          postDetailsSubcomponentFactory = new Provider<PostDetailsFragmentSubcomponent.Builder>() {
            @Override
            public PostDetailsFragmentSubcomponent.Builder get() {
              return new PostDetailsSubcomponentFactory();
            }
          };this.categoriesSubcomponentFactory = new Provider<CategoriesFragmentSubcomponent.Builder>() {
            @Override
            public CategoriesFragmentSubcomponent.Builder get() {
              return new CategoriesSubcomponentFactory();
            }
          };this.downloadsSubcomponentFactory = new Provider<DownloadsFragmentSubcomponent.Builder>() {
            @Override
            public DownloadsFragmentSubcomponent.Builder get() {
              return new DownloadsSubcomponentFactory();
            }
          };this.downloadingSubcomponentFactory = new Provider<DownloadingFragmentSubcomponent.Builder>() {
            @Override
            public DownloadingFragmentSubcomponent.Builder get() {
              return new DownloadingSubcomponentFactory();
            }
          };this.profileTabSubcomponentFactory = new Provider<ProfileTabFragmentSubcomponent.Builder>() {
            @Override
            public ProfileTabFragmentSubcomponent.Builder get() {
              // The Builder class name differs from the field and interface names. Its create
              // method takes a DownloadContainerFragment.
              return new ProfileInfoSubcomponentFactory();
            }
          };this.subCategoriesSubcomponentFactory = new Provider<SubCategoriesFragmentSubcomponent.Builder>() {
            @Override
            public SubCategoriesFragmentSubcomponent.Builder get() {
              return new SubCategoriesSubcomponentFactory();
            }
          };this.homeSubcomponentFactory = new Provider<HomeFragmentSubcomponent.Builder>() {
            @Override
            public HomeFragmentSubcomponent.Builder get() {
              return new HomeSubcomponentFactory();
            }
          };this.profileFragmentSubcomponentFactory = new Provider<ProfileFragmentSubcomponent.Builder>() {
            @Override
            public ProfileFragmentSubcomponent.Builder get() {
              return new ProfileFragmentSubcomponentFactory();
            }
          };this.searchSubcomponentFactory = new Provider<SearchFragmentSubcomponent.Builder>() {
            @Override
            public SearchFragmentSubcomponent.Builder get() {
              return new SearchSubcomponentFactory();
            }
          };this.favSubcomponentFactory = new Provider<FavFragmentSubcomponent.Builder>() {
            @Override
            public FavFragmentSubcomponent.Builder get() {
              return new FavSubcomponentFactory();
            }
          };this.searchFilterSubcomponentFactory = new Provider<SearchFilterFragmentSubcomponent.Builder>() {
            @Override
            public SearchFilterFragmentSubcomponent.Builder get() {
              return new SearchFilterSubcomponentFactory();
            }
          };this.searchSortSubcomponentFactory = new Provider<SearchSortFragmentSubcomponent.Builder>() {
            @Override
            public SearchSortFragmentSubcomponent.Builder get() {
              // Returns the Builder for SortDialogFragment, declared as
              // SearchDetailSubcomponentFactory.
              return new SearchDetailSubcomponentFactory();
            }
          };this.userFilesSubcomponentFactory = new Provider<UserFilesFragmentSubcomponent.Builder>() {
            @Override
            public UserFilesFragmentSubcomponent.Builder get() {
              return new UserFilesSubcomponentFactory();
            }
          };this.sortedFilesSubcomponentFactory = new Provider<SortedFilesFragmentSubcomponent.Builder>() {
            @Override
            public SortedFilesFragmentSubcomponent.Builder get() {
              return new SortedFilesSubcomponentFactory();
            }
          };this.customListSubcomponentFactory = new Provider<CustomListFragmentSubcomponent.Builder>() {
            @Override
            public CustomListFragmentSubcomponent.Builder get() {
              return new CustomListSubcomponentFactory();
            }
          };this.topUploadersSubcomponentFactory = new Provider<TopUploadersFragmentSubcomponent.Builder>() {
            @Override
            public TopUploadersFragmentSubcomponent.Builder get() {
              return new TopUploadersSubcomponentFactory();
            }
          };this.followersSubcomponentFactory = new Provider<FollowersFragmentSubcomponent.Builder>() {
            @Override
            public FollowersFragmentSubcomponent.Builder get() {
              return new FollowersSubcomponentFactory();
            }
          };this.settingsSubcomponentFactory = new Provider<SettingsFragmentSubcomponent.Builder>() {
            @Override
            public SettingsFragmentSubcomponent.Builder get() {
              return new SettingsSubcomponentFactory();
            }
          };this.editAccountSubcomponentFactory = new Provider<EditAccountFragmentSubcomponent.Builder>() {
            @Override
            public EditAccountFragmentSubcomponent.Builder get() {
              return new EditAccountSubcomponentFactory();
            }
          };this.profileSectionSubcomponentFactory = new Provider<ProfileSectionFragmentSubcomponent.Builder>() {
            @Override
            public ProfileSectionFragmentSubcomponent.Builder get() {
              // Returns the Builder whose create method accepts an UploadFragment.
              return new ProfileSubcomponentFactory();
            }
          };this.profileDetailSubcomponentFactory = new Provider<ProfileDetailFragmentSubcomponent.Builder>() {
            @Override
            public ProfileDetailFragmentSubcomponent.Builder get() {
              // Returns the Builder whose create method accepts an UploadSheetFragment.
              return new ProfileDetailSubcomponentFactory();
            }
          };
          }

      @Override
      public void inject(MainActivity arg0) {
        injectMainActivity(arg0);
      }

      /**
       * Three steps in this order. First the shared viewModelFactory instance. Then this subcomponent's
       * own 26-entry injector, which is what lets fragments hosted in MainActivity inject
       * themselves. Then a newly built IpInfoReporter.
       */
      @SuppressWarnings("unchecked")
      private MainActivity injectMainActivity(MainActivity instance){
        BaseActivityHooks.attachArguments(instance, viewModelFactory.get());
        BaseInjectorHooks.attachInjector(instance, injector());
        MainActivityHooks.setUtilities(instance, userFileUploader());
        return instance;}

      /**
       * Not cached: every MainActivity injection gets its own IpInfoReporter. Its three inputs are
       * the component-wide appContext, okHttpClient and contextStringHelper singletons, so all reporters
       * share one context, HTTP client and helper.
       */
      private IpInfoReporter userFileUploader() {
        // By this point injectMainActivity has already called viewModelFactory.get(), which built
        // okHttpClient through downloadManager and searchApi. So the okHttpClient get returns an
        // existing instance, and only contextStringHelper may be created here for the first time.
        return new IpInfoReporter(ShareComponent.this.appContext.get(), ShareComponent.this.okHttpClient.get(),ShareComponent.this.contextStringHelper.get());
      }

      /**
       * Same construction as the outer injector, but over this subcomponent's larger map.
       */
      private DispatchingAndroidInjector<Object> injector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(),
            Collections.emptyMap()
            );
      }

      /**
       * The five top-level entries come first, so the activity's injector still serves activities
       * and DownloadService. The 21 fragment entries follow. Keys are exact classes, so a subclass
       * of a listed fragment has no entry of its own. The expected size of 26 equals the number of
       * puts.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(26)
            .put(MainActivity.class, (Provider) (Provider) mainActivityInjectorFactory)
            .put(IdentitiyActivity.class, (Provider) (Provider) identityActivityInjectorFactory)
            .put(SelectExtensionActivity.class, (Provider) (Provider) selectExtensionActivityInjectorFactory)
            .put(SelectCategoryActivity.class, (Provider) (Provider) selectCategoryActivityInjectorFactory)
            .put(DownloadService.class, (Provider) (Provider) downloadServiceInjectorFactory)
            .put(PostDetailsFragment.class, (Provider) (Provider) postDetailsSubcomponentFactory)
            .put(CategoriesFragment.class, (Provider) (Provider) categoriesSubcomponentFactory)
            .put(DownloadsFragment.class, (Provider) (Provider) downloadsSubcomponentFactory)
            .put(DownloadingFragment.class, (Provider) (Provider) downloadingSubcomponentFactory)
            .put(DownloadContainerFragment.class, (Provider) (Provider) profileTabSubcomponentFactory)
            .put(SubCategoriesFragment.class, (Provider) (Provider) subCategoriesSubcomponentFactory)
            .put(HomeFragment.class, (Provider) (Provider) homeSubcomponentFactory)
            .put(ProfileFragment.class, (Provider) (Provider) profileFragmentSubcomponentFactory)
            .put(SearchFragment.class, (Provider) (Provider) searchSubcomponentFactory)
            .put(FavFragment.class, (Provider) (Provider) favSubcomponentFactory)
            .put(SearchFilterFragment.class, (Provider) (Provider) searchFilterSubcomponentFactory)
            .put(SortDialogFragment.class, (Provider) (Provider) searchSortSubcomponentFactory)
            .put(UserFilesFragment.class, (Provider) (Provider) userFilesSubcomponentFactory)
            .put(SortedFilesFragment.class, (Provider) (Provider) sortedFilesSubcomponentFactory)
            .put(CustomListFragment.class, (Provider) (Provider) customListSubcomponentFactory)
            .put(TopUploadersFragment.class, (Provider) (Provider) topUploadersSubcomponentFactory)
            .put(FollowersFragment.class, (Provider) (Provider) followersSubcomponentFactory)
            .put(SettingsFragment.class, (Provider) (Provider) settingsSubcomponentFactory)
            .put(EditAccountFragment.class, (Provider) (Provider) editAccountSubcomponentFactory)
            .put(UploadFragment.class, (Provider) (Provider) profileSectionSubcomponentFactory)
            .put(UploadSheetFragment.class, (Provider) (Provider) profileDetailSubcomponentFactory)
            .build();
      }

      /**
       * Each fragment Builder below checks its seed for null and returns a subcomponent with no
       * fields. The seed fragment is passed in but not stored.
       */
      private final class PostDetailsSubcomponentFactory implements PostDetailsFragmentSubcomponent.Builder {
        @Override
        public PostDetailsFragmentSubcomponent create(PostDetailsFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new PostDetailsSubcomponent(seedInstance);
        }
      }

      private final class CategoriesSubcomponentFactory implements CategoriesFragmentSubcomponent.Builder {
        @Override
        public CategoriesFragmentSubcomponent create(CategoriesFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new CategoriesSubcomponent(seedInstance);
        }
      }

      /**
       * DownloadsSubcomponent is the only fragment subcomponent that gives out more than the
       * viewModelFactory.
       */
      private final class DownloadsSubcomponentFactory implements DownloadsFragmentSubcomponent.Builder {
        @Override
        public DownloadsFragmentSubcomponent create(DownloadsFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new DownloadsSubcomponent(seedInstance);
        }
      }

      private final class DownloadingSubcomponentFactory implements DownloadingFragmentSubcomponent.Builder {
        @Override
        public DownloadingFragmentSubcomponent create(DownloadingFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new DownloadingSubcomponent(seedInstance);
        }
      }

      /**
       * Builder for DownloadContainerFragment, reached through profileTabSubcomponentFactory.
       */
      private final class ProfileInfoSubcomponentFactory implements ProfileTabFragmentSubcomponent.Builder {
        @Override
        public ProfileTabFragmentSubcomponent create(DownloadContainerFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new ProfileInfoSubcomponent(seedInstance);
        }
      }

      private final class SubCategoriesSubcomponentFactory implements SubCategoriesFragmentSubcomponent.Builder {
        @Override
        public SubCategoriesFragmentSubcomponent create(SubCategoriesFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SubCategoriesSubcomponent(seedInstance);
        }
      }

      private final class HomeSubcomponentFactory implements HomeFragmentSubcomponent.Builder {
        @Override
        public HomeFragmentSubcomponent create(HomeFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new HomeSubcomponent(seedInstance);
        }
      }

      /**
       * The Impl suffix distinguishes this subcomponent class from the imported
       * ProfileFragmentSubcomponent interface it implements.
       */
      private final class ProfileFragmentSubcomponentFactory implements ProfileFragmentSubcomponent.Builder {
        @Override
        public ProfileFragmentSubcomponent create(ProfileFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new ProfileFragmentSubcomponentImpl(seedInstance);
        }
      }

      private final class SearchSubcomponentFactory implements SearchFragmentSubcomponent.Builder {
        @Override
        public SearchFragmentSubcomponent create(SearchFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SearchSubcomponent(seedInstance);
        }
      }

      private final class FavSubcomponentFactory implements FavFragmentSubcomponent.Builder {
        @Override
        public FavFragmentSubcomponent create(FavFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new FavSubcomponent(seedInstance);
        }
      }

      private final class SearchFilterSubcomponentFactory implements SearchFilterFragmentSubcomponent.Builder {
        @Override
        public SearchFilterFragmentSubcomponent create(SearchFilterFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SearchFilterSubcomponent(seedInstance);
        }
      }

      /**
       * Builder for SortDialogFragment. The subcomponent it returns uses attachListener rather
       * than attachCallback.
       */
      private final class SearchDetailSubcomponentFactory implements SearchSortFragmentSubcomponent.Builder {
        @Override
        public SearchSortFragmentSubcomponent create(SortDialogFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SearchDetailSubcomponent(seedInstance);
        }
      }

      private final class UserFilesSubcomponentFactory implements UserFilesFragmentSubcomponent.Builder {
        @Override
        public UserFilesFragmentSubcomponent create(UserFilesFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new UserFilesSubcomponent(seedInstance);
        }
      }

      private final class SortedFilesSubcomponentFactory implements SortedFilesFragmentSubcomponent.Builder {
        @Override
        public SortedFilesFragmentSubcomponent create(SortedFilesFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SortedFilesSubcomponent(seedInstance);
        }
      }

      private final class CustomListSubcomponentFactory implements CustomListFragmentSubcomponent.Builder {
        @Override
        public CustomListFragmentSubcomponent create(CustomListFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new CustomListSubcomponent(seedInstance);
        }
      }

      private final class TopUploadersSubcomponentFactory implements TopUploadersFragmentSubcomponent.Builder {
        @Override
        public TopUploadersFragmentSubcomponent create(TopUploadersFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new TopUploadersSubcomponent(seedInstance);
        }
      }

      private final class FollowersSubcomponentFactory implements FollowersFragmentSubcomponent.Builder {
        @Override
        public FollowersFragmentSubcomponent create(FollowersFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new FollowersSubcomponent(seedInstance);
        }
      }

      private final class SettingsSubcomponentFactory implements SettingsFragmentSubcomponent.Builder {
        @Override
        public SettingsFragmentSubcomponent create(SettingsFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new SettingsSubcomponent(seedInstance);
        }
      }

      private final class EditAccountSubcomponentFactory implements EditAccountFragmentSubcomponent.Builder {
        @Override
        public EditAccountFragmentSubcomponent create(EditAccountFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new EditAccountSubcomponent(seedInstance);
        }
      }

      /**
       * Builder for UploadFragment, reached through profileSectionSubcomponentFactory.
       */
      private final class ProfileSubcomponentFactory implements ProfileSectionFragmentSubcomponent.Builder {
        @Override
        public ProfileSectionFragmentSubcomponent create(UploadFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new ProfileSubcomponent(seedInstance);
        }
      }

      /**
       * Builder for UploadSheetFragment, reached through profileDetailSubcomponentFactory.
       */
      private final class ProfileDetailSubcomponentFactory implements ProfileDetailFragmentSubcomponent.Builder {
        @Override
        public ProfileDetailFragmentSubcomponent create(UploadSheetFragment seedInstance) {
          Preconditions.checkNotNull(seedInstance);
          return new ProfileDetailSubcomponent(seedInstance);
        }
      }

      /**
       * Keeps no state. The shared viewModelFactory is the only dependency it provides.
       */
      private final class PostDetailsSubcomponent implements PostDetailsFragmentSubcomponent {
        private PostDetailsSubcomponent(PostDetailsFragment arg0) {

        }

        @Override
        public void inject(PostDetailsFragment arg0) {
          injectPostDetailsFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance){
          // Fragments get the top-level ViewModelFactory, not a per-activity copy. State inside
          // that factory is therefore shared across every screen.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class CategoriesSubcomponent implements CategoriesFragmentSubcomponent {
        private CategoriesSubcomponent(CategoriesFragment arg0) {

        }

        @Override
        public void inject(CategoriesFragment arg0) {
          injectCategoriesFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance){
          // Same single step as the other fragments that use attachCallback.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class DownloadsSubcomponent implements DownloadsFragmentSubcomponent {
        private DownloadsSubcomponent(DownloadsFragment arg0) {

        }

        @Override
        public void inject(DownloadsFragment arg0) {
          injectDownloadsFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance){
          // The callback goes first, then DownloadsInjector.injectPresenter hands over the
          // AppPreferences singleton. DownloadService and ShareRepository use that same instance.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          DownloadsInjector.injectPresenter(instance, preferences.get());
          return instance;}
      }

      private final class DownloadingSubcomponent implements DownloadingFragmentSubcomponent {
        private DownloadingSubcomponent(DownloadingFragment arg0) {

        }

        @Override
        public void inject(DownloadingFragment arg0) {
          injectDownloadingFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private DownloadingFragment injectDownloadingFragment(DownloadingFragment instance){
          // Receives only the viewModelFactory, unlike DownloadsFragment, which also gets
          // preferences.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      /**
       * Serves DownloadContainerFragment. Both the create and inject signatures take that class,
       * and it is the key used in injectorMap.
       */
      private final class ProfileInfoSubcomponent implements ProfileTabFragmentSubcomponent {
        private ProfileInfoSubcomponent(DownloadContainerFragment arg0) {

        }

        @Override
        public void inject(DownloadContainerFragment arg0) {
          injectDownloadContainerFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private DownloadContainerFragment injectDownloadContainerFragment(DownloadContainerFragment instance){
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class SubCategoriesSubcomponent implements SubCategoriesFragmentSubcomponent {
        private SubCategoriesSubcomponent(SubCategoriesFragment arg0) {

        }

        @Override
        public void inject(SubCategoriesFragment arg0) {
          injectSubCategoriesFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SubCategoriesFragment injectSubCategoriesFragment(SubCategoriesFragment instance){
          // Same single-step injection as CategoriesFragment.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class HomeSubcomponent implements HomeFragmentSubcomponent {
        private HomeSubcomponent(HomeFragment arg0) {

        }

        @Override
        public void inject(HomeFragment arg0) {
          injectHomeFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private HomeFragment injectHomeFragment(HomeFragment instance){
          // HomeFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
        private ProfileFragmentSubcomponentImpl(ProfileFragment arg0) {

        }

        @Override
        public void inject(ProfileFragment arg0) {
          injectProfileFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private ProfileFragment injectProfileFragment(ProfileFragment instance){
          // ProfileFragment is injected the same way as the other list fragments.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class SearchSubcomponent implements SearchFragmentSubcomponent {
        private SearchSubcomponent(SearchFragment arg0) {

        }

        @Override
        public void inject(SearchFragment arg0) {
          injectSearchFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SearchFragment injectSearchFragment(SearchFragment instance){
          // SearchFragment uses attachCallback, while its filter and sort fragments use
          // attachListener.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class FavSubcomponent implements FavFragmentSubcomponent {
        private FavSubcomponent(FavFragment arg0) {

        }

        @Override
        public void inject(FavFragment arg0) {
          injectFavFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private FavFragment injectFavFragment(FavFragment instance){
          // FavFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class SearchFilterSubcomponent implements SearchFilterFragmentSubcomponent {
        private SearchFilterSubcomponent(SearchFilterFragment arg0) {

        }

        @Override
        public void inject(SearchFilterFragment arg0) {
          injectSearchFilterFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SearchFilterFragment injectSearchFilterFragment(SearchFilterFragment instance){
          // SearchFilterFragment, SortDialogFragment and UploadSheetFragment receive viewModelFactory
          // through BaseFragmentHooks.attachListener. All other fragments here use
          // BaseViewHooks.attachCallback.
          BaseFragmentHooks.attachListener(instance, viewModelFactory.get());
          return instance;}
      }

      /**
       * Handles SortDialogFragment. The search-sort provider reaches it through
       * SearchDetailSubcomponentFactory.
       */
      private final class SearchDetailSubcomponent implements SearchSortFragmentSubcomponent {
        private SearchDetailSubcomponent(SortDialogFragment arg0) {

        }

        @Override
        public void inject(SortDialogFragment arg0) {
          injectSortDialogFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SortDialogFragment injectSortDialogFragment(SortDialogFragment instance){
          BaseFragmentHooks.attachListener(instance, viewModelFactory.get());
          return instance;}
      }

      private final class UserFilesSubcomponent implements UserFilesFragmentSubcomponent {
        private UserFilesSubcomponent(UserFilesFragment arg0) {

        }

        @Override
        public void inject(UserFilesFragment arg0) {
          injectUserFilesFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private UserFilesFragment injectUserFilesFragment(UserFilesFragment instance){
          // UserFilesFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class SortedFilesSubcomponent implements SortedFilesFragmentSubcomponent {
        private SortedFilesSubcomponent(SortedFilesFragment arg0) {

        }

        @Override
        public void inject(SortedFilesFragment arg0) {
          injectSortedFilesFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SortedFilesFragment injectSortedFilesFragment(SortedFilesFragment instance){
          // SortedFilesFragment gets the same single callback step.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class CustomListSubcomponent implements CustomListFragmentSubcomponent {
        private CustomListSubcomponent(CustomListFragment arg0) {

        }

        @Override
        public void inject(CustomListFragment arg0) {
          injectCustomListFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private CustomListFragment injectCustomListFragment(CustomListFragment instance){
          // CustomListFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class TopUploadersSubcomponent implements TopUploadersFragmentSubcomponent {
        private TopUploadersSubcomponent(TopUploadersFragment arg0) {

        }

        @Override
        public void inject(TopUploadersFragment arg0) {
          injectTopUploadersFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private TopUploadersFragment injectTopUploadersFragment(TopUploadersFragment instance){
          // TopUploadersFragment is injected the same way as HomeFragment.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class FollowersSubcomponent implements FollowersFragmentSubcomponent {
        private FollowersSubcomponent(FollowersFragment arg0) {

        }

        @Override
        public void inject(FollowersFragment arg0) {
          injectFollowersFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private FollowersFragment injectFollowersFragment(FollowersFragment instance){
          // FollowersFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class SettingsSubcomponent implements SettingsFragmentSubcomponent {
        private SettingsSubcomponent(SettingsFragment arg0) {

        }

        @Override
        public void inject(SettingsFragment arg0) {
          injectSettingsFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private SettingsFragment injectSettingsFragment(SettingsFragment instance){
          // SettingsFragment gets only the viewModelFactory, not the AppPreferences singleton
          // directly.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      private final class EditAccountSubcomponent implements EditAccountFragmentSubcomponent {
        private EditAccountSubcomponent(EditAccountFragment arg0) {

        }

        @Override
        public void inject(EditAccountFragment arg0) {
          injectEditAccountFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private EditAccountFragment injectEditAccountFragment(EditAccountFragment instance){
          // EditAccountFragment gets only the shared viewModelFactory.
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      /**
       * Serves UploadFragment, keyed in injectorMap through profileSectionSubcomponentFactory.
       */
      private final class ProfileSubcomponent implements ProfileSectionFragmentSubcomponent {
        private ProfileSubcomponent(UploadFragment arg0) {

        }

        @Override
        public void inject(UploadFragment arg0) {
          injectUploadFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private UploadFragment injectUploadFragment(UploadFragment instance){
          BaseViewHooks.attachCallback(instance, viewModelFactory.get());
          return instance;}
      }

      /**
       * Serves UploadSheetFragment, keyed through profileDetailSubcomponentFactory.
       */
      private final class ProfileDetailSubcomponent implements ProfileDetailFragmentSubcomponent {
        private ProfileDetailSubcomponent(UploadSheetFragment arg0) {

        }

        @Override
        public void inject(UploadSheetFragment arg0) {
          injectUploadSheetFragment(arg0);
        }

        @SuppressWarnings("unchecked")
        private UploadSheetFragment injectUploadSheetFragment(UploadSheetFragment instance){
          BaseFragmentHooks.attachListener(instance, viewModelFactory.get());
          return instance;}
      }
    }

    /**
     * Collects the two inputs the component cannot create itself. build() always creates fresh
     * NetworkModule, PreferencesModule, OAuthConfigModule and user-management AppModule instances
     * with no-arg constructors, so none of these can be supplied from outside.
     */
    private static final class Builder implements ShareApplicationComponent.Builder {
      /**
       * Filled by setAndroidModule or setShareModule, which both write here. build() passes it to
       * the component as the share AppModule.
       */
      private com.evderen.share.di.AppModule androidModule;

      /**
       * Required. build() throws if it is still null.
       */
      private Application application;

      /**
       * Delegates to setShareModule, so a null argument throws NullPointerException at this call
       * rather than at build().
       */
      @Override
      public ShareApplicationComponent.Builder setAndroidModule(
          com.evderen.share.di.AppModule androidModuleParam) {
        setShareModule(androidModuleParam);
        return this;
      }

      /**
       * Delegates to application(), so a null argument fails here with NullPointerException.
       */
      @Override
      public ShareApplicationComponent.Builder setApplication(Application applicationParam) {
        application(applicationParam);
        return this;
      }

      /**
       * Checks the application first, then androidModule, and throws IllegalStateException if
       * either is missing. Each call makes a new component with its own singletons, so two builds
       * give two separate object graphs.
       */
      @Override
      public ShareApplicationComponent build() {
        Preconditions.checkBuilderRequirement(application, Application.class);
        Preconditions.checkBuilderRequirement(androidModule, com.evderen.share.di.AppModule.class);
        return new ShareComponent (new NetworkModule (), androidModule, new PreferencesModule (), new OAuthConfigModule (), new com.evderen.usermanagement.di.AppModule (), application);
      }

      /**
       * A later call replaces the earlier value, so the last non-null Application wins.
       */
      public Builder application(Application applicationParam) {
        this.application = Preconditions.checkNotNull(applicationParam);
        return this;
      }

      /**
       * The last non-null module set wins. It is shared by setAndroidModule and direct callers.
       */
      public Builder setShareModule(com.evderen.share.di.AppModule shareModuleParam) {
        this.androidModule = Preconditions.checkNotNull(shareModuleParam);
        return this;
      }
    }
}
