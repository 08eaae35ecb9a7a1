/*
 * Robolectric tests of the search history kept by FileRepository. Every test starts from cleared
 * tables, adds queries and reads the list back with a blocking query on an io thread.
 * addSearchHistory returns nothing to wait on, so add() polls through Await until the list reaches
 * the expected size and contains the query.
 */
package com.evderen.share.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evderen.share.data.model.SearchHistoryItem;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search history through the app's FileRepository over its LocalDatabase. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private final FileRepository repository = new FileRepository();

    @Before
    public void clearDatabase() {
        Completable.fromAction(() -> LocalDatabase.Companion.getInstance().clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private List<SearchHistoryItem> history() {
        return repository.getSearchHistory().subscribeOn(Schedulers.io()).blockingGet();
    }

    private static List<String> queries(List<SearchHistoryItem> items) {
        List<String> texts = new ArrayList<>();
        for (SearchHistoryItem item : items) texts.add(item.getQueryText());
        return texts;
    }

    private void add(String query, int expectedSize) throws Exception {
        repository.addSearchHistory(query);
        Await.until(this::history, l -> l.size() == expectedSize && queries(l).contains(query));
    }

    @Test
    public void historyListsNewestFirstAndARepeatedQueryRefreshesItsTimestamp() throws Exception {
        add("harbor", 1);
        // The pause of over a second separates the timestamps that the newest-first order is
        // judged by.
        Thread.sleep(1100);
        add("caravan", 2);
        // Read right after caravan is added, the first entry is caravan, so this is its timestamp.
        long caravanTime = history().get(0).getTimestamp();
        assertEquals(List.of("caravan", "harbor"), queries(history()));

        Thread.sleep(1100);
        // Re-adding "harbor" must not create a row: the list stays at two entries, with harbor
        // moved to the front and a timestamp above caravan's.
        repository.addSearchHistory("harbor");
        List<SearchHistoryItem> items = Await.until(this::history, l -> queries(l).equals(List.of("harbor", "caravan")));

        assertEquals(2, items.size());
        assertTrue(items.get(0).getTimestamp() > caravanTime);
    }

    @Test
    public void clearEmptiesTheHistory() throws Exception {
        add("harbor", 1);
        add("caravan", 2);

        repository.clearSearchHistory();

        // clearSearchHistory returns nothing to wait on either, so the empty list is polled for.
        Await.until(this::history, List::isEmpty);
    }
}
