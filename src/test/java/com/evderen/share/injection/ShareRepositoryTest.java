/*
 * Integration tests that call ShareRepository against a StandInServer started before each test and
 * stopped after it. setUp builds the account stack and the network stack by hand from the
 * usermanagement AppModule, OAuthConfigModule, NetworkModule and the app's AppModule. It then
 * hands them to ServiceFactory, so requests pass through the same interceptor and HTTP client
 * wiring. Each test blocks on the first emission of an observable and compares the post, category
 * or file ids the server returns.
 */
package com.evderen.share.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evderen.share.data.database.Await;
import com.evderen.share.data.enums.FileSize;
import com.evderen.share.data.model.BaseResource;
import com.evderen.share.data.model.CategoriesResponse;
import com.evderen.share.data.model.Category;
import com.evderen.share.data.model.DownloadUrlResponse;
import com.evderen.share.data.model.FileItems;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.SearchFilterModel;
import com.evderen.share.data.model.SortCondtion;
import com.evderen.share.data.model.SortOrder;
import com.evderen.share.data.model.SortType;
import com.evderen.share.data.model.Status;
import com.evderen.share.di.AppModule;
import com.evderen.share.di.NetworkModule;
import com.evderen.share.di.OAuthConfigModule;
import com.evderen.usermanagement.UserManagement;
import com.evderen.usermanagement.data.model.ClientInformation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The file API through ShareRepository, wired from NetworkModule as the app wires it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareRepositoryTest {

    private StandInServer server;
    private UserManagement userManagement;
    private ShareRepository repository;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.pointAppHere();
        Context context = RuntimeEnvironment.getApplication();
        com.evderen.usermanagement.di.AppModule accounts = new com.evderen.usermanagement.di.AppModule();
        ClientInformation clientInformation = new OAuthConfigModule().provideClientInformation();
        // This UserManagement instance is kept in a field because the favourites test logs in
        // through it, and it also feeds the auth interceptor and the HTTP client below.
        userManagement = accounts.createUserManagement(context, clientInformation,
                accounts.createUserNetworkManager(
                        accounts.provideAccountRepository(accounts.createUserManagementApi(), clientInformation, context)));
        NetworkModule network = new NetworkModule();
        OkHttpClient client = network.provideHttpClient(accounts.createAuthInterceptor(userManagement), userManagement);
        repository = ServiceFactory.newShareRepository(network.provideApiService(client),
                network.provideCachedApiService(context), new AppModule(context).providePrefsManager(), userManagement);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<Integer> ids(BaseResource<FileItems> resource) {
        // Asserting SUCCESS here means every resource passed to ids() also has its status checked.
        assertEquals(Status.SUCCESS, resource.getStatus());
        List<Integer> ids = new ArrayList<>();
        for (FileModel file : resource.getData().getFiles()) ids.add(file.getPostId());
        return ids;
    }

    @Test
    public void searchFiltersByTitleCategoryAndSizeSortsAndPages() {
        Category movies = new Category();
        movies.setId(137);
        SearchFilterModel filter = new SearchFilterModel();
        filter.setCategory(movies);
        filter.setFileSize(FileSize.MB100_GB1);
        // Sorting by total post size in ascending order is what puts 1014 ahead of 1002 in the
        // expected results.
        SortCondtion bySizeAscending = new SortCondtion(SortType.TOTAL_POST_SIZE, SortOrder.ASCENDING);

        // With a limit of 10 both matches come back. With a limit of 1, starting points 0 and 1
        // each return one of them, and the total still reports 2.
        BaseResource<FileItems> all = repository.searchFiles("r", filter, bySizeAscending, 0, 10).blockingFirst();
        BaseResource<FileItems> first = repository.searchFiles("r", filter, bySizeAscending, 0, 1).blockingFirst();
        BaseResource<FileItems> second = repository.searchFiles("r", filter, bySizeAscending, 1, 1).blockingFirst();

        assertEquals(List.of(1014, 1002), ids(all));
        assertEquals(List.of(1014), ids(first));
        assertEquals(List.of(1002), ids(second));
        assertEquals(2, second.getData().getTotal());
    }

    @Test
    public void addingThenRemovingAFavouriteChangesTheUsersFavourites() throws Exception {
        userManagement.login(StandInServer.SEED_USERNAME, StandInServer.SEED_PASSWORD);
        // Login completes asynchronously, so Await polls isLoggedIn before the user id is read.
        Await.until(userManagement::isLoggedIn, loggedIn -> loggedIn);
        String userId = userManagement.getUserId();
        List<Integer> before = ids(repository.getUserFiles(userId, 0, 50).blockingFirst());
        // 1009 must be absent at the start so that adding it is observable; removing it must then
        // restore exactly the initial list, order included.
        assertFalse(before.contains(1009));

        assertEquals(Status.SUCCESS, repository.addFavoritePost(1009).blockingFirst().getStatus());
        assertTrue(ids(repository.getUserFiles(userId, 0, 50).blockingFirst()).contains(1009));

        assertEquals(Status.SUCCESS, repository.removeFavoritePost(1009).blockingFirst().getStatus());
        assertEquals(before, ids(repository.getUserFiles(userId, 0, 50).blockingFirst()));
    }

    @Test
    public void categoriesLoadWithTheirChildren() {
        BaseResource<CategoriesResponse> resource = repository.getCategories().blockingFirst();

        assertEquals(Status.SUCCESS, resource.getStatus());
        Category phones = null;
        // Category 44 is located by id among the top-level categories. Its first child must be 55,
        // and 55's first two children must be 77 and 114.
        for (Category category : resource.getData().getCategories()) if (category.getId() == 44) phones = category;
        assertNotNull(phones);
        assertEquals(55, (int) phones.getSubCategories().get(0).getId());
        assertEquals(List.of(77, 114), List.of(phones.getSubCategories().get(0).getSubCategories().get(0).getId(),
                phones.getSubCategories().get(0).getSubCategories().get(1).getId()));
    }

    @Test
    public void aPostsFileUrlIsFetchedAndServesTheFile() throws Exception {
        BaseResource<DownloadUrlResponse> resource = repository.getFileUrl("1009", "5016").blockingFirst();

        assertEquals(Status.SUCCESS, resource.getStatus());
        String url = resource.getData().getUrl();
        // The returned URL must point at the running server, and fetching it with a plain
        // OkHttpClient, without the app's interceptors, must answer 200.
        assertTrue(url, url.startsWith(server.baseUrl()));
        // try-with-resources closes the response and its body.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, file.code());
        }
    }

    @Test
    public void aNon200AnswerBecomesAnErrorResource() {
        // blockingFirst rethrows an error event, so returning here shows that the repository
        // turned the server's non-200 answer for id 99999 into an ERROR resource.
        BaseResource<FileModel> resource = repository.getFile("99999").blockingFirst();

        assertEquals(Status.ERROR, resource.getStatus());
    }
}
